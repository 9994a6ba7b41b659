/*
 * Drives the four-digit phone OTP screen: the digit fields are filled from a cached token, from
 * typing handled by the digit watchers, or from an SMS picked through the SMS Retriever
 * user-consent flow, and then the code is sent with the phone number to the repository for
 * verification. The LoginViewModel is shared with other fragments, and its action value decides
 * both how the fields are filled and where a successful check leads. Timer, message, navigation,
 * loading and OTP-sent state arrive from the view model as LiveData or flows, observed against the
 * view lifecycle. The SMS broadcast receiver is registered in onStart and unregistered in onStop.
 */
package net.calraria.ui.view.onboarding

import auth.ForgotPasswordAction
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.session.BaseFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.common.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.model.OtpTimer
import net.calraria.BuildConfig
import net.calraria.R
import net.calraria.data.api.dto.PhoneNumberOtpPayload
import net.calraria.ui.view.dashboard.DashboardActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import otp.FirstDigitWatcher
import otp.FourthDigitWatcher
import otp.SecondDigitWatcher
import otp.SmsRetrieverListener
import otp.ThirdDigitWatcher
import app.common.Result
import app.sms.SmsRetrieverReceiver
import app.covers.viewmodel.LoginViewModel
import app.covers.viewmodel.updateUser
import net.calraria.data.db.entity.User
import ui.binding.RegistrationBinding
import java.util.regex.Pattern
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.DashboardObserver
import app.ui.listeners.FragmentObserver2

class ConfirmPhoneNumberFragment : BaseFragment() {

    /**
     * Built once and kept across view recreations, since onCreateView only inflates while this is
     * uninitialized.
     */
    private lateinit var binding: RegistrationBinding
    /**
     * A fresh receiver is made in every onStart and unregistered in onStop, so this always refers
     * to the instance currently registered.
     */
    private lateinit var smsReceiver: SmsRetrieverReceiver

