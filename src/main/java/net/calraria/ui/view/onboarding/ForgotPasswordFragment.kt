/*
 * Shows the forgotten-PIN phone form bound to the activity-shared LoginViewModel. Its button,
 * sign-in link and four view-model streams go to dispatcher objects that carry this fragment and a
 * numeric kind. The view tree is inflated once per fragment instance and reused when the view is
 * recreated.
 */
package net.calraria.ui.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.session.BaseFragment
import ui.binding.PhoneSignupBindingBase
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.LoginViewModel
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.FragmentObserver
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.ObserverDispatcher
import app.ui.listeners.SwitchObserver
import app.ui.listeners.ViewClickHandler

/**
 * Forgotten PIN: the phone number to send a reset OTP to. The LoginViewModel is shared with the
 * other onboarding screens through the activity.
 */
class ForgotPasswordFragment : BaseFragment() {

    lateinit var binding: PhoneSignupBindingBase
    lateinit var loadingDialog: AlertDialog
    val viewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A binding kept from an earlier view is reused, so text typed before leaving the screen
        // is still there on return.
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false)
            binding.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new progress dialog is built on each view creation and replaces the earlier reference.
        loadingDialog = showProgressDialog(requireContext(), false, "Please wait. Processing...")
        binding.button.setOnClickListener(ClickDispatcher(this, 3))
        binding.tvSignIn.setOnClickListener(ViewClickHandler(this, 5))
        // Observers are tied to the view lifecycle, so returning to the screen registers them
        // again without duplicates.
        viewModel.isOtpSent.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        viewModel.isLoading.observe(viewLifecycleOwner, FragmentObserver2(this, 10))
        viewModel.errorMessage.observe(viewLifecycleOwner, SwitchObserver(this, 5))
        viewModel.cellNoStatus.observe(viewLifecycleOwner, FragmentObserver(this, 5))
    }
}
