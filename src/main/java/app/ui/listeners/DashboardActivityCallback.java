package app.ui.listeners;

import app.adapter.PositionSelectListener;
import net.calraria.ui.view.dashboard.DashboardActivity;

public final class DashboardActivityCallback implements PositionSelectListener {
    public final DashboardActivity activity;

    public DashboardActivityCallback(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onPositionSelected(int i) {
        // Only position 1 has an effect. Every other position is ignored.
        if (i == 1) {
            DashboardActivity dashboardActivity = this.activity;
            dashboardActivity.returnToOnboarding();
        }
    }
}
