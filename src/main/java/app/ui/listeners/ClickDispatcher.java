/*
 * Routes clicks from several onboarding and booking screens through one listener, choosing the
 * handler by the kind code given at construction. Depending on kind, a click opens a time picker,
 * dismisses a dialog, resends an OTP, validates a phone number for password recovery, counts login
 * retries, or validates a new password pair. The validating branches clear old field errors first,
 * set an error for each failed check, and only hand input to a view model or coroutine when every
 * check passes. Reads of the screen's binding throw when the binding is not set.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.covers.viewmodel.LoginContinuation;
import app.covers.viewmodel.LoginViewModel;
import auth.ForgotPasswordResult;
import net.calraria.R;
import net.calraria.ui.view.dashboard.BookAppointmentFragment;
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment;
import net.calraria.ui.view.onboarding.ForgotPasswordFragment;
import net.calraria.ui.view.onboarding.LoginFragment;
import net.calraria.ui.view.onboarding.ResetPasswordFragment;
import onboarding.coroutines.ResetPasswordContinuation;
import ui.binding.ContainerBinding;
import ui.binding.PhoneSignupBindingBase;
import ui.binding.SignInBindingBase;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 time picker, 1 dialog dismiss, 2 OTP resend, 3 phone check
     * for password recovery, 4 login retry, and any other value the password reset.
     */
    public final int kind;
    /**
     * Must be of the type its kind's branch casts to; a mismatch fails with ClassCastException on
     * the first click.
     */
    public final Object target;
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        // Validity flag for the reset-password branch: it starts true, and each failed check sets
        // it to false.
        boolean passwordsValid = true;
        switch (this.kind) {
            case 0:
                BookAppointmentFragment bookAppointmentFragment = (BookAppointmentFragment) this.target;
                // The picker starts at the calendar's current hour and minute, so after a pick it
                // reopens on that time.
                int hour = bookAppointmentFragment.currentCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = bookAppointmentFragment.currentCalendar.get(Calendar.MINUTE);
                // The last argument turns off 24-hour mode; the listener writes the chosen time
                // back into the same calendar.
                new TimePickerDialog(bookAppointmentFragment.requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT, new BookAppointmentTimeListener(bookAppointmentFragment), hour, minute, false).show();
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                // A dialog that is already hidden is left alone, so repeated clicks do nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                ConfirmPhoneNumberFragment confirmPhoneNumberFragment = (ConfirmPhoneNumberFragment) this.target;
                // The stored sign-up phone number goes through String.valueOf, so a null number is
                // sent as the text "null".
                confirmPhoneNumberFragment.getViewModel().sendOtp(String.valueOf(confirmPhoneNumberFragment.getViewModel().getSignUpPayload().getPhoneNumber()));
                return;
            case 3:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.target;
                PhoneSignupBindingBase phoneSignupBindingBase = forgotPasswordFragment.binding;
                if (phoneSignupBindingBase != null) {
                    Editable text = phoneSignupBindingBase.editText.getText();
                    PhoneSignupBindingBase errorResetBinding = forgotPasswordFragment.binding;
                    if (errorResetBinding != null) {
                        // Clearing the old error first means a corrected entry loses its stale
                        // message even when the new check also fails.
                        errorResetBinding.inputLayout.setError(null);
                        // A null or whitespace-only entry counts as empty and gets the
                        // required-field error, not the format error.
                        boolean isEmpty = text == null || StringsKt.isBlank(text);
                        boolean isValid = false;
                        if (isEmpty) {
                            PhoneSignupBindingBase requiredErrorBinding = forgotPasswordFragment.binding;
                            if (requiredErrorBinding != null) {
                                requiredErrorBinding.inputLayout.setError(forgotPasswordFragment.getString(R.string.required_field));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            // Only digits, at least nine of them: "712345678" passes, "71234567"
                            // (eight digits) and "+712345678" (plus sign) fail.
                            Pattern pattern = Pattern.compile("^[0-9]{9,}$");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                            String input = text.toString();
                            Intrinsics.checkNotNullParameter(input, "input");
                            if (!pattern.matcher(input).matches()) {
                                PhoneSignupBindingBase invalidErrorBinding = forgotPasswordFragment.binding;
                                if (invalidErrorBinding != null) {
                                    invalidErrorBinding.inputLayout.setError(forgotPasswordFragment.getString(R.string.enter_valid_phone_number));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                isValid = true;
                            }
                        }
                        // isValid is true only after the pattern matched, so an empty or badly
                        // formatted entry ends the click here.
                        if (isValid) {
                            PhoneSignupBindingBase countryCodeBinding = forgotPasswordFragment.binding;
                            if (countryCodeBinding != null) {
                                String selectedCountryCodeWithPlus = countryCodeBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
                                Intrinsics.checkNotNullExpressionValue(selectedCountryCodeWithPlus, "binding.countryCodePicke…lectedCountryCodeWithPlus");
                                // The country code with its plus is prefixed to the digits, so
                                // "+44" and "712345678" are sent as "+44712345678".
                                forgotPasswordFragment.getViewModel().validateCellNo(selectedCountryCodeWithPlus + text, ForgotPasswordResult.REGISTERED);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                LoginFragment loginFragment = (LoginFragment) this.target;
                LoginViewModel viewModel = loginFragment.getViewModel();
                // The count rises on every click before the check, so the first nine clicks only
                // count and the tenth is the first to act.
                viewModel.setRetryCount(viewModel.getRetryCount() + 1);
                // Once the count is 10 or more, each later click runs this branch while the count
                // stays there.
                if (loginFragment.getViewModel().getRetryCount() >= 10) {
                    SignInBindingBase signInBindingBase = loginFragment.binding;
                    if (signInBindingBase != null) {
                        Editable phoneText = signInBindingBase.firstInput.getText();
                        // A blank phone field ends the click without launching, but the count was
                        // already raised.
                        if (phoneText == null || StringsKt.isBlank(phoneText)) {
                            return;
                        }
                        LoginViewModel loginViewModel = loginFragment.getViewModel();
                        String phoneNo = phoneText.toString();
                        Objects.requireNonNull(loginViewModel);
                        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
                        // The login work runs as a coroutine in the view model's scope, so it
                        // continues after this click returns.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginContinuation(loginViewModel, phoneNo, null));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.target;
                ContainerBinding passwordBinding = resetPasswordFragment.binding;
                if (passwordBinding != null) {
                    // The password field's errors show on newPinLayout and the confirmation field's
                    // errors on confirmPinLayout.
                    String password = String.valueOf(((TextInputEditText) passwordBinding.newPinInput).getText());
                    ContainerBinding confirmPasswordBinding = resetPasswordFragment.binding;
                    if (confirmPasswordBinding != null) {
                        String confirmPassword = String.valueOf(((TextInputEditText) confirmPasswordBinding.confirmPinInput).getText());
                        ContainerBinding clearConfirmErrorBinding = resetPasswordFragment.binding;
                        if (clearConfirmErrorBinding != null) {
                            ((TextInputLayout) clearConfirmErrorBinding.newPinLayout).setError(null);
                            ContainerBinding clearPasswordErrorBinding = resetPasswordFragment.binding;
                            if (clearPasswordErrorBinding != null) {
                                ((TextInputLayout) clearPasswordErrorBinding.confirmPinLayout).setError(null);
                                // Each check runs even after an earlier one failed, so all
                                // problems show at once.
                                if (StringsKt.isBlank(password)) {
                                    ContainerBinding passwordRequiredBinding = resetPasswordFragment.binding;
                                    if (passwordRequiredBinding != null) {
                                        ((TextInputLayout) passwordRequiredBinding.tilNewPIN).setError(resetPasswordFragment.getString(R.string.required_field));
                                        passwordsValid = false;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                if (StringsKt.isBlank(confirmPassword)) {
                                    ContainerBinding confirmRequiredBinding = resetPasswordFragment.binding;
                                    if (confirmRequiredBinding != null) {
                                        ((TextInputLayout) confirmRequiredBinding.tilConfirmPIN).setError(resetPasswordFragment.getString(R.string.required_field));
                                        passwordsValid = false;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // This check runs after the blank checks and uses the same
                                // confirmation layout, so for "1234" and an empty confirmation the
                                // mismatch message replaces the required-field message; two blank
                                // fields are equal and get no mismatch.
                                if (!Intrinsics.areEqual(password, confirmPassword)) {
                                    ContainerBinding mismatchBinding = resetPasswordFragment.binding;
                                    if (mismatchBinding != null) {
                                        ((TextInputLayout) mismatchBinding.tilConfirmPIN).setError(resetPasswordFragment.getString(R.string.password_mismatch));
                                        passwordsValid = false;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // passwordsValid stays true only if none of the three checks above
                                // set it to false.
                                if (passwordsValid) {
                                    // The progress dialog is created here and passed on, so the
                                    // coroutine below can close it when its work ends.
                                    AlertDialog progressDialog = resetPasswordFragment.createProgressDialog(resetPasswordFragment.requireContext(), false, "Please wait. Processing...");
                                    // launchWhenStarted holds the reset until the fragment's
                                    // lifecycle is at least started.
                                    LifecycleOwnerKt.getLifecycleScope(resetPasswordFragment).launchWhenStarted(new ResetPasswordContinuation(resetPasswordFragment, password, confirmPassword, progressDialog, null));
                                    return;
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
