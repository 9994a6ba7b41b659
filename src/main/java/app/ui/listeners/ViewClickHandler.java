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
import app.covers.viewmodel.LoginViewModel;
import app.covers.viewmodel.WelcomeCoroutine;
import app.covers.viewmodel.WelcomeViewModel;
import app.ui.model.AlertDialogParam;
import id.GenderMapper;
import ui.binding.PersonalDetailsBinding;

/**
 * One click listener shared by several screens. kind picks both the type target is cast to and the
 * action. Kinds 0 to 6 are handled explicitly, and any other value treats target as
 * WelcomeActivity. A target that does not match its kind fails with ClassCastException.
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AddCardFragment fragment = (AddCardFragment) target;
                int defaultIndex = AddCardFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigate(R.id.action_addCardFragment_to_myCardsFragment);
                return;
            }
            case 1: {
                BookAppointmentFragment fragment = (BookAppointmentFragment) target;
                int defaultIndex = BookAppointmentFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogHelper dialogHelper = DialogHelper.instance;
                Context context = fragment.requireContext();
                String successTitle = fragment.requireActivity().getString(R.string.success);
                Intrinsics.checkNotNullExpressionValue(successTitle, "requireActivity().getString(R.string.success)");
                String successMessage = fragment.requireActivity().getString(R.string.successfully_scheduled);
                Intrinsics.checkNotNullExpressionValue(successMessage, "requireActivity().getStr…g.successfully_scheduled)");
                String okText = fragment.requireActivity().getString(R.string.btn_okay);
                BookAppointmentNavigationListener p = new BookAppointmentNavigationListener(fragment);
                // Only shows the success dialog. This branch navigates nowhere itself.
                dialogHelper.buildAlertDialog(new AlertDialogParam(
                        context, false,
                        successTitle, successMessage, true, false, false,
                        okText, null, null, p, 834
                )).show();
                return;
            }
            case 2: {
                EmptyStateFragment fragment = (EmptyStateFragment) target;
                int defaultIndex = EmptyStateFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigate(R.id.action_emptyStateFragment_to_addCardFragment);
                return;
            }
            case 3: {
                OpenCoverFragment fragment = (OpenCoverFragment) target;
                int noValue = OpenCoverFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigate(R.id.action_openCoverFragment_to_seeADoctorFragment);
                return;
            }
            case 4: {
                SeeADoctorFragment fragment = (SeeADoctorFragment) target;
                int initialState = SeeADoctorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A member must be chosen before the QR scan. Without one the user gets a long
                // toast and stays on this screen.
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
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) target;
                int defaultIndex = ForgotPasswordFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigate(R.id.action_forgotPasswordFragment_to_loginFragment);
                return;
            }
            case 6: {
                PersonalDetailsFragment fragment = (PersonalDetailsFragment) target;
                int unset = PersonalDetailsFragment.UNSET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every binding read is null-checked, and each null branch ends in a throw, so
                // validation never runs against a destroyed view.
                PersonalDetailsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable firstName = binding.firstNameInput.getText();
                PersonalDetailsBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable lastName = binding2.lastNameInput.getText();
                PersonalDetailsBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable phone = binding3.dobInput.getText();
                PersonalDetailsBinding binding4 = fragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable kyc = binding4.kycInput.getText();
                PersonalDetailsBinding binding5 = fragment.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable email = binding5.emailInput.getText();
                PersonalDetailsBinding binding6 = fragment.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable idType = binding6.idTypeInput.getText();
                PersonalDetailsBinding binding7 = fragment.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Earlier errors on these four fields are cleared first, so a field fixed since
                // the last tap no longer shows its message.
                binding7.firstNameLayout.setError(null);
                PersonalDetailsBinding binding8 = fragment.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.lastNameLayout.setError(null);
                PersonalDetailsBinding binding9 = fragment.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.dobLayout.setError(null);
                PersonalDetailsBinding binding10 = fragment.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding10.kycLayout.setError(null);
                binding10.idTypeLayout.setError(null); // and the ID type's, which is checked below too
                // hasErrors only ever goes from 0 to 1. No check returns early, so every missing
                // field is flagged in the same tap.
                int hasErrors;
                // A null field counts as missing, just like a field that fails the StringsKt.isBlank check.
                if ((firstName != null && !StringsKt.isBlank(firstName)) ? false : true) {
                    PersonalDetailsBinding binding11 = fragment.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding11.firstNameLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                } else {
                    hasErrors = 0;
                }
                if ((lastName != null && !StringsKt.isBlank(lastName)) ? false : true) {
                    PersonalDetailsBinding binding12 = fragment.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding12.lastNameLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                if ((phone != null && !StringsKt.isBlank(phone)) ? false : true) {
                    PersonalDetailsBinding binding13 = fragment.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding13.dobLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                if ((kyc != null && !StringsKt.isBlank(kyc)) ? false : true) {
                    PersonalDetailsBinding binding14 = fragment.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding14.kycLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                if (idType == null || StringsKt.isBlank(idType)) {
                    PersonalDetailsBinding binding15 = fragment.binding;
                    if (binding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding15.idTypeLayout.setError(fragment.getString(R.string.required_field));
                    hasErrors = 1;
                }
                // Nothing selected yet: shake the form and block submission.
                if (fragment.getSelectedIdType() == 0) {
                    PersonalDetailsBinding binding16 = fragment.binding;
                    if (binding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding16.maleButton.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.shake));
                    PersonalDetailsBinding binding17 = fragment.binding;
                    if (binding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding17.femaleButton.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.shake));
                    hasErrors = 1;
                }
                // The payload is written only once all checks pass. So firstName, lastName, kyc
                // and idType are non-null here, and idType.toString() cannot throw.
                if (hasErrors == 0) {
                    SignUpPayload payload = fragment.getViewModel().getSignUpPayload();
                    // First and last names are joined with one space, e.g. "Ada" and "Obi" become
                    // "Ada Obi".
                    payload.setName(firstName + " " + lastName);
                    Calendar calendar = fragment.getDobCalendar();
                    Intrinsics.checkNotNullExpressionValue(calendar, "selectCalendar");
                    // Date of birth is stored in the yyyy-MM-dd pattern, e.g. 7 March 1990 becomes
                    // "1990-03-07".
                    payload.setDob(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                    payload.setKycId(String.valueOf(kyc));
                    String idTypeStr = idType.toString();
                    payload.setIdentificationType(idTypeStr);
                    int selectedIdType = fragment.getSelectedIdType();
                    String genderCode = selectedIdType != 0 ? GenderMapper.fromCode(selectedIdType) : null;
                    payload.setGender(genderCode);
                    payload.setEmail(String.valueOf(email));
                    fragment.getViewModel().setSignUpPayload(payload);
                }
                // Navigation to PIN setup happens only after the payload has been filled, so the
                // next screen sees the completed sign-up data.
                if (hasErrors == 0) {
                    fragment.navigate(R.id.action_personalDetailsFragment_to_authPinFragment);
                }
                return;
            }
            default: {
                WelcomeActivity activity = (WelcomeActivity) target;
                int index = WelcomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                WelcomeViewModel viewModel = (WelcomeViewModel) activity.viewModelLazy.getValue();
                Objects.requireNonNull(viewModel);
                // The welcome job is launched with true before leaving this screen.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WelcomeCoroutine(viewModel, true, null));
                Intent intent = new Intent(activity, OnboardingActivity.class);
                activity.startActivity(intent);
                // WelcomeActivity is finished after onboarding starts, so Back does not return to
                // it.
                activity.finish();
                return;
            }
        }
    }
}