    /**
     * Set in onViewCreated; the message observer dismisses it only after checking that it was
     * initialized and is showing.
     */
    lateinit var loadingDialog: AlertDialog
    val viewModel: LoginViewModel by sharedViewModel()
    /**
     * Must be set through onUserLoaded before a successful verification in the
     * SIGN_IN_CONFIRM_PHONE flow, which reads it; otherwise the lateinit access throws.
     */
    lateinit var signedInUser: User


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Because of this check, a recreated view gets the same root view hierarchy back rather
        // than a new inflation.
        if (!::binding.isInitialized) {
            binding = inflater.inflate(R.layout.fragment_confirm_phone_number, container, false).run {

                // Fails with the resource name of the first view that is missing from the layout
                fun <T : View> requireChild(id: Int): T = findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

                // Argument order must match RegistrationBinding's constructor; each child is
                // looked up by ID, so a layout lacking any of these views fails here at once.
                RegistrationBinding(
                    this as ConstraintLayout,
                    requireChild(R.id.btnConfirmOTP),
                    requireChild(R.id.grpResendOtp),
                    requireChild(R.id.guideline),
                    requireChild(R.id.mbResendOtp),
                    requireChild(R.id.tieDigit1),
                    requireChild(R.id.tieDigit2),
                    requireChild(R.id.tieDigit3),
                    requireChild(R.id.tieDigit4),
                    requireChild(R.id.tilDigit1),
                    requireChild(R.id.tilDigit2),
                    requireChild(R.id.tilDigit3),
                    requireChild(R.id.tilDigit4),
                    requireChild(R.id.tvDidntReceive),
                    requireChild(R.id.tvEnterPin),
                    requireChild(R.id.tvResendOtpIn),
                    requireChild(R.id.tvTitle)
                )
            }
        }
        return binding.root
    }

    override fun onStart() {
        smsReceiver = SmsRetrieverReceiver().apply {
            this.listener = SmsRetrieverListener(this@ConfirmPhoneNumberFragment)
        }
        // Registered before super.onStart so the receiver listens as soon as the fragment is
        // started; the unregister in onStop must pair with it.
        requireActivity().registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        super.onStart()
    }

    override fun onStop() {
        requireActivity().unregisterReceiver(smsReceiver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingDialog = showProgressDialog(requireContext(), false, "Please wait. Processing...")

        // In CONFIRM_PHONE the code is not typed: the fields are locked, no digit watchers are
        // attached, and validatePhone is called directly once the cached token arrives.
        if (viewModel.action.value == ForgotPasswordAction.CONFIRM_PHONE) {
            with(binding) {
                digit1Input.isFocusable = false
                digit1Input.isEnabled = false
                digit2Input.isFocusable = false
                digit2Input.isEnabled = false
                digit3Input.isFocusable = false
                digit3Input.isEnabled = false
                digit4Input.isFocusable = false
                digit4Input.isEnabled = false
                lifecycleScope.launch {
                    // An empty token or an error in the flow sends the user back to login;
                    // otherwise the first four characters fill the fields in order, e.g. "5931"
                    // gives 5, 9, 3, 1.
                    viewModel.getCachedPhoneNumberToken()
                        .catch {
                            navigateTo(R.id.loginFragment)
                        }
                        .collect {
                            if (it.isNotEmpty()) {
                                val chars = it.toCharArray()
                                digit1Input.setText(chars[0].toString())
                                digit2Input.setText(chars[1].toString())
                                digit3Input.setText(chars[2].toString())
                                digit4Input.setText(chars[3].toString())
                                validatePhone()
                            } else {
                                navigateTo(R.id.loginFragment)
                            }
                        }
                }
            }
        } else {

            // Each field gets its own watcher; per the note in onActivityResult, the fourth
            // digit's watcher is the one that submits the code.
            with(binding) {
                digit1Input.addTextChangedListener(FirstDigitWatcher(this@ConfirmPhoneNumberFragment))

                digit2Input.addTextChangedListener(SecondDigitWatcher(this@ConfirmPhoneNumberFragment))

                digit3Input.addTextChangedListener(ThirdDigitWatcher(this@ConfirmPhoneNumberFragment))

                digit4Input.addTextChangedListener(FourthDigitWatcher(this@ConfirmPhoneNumberFragment))
            }
        }

        with(viewModel) {
            // Any message ends the loading dialog before the toast, so a reported outcome does not
            // leave the spinner on screen.
            messageEvent.observe(viewLifecycleOwner) { message ->
                if (::loadingDialog.isInitialized && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
            navigationEvent.observe(viewLifecycleOwner) { destination ->
                navigateTo(destination)
            }
        }

        with(binding) {

            submitButton.setOnClickListener {
                validatePhone()
            }

            resendButton.setOnClickListener(ClickDispatcher(this@ConfirmPhoneNumberFragment, 2))
        }
        with(viewModel) {
            isLoading.observe(viewLifecycleOwner, DashboardObserver(this@ConfirmPhoneNumberFragment, 7))
            isOtpSent.observe(viewLifecycleOwner, FragmentObserver2(this@ConfirmPhoneNumberFragment, 8))
        }

        // The countdown starts with the view, and startTimer also begins the SMS consent request.
        startTimer()
    }

    private fun startTimer() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older tick when a newer one arrives; each OtpTimer
            // updates the countdown text, and resendOtp true hides it and shows the resend
            // controls instead.
            viewModel.timerFlow.collectLatest { time: OtpTimer ->
                with(binding) {
                    resendTimerText.text = String.format(requireActivity().getString(R.string.resend_otp_in), time.timeRemaining)

                    if (time.resendOtp) {
                        resendTimerText.setVisibility(View.GONE)
                        resendGroup.setVisibility(View.VISIBLE)
                    } else {
                        resendTimerText.setVisibility(View.VISIBLE)
                        resendGroup.setVisibility(View.GONE)
                    }
                }
            }
        }
        startSmsRetriever()
    }


    private fun startSmsRetriever() {
        // A null sender asks for consent on an SMS from any sender; the chosen message comes back
        // through onActivityResult.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
    }

    /**
     * Any blank field stops with a toast and nothing is sent. Otherwise the four texts are joined
     * in order, e.g. 1, 2, 3, 4 gives "1234", and paired with the sign-up phone number, or an
     * empty string when none is stored.
     */
    fun validatePhone() {
        val firstDigit = binding.digit1Input.text
        val secondDigit = binding.digit2Input.text
        val thirdDigit = binding.digit3Input.text
        val fourthDigit = binding.digit4Input.text
        if (firstDigit.isNullOrBlank() || secondDigit.isNullOrBlank() || thirdDigit.isNullOrBlank() || fourthDigit.isNullOrBlank()) {
            Toast.makeText(requireContext(), getString(R.string.enter_a_valid_otp), Toast.LENGTH_LONG).show()
            return
        }

        val phone = viewModel.signUpPayload.phoneNumber ?: ""
        val otp = "$firstDigit$secondDigit$thirdDigit$fourthDigit"

        val payload = PhoneNumberOtpPayload(otp, phone)
        val progressDialog = showProgressDialog(requireContext(), false, "Please wait. Processing...")
        // verifyOtp is asked to save the user in every action except CONFIRM_PHONE, where saveUser
        // is false.
        val saveUser = (viewModel.action.value != ForgotPasswordAction.CONFIRM_PHONE)
        // launchWhenStarted collects only while the fragment is at least started; the progress
        // dialog is shown on LOADING and dismissed on SUCCESS or ERROR.
        lifecycleScope.launchWhenStarted {
            viewModel.repository.verifyOtp(payload, saveUser)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result.type) {
                        Result.SUCCESS -> {
                            progressDialog.dismiss()
                            // FORGOT_PASSWORD goes to password reset, SIGN_IN_CONFIRM_PHONE marks
                            // the signed-in user verified and opens the dashboard, and every other
                            // action continues to personal details.
                            when (viewModel.action.value) {
                                ForgotPasswordAction.FORGOT_PASSWORD -> {
                                    navigateTo(R.id.action_confirmPhoneNumberFragment_to_resetPasswordFragment)
                                }
                                ForgotPasswordAction.SIGN_IN_CONFIRM_PHONE -> {
                                    val message = "phoneNumber: ${signedInUser.phoneNumber}"
                                    // The phone number is logged only in debug builds.
                                    if (BuildConfig.BUILD_TYPE == "debug") {
                                        Logger.d("lct_mobi $message")
                                    }
                                    signedInUser.apply {
                                        this.verificationStatus = 1
                                    }
                                    val user = signedInUser
                                    // The update runs in the view model's scope, so it is not tied
                                    // to this fragment, whose activity is finished right after the
                                    // dashboard starts.
                                    viewModel.viewModelScope.launch {
                                        viewModel.updateUser(user)
                                    }
                                    startActivity(Intent(activity, DashboardActivity::class.java))

                                    activity?.finish()
                                }
                                else -> {
                                    navigateTo(R.id.action_confirmPhoneNumberFragment_to_personalDetailsFragment)
                                }
                            }
                        }

                        Result.ERROR -> {
                            progressDialog.dismiss()
                            DialogHelper.showErrorDialog(
                                requireContext(),
                                "Failed",
                                getString(R.string.invalid_or_expired_otp)
                            )
                        }
                        Result.LOADING -> {
                            progressDialog.show()
                        }
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 102 is handled here; a failed or cancelled consent result restarts the
        // retriever so another SMS can be offered.
        if (requestCode == 102) {
            if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
                val smsMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // The pattern finds the first run of four digits in the message, e.g. "Your code
                // is 4821." yields "4821"; a message without one leaves the fields untouched.
                val pattern = Pattern.compile("(|^)\\d{4}")
                val matcher = pattern.matcher(smsMessage)
                if (matcher.find()) {
                    val otp = matcher.group(0)
                    val chars = otp.toCharArray()
                    with(binding) {
                        digit1Input.setText(chars[0].toString())
                        digit2Input.setText(chars[1].toString())
                        digit3Input.setText(chars[2].toString())
                        digit4Input.setText(chars[3].toString())
                    }

                    // The fourth digit's watcher submits the code (a second submission would find it used).
                }
            } else {
                startSmsRetriever()
            }
        }
    }

    /** The OTP fields, for the digit watchers (otp.*DigitWatcher). */
    val otpBinding: RegistrationBinding get() = binding

    /**
     * Stores the signed-in user that the SIGN_IN_CONFIRM_PHONE branch of validatePhone marks
     * verified and saves.
     */
    fun onUserLoaded(user: User) {
        signedInUser = user
    }

    /** A new OTP was sent (resend): the countdown and the SMS retriever start over. */
    fun onPhoneNumberConfirmed() {
        // Each call launches another timer collector and starts a new SMS consent request.
        startTimer()
    }
}
