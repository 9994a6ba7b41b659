/*
 * One click listener serves four screens: variant picks the branch, and owner is cast to the type
 * that branch expects, so pairing a variant with the wrong owner fails with ClassCastException on
 * the first click. Variant 0 opens the landing screen's cards view with VIEW_DEPENDANTS, or the
 * empty state when there are no covers. Variant 1 moves from login to account creation, and
 * variant 2 selects a gender on the personal-details form. Every other value leaves the welcome
 * screen for onboarding.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;
import java.util.Objects;

import app.covers.viewmodel.WelcomeCoroutine;
import app.covers.viewmodel.WelcomeViewModel;
import id.BeneficiaryCoverType;
import auth.ForgotPasswordAction;
import net.calraria.R;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.LandingFragment;
import net.calraria.ui.view.onboarding.LoginFragment;
import net.calraria.ui.view.onboarding.OnboardingActivity;
import net.calraria.ui.view.onboarding.PersonalDetailsFragment;
import net.calraria.ui.view.welcome.WelcomeActivity;
import ui.binding.PersonalDetailsBinding;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0, 1 and 2 takes the default welcome branch.
     */
    public final int variant;
    public final Object owner;

    public ClickDispatcher2(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LandingFragment landingFragment = (LandingFragment) this.owner;
                // Both covers and linkedCovers must already hold a value, because getValue() is
                // dereferenced without a null check. The click goes to the empty state only when
                // both lists are non-null and empty, and a null list counts as not empty. Example:
                // covers empty and linked null leads to myCards.
                List<CoverData> covers = landingFragment.getDashboardModel().covers.getValue().data;
                boolean noCovers = false;
                if (covers != null && covers.isEmpty()) {
                    List<CoverData> linked = landingFragment.getDashboardModel().linkedCovers.getValue().data;
                    if (linked != null && linked.isEmpty()) {
                        noCovers = true;
                    }
                }
                if (noCovers) {
                    // Unlike the myCards path, this route leaves the stored cover type unchanged.
                    landingFragment.navigate(R.id.action_landingFragment_to_emptyStateFragment);
                    return;
                }
                landingFragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.VIEW_DEPENDANTS);
                landingFragment.navigate(R.id.action_landingFragment_to_myCardsFragment);
                return;
            case 1:
                LoginFragment loginFragment = (LoginFragment) this.owner;
                loginFragment.getViewModel().getOtpState().setValue(ForgotPasswordAction.SIGNUP);
                loginFragment.navigate(R.id.action_loginFragment_to_createAccountFragment);
                return;
            case 2:
                PersonalDetailsFragment personalDetailsFragment = (PersonalDetailsFragment) this.owner;
                // Records gender 1 (male) first, then restyles both gender buttons through
                // setButtonTints.
                personalDetailsFragment.setSelectedGender(1);
                PersonalDetailsBinding personalDetailsBinding = personalDetailsFragment.binding;
                if (personalDetailsBinding != null) {
                    MaterialButton maleButton = personalDetailsBinding.btnMale;
                    Intrinsics.checkNotNullExpressionValue(maleButton, "binding.btnMale");
                    PersonalDetailsBinding femaleButtonBinding = personalDetailsFragment.binding;
                    if (femaleButtonBinding != null) {
                        MaterialButton femaleButton = femaleButtonBinding.btnFemale;
                        Intrinsics.checkNotNullExpressionValue(femaleButton, "binding.btnFemale");
                        personalDetailsFragment.setButtonTints(maleButton, femaleButton);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.owner;
                // The view model value must be non-null; a null value throws NullPointerException
                // before anything is launched.
                WelcomeViewModel welcomeViewModel = welcomeActivity.viewModel.getValue();
                Objects.requireNonNull(welcomeViewModel);
                // launch only schedules WelcomeCoroutine, with true as its flag, and returns at
                // once, so the activity starts onboarding and finishes without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(welcomeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WelcomeCoroutine(welcomeViewModel, true, null));
                welcomeActivity.startActivity(new Intent(welcomeActivity, OnboardingActivity.class));
                // finish removes the welcome activity from the back stack, so going back from
                // onboarding does not return to it.
                welcomeActivity.finish();
                return;
        }
    }
}
