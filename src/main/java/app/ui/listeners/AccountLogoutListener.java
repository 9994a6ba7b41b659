/*
 * Handles a pick from a list by logging out when position 1 is picked. It starts a logout
 * coroutine on the account view model, closes the activity stack and opens onboarding.
 */
package app.ui.listeners;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.content.Intent;


import java.util.Objects;

import app.adapter.PositionSelectListener;
import app.covers.viewmodel.LoginViewModel;
import app.covers.viewmodel.LogoutCoroutine;
import net.calraria.ui.view.dashboard.AccountFragment;
import net.calraria.ui.view.onboarding.OnboardingActivity;

public final class AccountLogoutListener implements PositionSelectListener {

    public final AccountFragment fragment;

    public AccountLogoutListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        // Only position 1 acts; any other position is ignored with no effect.
        if (position == 1) {
            // Log out in the view model's scope, then restart at onboarding.
            LoginViewModel viewModel = fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            // The launch returns at once, so the steps below run without waiting for the logout to
            // finish.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(viewModel, null));
            fragment.requireActivity().finishAffinity();
            Intent intent = new Intent(fragment.requireContext(), OnboardingActivity.class);
            fragment.startActivity(intent);
        }
    }
}
