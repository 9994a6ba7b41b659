/*
 * One click listener serves several screens. The kind given at construction picks which branch
 * runs and what type target is cast to, so each kind must be paired with its matching fragment or
 * activity or the cast throws ClassCastException. Four branches only navigate. One shows a
 * confirmation dialog, one checks a member selection, one validates the personal details form and
 * stores it in the sign-up payload, and the last starts the welcome coroutine and hands over to
 * onboarding.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import net.calraria.R;
import net.calraria.data.api.dto.SignUpPayload;
import net.calraria.ui.view.dashboard.AddCardFragment;
import net.calraria.ui.view.dashboard.BookAppointmentFragment;
import net.calraria.ui.view.dashboard.EmptyStateFragment;
import net.calraria.ui.view.dashboard.OpenCoverFragment;
import net.calraria.ui.view.dashboard.SeeADoctorFragment;
import net.calraria.ui.view.onboarding.ForgotPasswordFragment;
import net.calraria.ui.view.onboarding.OnboardingActivity;
import net.calraria.ui.view.onboarding.PersonalDetailsFragment;
import net.calraria.ui.view.welcome.WelcomeActivity;
import app.common.DialogHelper;
import app.covers.viewmodel.WelcomeCoroutine;
import app.covers.viewmodel.WelcomeViewModel;
import app.ui.model.AlertDialogParam;
import id.GenderMapper;
import ui.binding.PersonalDetailsBinding;

public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 6 map to fixed screens, and any other value falls to the
     * welcome branch.
     */
    public final int kind;
    /**
     * Holds the fragment or activity the branch acts on; its runtime type must match the kind.
     */
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0: goes from the add-card form to the cards list.
                AddCardFragment fragment = (AddCardFragment) target;
                fragment.navigate(R.id.action_addCardFragment_to_myCardsFragment);
                return;
            }
            case 1: {
                // Kind 1: shows a success dialog after booking; the strings are read from the host
                // activity.
                BookAppointmentFragment fragment = (BookAppointmentFragment) target;
                Context context = fragment.requireContext();
                String successTitle = fragment.requireActivity().getString(R.string.success);
                Intrinsics.checkNotNullExpressionValue(successTitle, "requireActivity().getString(R.string.success)");
                String successMessage = fragment.requireActivity().getString(R.string.successfully_scheduled);
                Intrinsics.checkNotNullExpressionValue(successMessage, "requireActivity().getStr…g.successfully_scheduled)");
                String okText = fragment.requireActivity().getString(R.string.btn_okay);
                BookAppointmentNavigationListener onOkay = new BookAppointmentNavigationListener(fragment);
                // The dialog is built with the context, the success title and message, the okay
                // label and onOkay; the other flags, the nulls and 834 are passed to
                // AlertDialogParam as they stand.
                DialogHelper.instance.buildAlertDialog(new AlertDialogParam(
                        context, false,
                        successTitle, successMessage, true, false, false,
                        okText, null, null, onOkay, 834
                )).show();
                return;
            }
            case 2: {
                // Kind 2: goes from the empty state to adding a card.
                EmptyStateFragment fragment = (EmptyStateFragment) target;
                fragment.navigate(R.id.action_emptyStateFragment_to_addCardFragment);
                return;
            }
            case 3: {
                // Kind 3: goes from an open cover to the see-a-doctor screen.
                OpenCoverFragment fragment = (OpenCoverFragment) target;
                fragment.navigate(R.id.action_openCoverFragment_to_seeADoctorFragment);
                return;
            }
            case 4: {
                SeeADoctorFragment fragment = (SeeADoctorFragment) target;
                // Kind 4: proceeds to the QR scan only once a member is selected in the doctor
                // view model. Otherwise a long toast asks for one and the user stays on this
                // screen.
                if (fragment.getDoctorViewModel().getSelectedBeneficiary().getValue() != null) {
                    fragment.navigate(R.id.action_seeADoctorFragment2_to_scanQRCodeFragment2);
                    return;
                }
                Context context = fragment.requireContext();
                String message = fragment.getString(R.string.check_select_a_member);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.check_select_a_member)");
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
            case 5: {
                // Kind 5: returns from password recovery to login.
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) target;
                fragment.navigate(R.id.action_forgotPasswordFragment_to_loginFragment);
                return;
            }
            case 6: {
                // Kind 6: validates the personal details form. Each binding read is null-checked
                // again, so a cleared binding at any point throws Kotlin's uninitialized-property
                // error.
                PersonalDetailsFragment fragment = (PersonalDetailsFragment) target;
                PersonalDetailsBinding firstNameBinding = fragment.binding;
                if (firstNameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // All six inputs are read up front, before any errors are cleared or set.
                Editable firstName = firstNameBinding.firstNameInput.getText();
                PersonalDetailsBinding lastNameBinding = fragment.binding;
                if (lastNameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable lastName = lastNameBinding.lastNameInput.getText();
                PersonalDetailsBinding dobBinding = fragment.binding;
                if (dobBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable dob = dobBinding.dobInput.getText();
                PersonalDetailsBinding kycBinding = fragment.binding;
                if (kycBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable kyc = kycBinding.kycInput.getText();
                PersonalDetailsBinding emailBinding = fragment.binding;
                if (emailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Email is read but, unlike the other fields, is not checked below.
                Editable email = emailBinding.emailInput.getText();
                PersonalDetailsBinding idTypeBinding = fragment.binding;
                if (idTypeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable idType = idTypeBinding.idTypeInput.getText();
                PersonalDetailsBinding clearFirstNameErrorBinding = fragment.binding;
                if (clearFirstNameErrorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Errors from an earlier click are cleared first, so only fields that still fail
                // show a message after this pass.
                clearFirstNameErrorBinding.firstNameLayout.setError(null);
                PersonalDetailsBinding clearLastNameErrorBinding = fragment.binding;
                if (clearLastNameErrorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                clearLastNameErrorBinding.lastNameLayout.setError(null);
                PersonalDetailsBinding clearDobErrorBinding = fragment.binding;
                if (clearDobErrorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                clearDobErrorBinding.dobLayout.setError(null);
                PersonalDetailsBinding clearKycErrorBinding = fragment.binding;
                if (clearKycErrorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                clearKycErrorBinding.kycLayout.setError(null);
                clearKycErrorBinding.idTypeLayout.setError(null); // and the ID type's, which is checked below too
                // hasErrors is a 0/1 flag: the first check sets it to 0 or 1, and each later
                // failed check only ever sets 1, so one failure anywhere blocks the submit. For
                // example, first name Ann with a blank last name gives 0 and then 1.
                int hasErrors;
                // A null field counts as missing, just like a field that fails the StringsKt.isBlank check.
                if (firstName == null || StringsKt.isBlank(firstName)) {
                    PersonalDetailsBinding firstNameErrorBinding = fragment.binding;
                    if (firstNameErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    firstNameErrorBinding.firstNameLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                } else {
                    hasErrors = 0;
                }
                // Every check runs even after an earlier one fails, so all missing fields are
                // marked at once.
                if (lastName == null || StringsKt.isBlank(lastName)) {
                    PersonalDetailsBinding lastNameErrorBinding = fragment.binding;
                    if (lastNameErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastNameErrorBinding.lastNameLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                if (dob == null || StringsKt.isBlank(dob)) {
                    PersonalDetailsBinding dobErrorBinding = fragment.binding;
                    if (dobErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dobErrorBinding.dobLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                if (kyc == null || StringsKt.isBlank(kyc)) {
                    PersonalDetailsBinding kycErrorBinding = fragment.binding;
                    if (kycErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kycErrorBinding.kycLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                if (idType == null || StringsKt.isBlank(idType)) {
                    PersonalDetailsBinding idTypeErrorBinding = fragment.binding;
                    if (idTypeErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    idTypeErrorBinding.idTypeLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                // Nothing selected yet: shake the form and block submission.
                if (fragment.getSelectedGender() == 0) {
                    PersonalDetailsBinding formShakeBinding = fragment.binding;
                    if (formShakeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    formShakeBinding.maleButton.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.shake));
                    PersonalDetailsBinding buttonShakeBinding = fragment.binding;
                    if (buttonShakeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    buttonShakeBinding.femaleButton.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.shake));
                    // A missing gender blocks the submit even when every text field is filled.
                    hasErrors = 1;
                }
                if (hasErrors == 0) {
                    // The payload is fetched from the view model, updated field by field and
                    // stored back.
                    SignUpPayload payload = fragment.getViewModel().getSignUpPayload();
                    // First and last names are joined with one space: Ann and Lee give Ann Lee.
                    payload.setName(firstName + " " + lastName);
                    Calendar calendar = fragment.getDobCalendar();
                    Intrinsics.checkNotNullExpressionValue(calendar, "selectCalendar");
                    // The date of birth comes from the fragment's calendar, not the typed text. It
                    // is formatted as a four-digit year, two-digit month and two-digit day joined
                    // by hyphens, in the device's default locale.
                    payload.setDob(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                    // kyc is non-null here because the blank check above passed, so String.valueOf
                    // gives its text rather than the string null.
                    payload.setKycId(String.valueOf(kyc));
                    // idType was likewise checked as non-null above, so toString cannot throw
                    // here.
                    payload.setIdentificationType(idType.toString());
                    int selectedGender = fragment.getSelectedGender();
                    // Gender is nonzero whenever this block runs, since zero set hasErrors, so the
                    // code from GenderMapper.fromCode is always used and the null branch is not
                    // taken.
                    String genderCode = selectedGender != 0 ? GenderMapper.fromCode(selectedGender) : null;
                    payload.setGender(genderCode);
                    // Email may be blank; if the field returned null, it becomes the text null.
                    payload.setEmail(String.valueOf(email));
                    fragment.getViewModel().setSignUpPayload(payload);
                }
                // Navigation to the PIN step happens only after the payload has been saved, and
                // only when no check failed.
                if (hasErrors == 0) {
                    fragment.navigate(R.id.action_personalDetailsFragment_to_authPinFragment);
                }
                return;
            }
            default: {
                // Any other kind: the target must be the welcome activity, whose view model holder
                // is read through getValue.
                WelcomeActivity activity = (WelcomeActivity) target;
                WelcomeViewModel viewModel = activity.viewModel.getValue();
                Objects.requireNonNull(viewModel);
                // WelcomeCoroutine is launched with true in the view model's scope and runs on its
                // own; onboarding is opened without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WelcomeCoroutine(viewModel, true, null));
                Intent intent = new Intent(activity, OnboardingActivity.class);
                activity.startActivity(intent);
                // Finishing after startActivity removes the welcome screen from the back stack, so
                // pressing Back in onboarding does not return to it.
                activity.finish();
                return;
            }
        }
    }
}
