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
import net.calraria.ui.view.dashboard.LinkCardFragment;
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment;
import net.calraria.ui.view.onboarding.ForgotPasswordFragment;
import net.calraria.ui.view.onboarding.LoginFragment;
import net.calraria.ui.view.onboarding.ResetPasswordFragment;
import onboarding.coroutines.ResetPasswordContinuation;
import ui.binding.ContainerBinding;
import ui.binding.PhoneSignupBindingBase;
import ui.binding.SignInBindingBase;

/**
 * Shared click listener; kind selects the screen handler, and any kind above 4 runs the
 * reset-password handler.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        // Validity flag for the reset-password branch: it starts at 1, and each failed check sets
        // it to 0.
        int i = 1;
        switch (this.kind) {
            case 0:
                BookAppointmentFragment bookAppointmentFragment = (BookAppointmentFragment) this.target;
                int bookAppointmentIndex = BookAppointmentFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(bookAppointmentFragment, "this$0");
                int hour = bookAppointmentFragment.currentCalendar.get(11);
                int minute = bookAppointmentFragment.currentCalendar.get(12);
                // The picker opens at the hour and minute already on the calendar and uses a
                // 12-hour clock.
                new TimePickerDialog(bookAppointmentFragment.requireContext(), 3, new BookAppointmentTimeListener(bookAppointmentFragment), hour, minute, false).show();
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                int linkCardValue = LinkCardFragment.initialValue;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Dismisses only a dialog that is still showing; other clicks do nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                ConfirmPhoneNumberFragment confirmPhoneNumberFragment = (ConfirmPhoneNumberFragment) this.target;
                int confirmValue = ConfirmPhoneNumberFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(confirmPhoneNumberFragment, "this$0");
                confirmPhoneNumberFragment.getViewModel().sendOtp(String.valueOf(confirmPhoneNumberFragment.getViewModel().getSignUpPayload().getPhoneNumber()));
                return;
            case 3:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.target;
                int forgotPasswordIndex = ForgotPasswordFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
                PhoneSignupBindingBase phoneSignupBindingBase = forgotPasswordFragment.binding;
                if (phoneSignupBindingBase != null) {
                    Editable text = phoneSignupBindingBase.editText.getText();
                    PhoneSignupBindingBase phoneSignupBindingBase2 = forgotPasswordFragment.binding;
                    if (phoneSignupBindingBase2 != null) {
                        // The old error is cleared first, so a corrected entry does not keep a
                        // stale message.
                        phoneSignupBindingBase2.inputLayout.setError(null);
                        boolean isEmpty = text == null || StringsKt.isBlank(text);
                        boolean isValid = false;
                        if (isEmpty) {
                            PhoneSignupBindingBase phoneSignupBindingBase3 = forgotPasswordFragment.binding;
                            if (phoneSignupBindingBase3 != null) {
                                phoneSignupBindingBase3.inputLayout.setError(forgotPasswordFragment.getString(R.string.required_field));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            // Accepts only nine or more digits, with no plus sign, spaces or
                            // dashes; "712345678" passes and "71234567" fails.
                            Pattern pattern = Pattern.compile("^[0-9]{9,}$");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                            String input = text.toString();
                            Intrinsics.checkNotNullParameter(input, "input");
                            if (!pattern.matcher(input).matches()) {
                                PhoneSignupBindingBase phoneSignupBindingBase4 = forgotPasswordFragment.binding;
                                if (phoneSignupBindingBase4 != null) {
                                    phoneSignupBindingBase4.inputLayout.setError(forgotPasswordFragment.getString(R.string.enter_valid_phone_number));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                isValid = true;
                            }
                        }
                        if (isValid) {
                            PhoneSignupBindingBase phoneSignupBindingBase5 = forgotPasswordFragment.binding;
                            if (phoneSignupBindingBase5 != null) {
                                String selectedCountryCodeWithPlus = phoneSignupBindingBase5.countryCodePicker.getSelectedCountryCodeWithPlus();
                                Intrinsics.checkNotNullExpressionValue(selectedCountryCodeWithPlus, "binding.countryCodePicke…lectedCountryCodeWithPlus");
                                // The typed text follows the country code directly, and the lookup
                                // asks for a number that is already registered.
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
                int loginValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                LoginViewModel viewModel = loginFragment.getViewModel();
                // The counter goes up on every click, before any check of the input.
                viewModel.setRetryCount(viewModel.getRetryCount() + 1);
                // Nothing happens until the counter reaches 10; after that, each click with a
                // non-blank phone starts the login continuation.
                if (loginFragment.getViewModel().getRetryCount() >= 10) {
                    SignInBindingBase signInBindingBase = loginFragment.binding;
                    if (signInBindingBase != null) {
                        Editable phoneText = signInBindingBase.firstInput.getText();
                        // Blank or missing phone text returns silently, but the click still
                        // counted toward attempts.
                        if (phoneText == null || StringsKt.isBlank(phoneText)) {
                            return;
                        }
                        LoginViewModel viewModel2 = loginFragment.getViewModel();
                        String phoneNo = phoneText.toString();
                        Objects.requireNonNull(viewModel2);
                        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginContinuation(viewModel2, phoneNo, null));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.target;
                int resetValue = ResetPasswordFragment.UNSET;
                Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
                ContainerBinding containerBinding = resetPasswordFragment.binding;
                if (containerBinding != null) {
                    // The password field's errors show on newPinLayout and the confirmation field's
                    // errors on confirmPinLayout.
                    String password = String.valueOf(((TextInputEditText) containerBinding.newPinInput).getText());
                    ContainerBinding containerBinding2 = resetPasswordFragment.binding;
                    if (containerBinding2 != null) {
                        String confirmPassword = String.valueOf(((TextInputEditText) containerBinding2.confirmPinInput).getText());
                        ContainerBinding containerBinding3 = resetPasswordFragment.binding;
                        if (containerBinding3 != null) {
                            ((TextInputLayout) containerBinding3.newPinLayout).setError(null);
                            ContainerBinding containerBinding4 = resetPasswordFragment.binding;
                            if (containerBinding4 != null) {
                                ((TextInputLayout) containerBinding4.confirmPinLayout).setError(null);
                                // All checks run even after a failure, so every error is shown in
                                // one pass.
                                if (StringsKt.isBlank(password)) {
                                    ContainerBinding containerBinding5 = resetPasswordFragment.binding;
                                    if (containerBinding5 != null) {
                                        ((TextInputLayout) containerBinding5.tilNewPIN).setError(resetPasswordFragment.getString(R.string.required_field));
                                        i = 0;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                if (StringsKt.isBlank(confirmPassword)) {
                                    ContainerBinding containerBinding6 = resetPasswordFragment.binding;
                                    if (containerBinding6 != null) {
                                        ((TextInputLayout) containerBinding6.tilConfirmPIN).setError(resetPasswordFragment.getString(R.string.required_field));
                                        i = 0;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // A mismatch overwrites the confirmation field's required-field
                                // error, e.g. a filled password with an empty confirmation shows
                                // only the mismatch.
                                if (!Intrinsics.areEqual(password, confirmPassword)) {
                                    ContainerBinding containerBinding7 = resetPasswordFragment.binding;
                                    if (containerBinding7 != null) {
                                        ((TextInputLayout) containerBinding7.tilConfirmPIN).setError(resetPasswordFragment.getString(R.string.password_mismatch));
                                        i = 0;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // The progress dialog is created only after all checks pass and is
                                // passed to the continuation together with both passwords.
                                if (i != 0) {
                                    AlertDialog progressDialog = resetPasswordFragment.createProgressDialog(resetPasswordFragment.requireContext(), false, "Please wait. Processing...");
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
