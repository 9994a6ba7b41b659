/*
 * Shows or hides the dashboard's bottom navigation each time the navigation destination changes.
 * Only the landing destination shows it; the cards destination and every other destination hide it
 * with GONE, which also frees its layout space. Each branch reads the activity's binding and
 * throws when that binding is not set.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import net.calraria.R;
import net.calraria.ui.view.dashboard.DashboardActivity;
import ui.binding.MainBinding;

public final class DashboardNavigationListener implements NavController.OnDestinationChangedListener {
    public final DashboardActivity activity;

    public DashboardNavigationListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The destination id is compared against resource ids, so only the exact landing id makes
        // the bar visible.
        int destinationId = destination.getId();
        if (destinationId == R.id.landingFragment) {
            MainBinding landingBinding = activity.binding;
            if (landingBinding != null) {
                landingBinding.bottomNavigation.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // This branch and the fallback below give the same result; a destination not matched above
        // ends up with the bar hidden.
        if (destinationId == R.id.myCardsFragment) {
            MainBinding cardsBinding = activity.binding;
            if (cardsBinding != null) {
                cardsBinding.bottomNavigation.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        MainBinding otherScreenBinding = activity.binding;
        if (otherScreenBinding != null) {
            otherScreenBinding.bottomNavigation.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
