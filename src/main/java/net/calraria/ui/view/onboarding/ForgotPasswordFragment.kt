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

/**
 * Forgotten PIN: the phone number to send a reset OTP to. The LoginViewModel is shared with the
 * other onboarding screens through the activity.
 */
class ForgotPasswordFragment : BaseFragment() {

    lateinit var binding: PhoneSignupBindingBase
    lateinit var loadingDialog: AlertDialog
    val viewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false)
            binding.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingDialog = showProgressDialog(requireContext(), false, "Please wait. Processing...")
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
