package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import net.calraria.R;
import net.calraria.ui.view.dashboard.DashboardActivity;
import ui.binding.MainBinding;

public final class DashboardNavigationListener implements NavController.OnDestinationChangedListener {
    public final DashboardActivity activity;

    public DashboardNavigationListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        DashboardActivity dashboardActivity = this.activity;
        Intrinsics.checkNotNullParameter(destination, "destination");
        int destinationId = destination.getId();
        // The bottom bar is visible only on the landing screen.
        if (destinationId == R.id.landingFragment) {
            MainBinding mainBinding = dashboardActivity.binding;
            if (mainBinding != null) {
                mainBinding.bottomNavigation.setVisibility(0);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // The cards screen hides the bar just as the fallback below does, so removing this branch
        // changes no behavior.
        if (destinationId == R.id.myCardsFragment) {
            MainBinding mainBinding2 = dashboardActivity.binding;
            if (mainBinding2 != null) {
                mainBinding2.bottomNavigation.setVisibility(8);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Every other destination also hides the bar, so a new screen starts hidden unless it is
        // added above.
        MainBinding mainBinding3 = dashboardActivity.binding;
        if (mainBinding3 != null) {
            mainBinding3.bottomNavigation.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
