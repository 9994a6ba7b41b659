/*
 * Runs the phone-number entry screen of onboarding against a LoginViewModel shared with the host
 * activity. The data-bound layout is inflated once per fragment instance and given the view model.
 * After that, onViewCreated runs each time the view is created. It builds the progress dialog,
 * wires the submit button and sign-in link, sets up phone input, and subscribes listener objects
 * to five view-model LiveData streams. Each listener object is given this fragment and a number.
 */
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
import app.adapter.ActionClickListener
import app.ui.listeners.DashboardObserver
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.ObserverDispatcher
import app.ui.listeners.SwitchObserver

class CreateAccountFragment : BaseFragment() {

    lateinit var binding: PhoneEntryBaseBinding
    /**
     * Nullable because it is only assigned in onViewCreated.
     */
    var progressDialog: AlertDialog? = null
    var user: User? = null
    val viewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding and its view-model link are created only on the first call. Later calls
        // return the same root.
        if (!this::binding.isInitialized) {
            binding = PhoneEntryBaseBinding.inflate(inflater, container, false)
            binding.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new dialog is built on every view creation and replaces the one previously held in
        // progressDialog.
        progressDialog = buildProgressDialog(requireContext(), cancelable = false, message = "Please wait. Processing...")
        binding.button.setOnClickListener(FragmentClickListener(this, 5))
        binding.tvSignIn.setOnClickListener(ActionClickListener(this, 4))
        setupPhoneInput(binding.tiePhoneNumber, binding.tilPhoneNumber)
        // These observers are tied to viewLifecycleOwner rather than the fragment. They are
        // removed when the view is destroyed, so the reused binding does not collect duplicate
        // observers when shown again.
        viewModel.pendingPhoneNumber.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        viewModel.isLoading.observe(viewLifecycleOwner, DashboardObserver(this, 8))
        viewModel.errorMessage.observe(viewLifecycleOwner, FragmentObserver2(this, 9))
        viewModel.cellNoStatus.observe(viewLifecycleOwner, SwitchObserver(this, 4))
        viewModel.isOtpSent.observe(viewLifecycleOwner, FragmentObserver(this, 4))
    }
}
