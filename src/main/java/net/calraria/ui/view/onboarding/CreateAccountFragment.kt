package net.calraria.ui.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.session.BaseFragment
import ui.binding.PhoneEntryBaseBinding
import net.calraria.data.db.entity.User
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.LoginViewModel

class CreateAccountFragment : BaseFragment() {

    lateinit var binding: PhoneEntryBaseBinding
    var progressDialog: AlertDialog? = null
    var dependency: User? = null
    var user: User?
        get() = dependency
        set(value) { dependency = value }
    val viewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated once and reused on later view creations. viewModel is assigned
        // only then, which holds because the activity-scoped shared instance does not change.
        if (!this::binding.isInitialized) {
            binding = PhoneEntryBaseBinding.inflate(inflater, container, false)
            binding.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new dialog is built each time the view is created. Because cancelable is false, the
        // user cannot dismiss it.
        progressDialog = buildProgressDialog(requireContext(), cancelable = false, message = "Please wait. Processing...")
        binding.button.setOnClickListener { }
        binding.errorText.setOnClickListener { }
        setupPhoneInput(binding.tiePhoneNumber, binding.tilPhoneNumber)
        // These observers are bound to viewLifecycleOwner and removed when the view is destroyed,
        // so registering them again here does not stack duplicates.
        viewModel.pendingPhoneNumber.observe(viewLifecycleOwner) { }
        viewModel.isLoading.observe(viewLifecycleOwner) { }
        viewModel.errorMessage.observe(viewLifecycleOwner) { }
        viewModel.cellNoStatus.observe(viewLifecycleOwner) { }
        viewModel.isOtpSent.observe(viewLifecycleOwner) { }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
