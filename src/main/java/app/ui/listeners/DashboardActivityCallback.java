/*
 * Turns a position selection into a return to onboarding: only position 1 calls returnToOnboarding
 * on the dashboard activity, and every other position, including 0 and negatives, is ignored.
 */
package app.ui.listeners;

import app.adapter.PositionSelectListener;
import net.calraria.ui.view.dashboard.DashboardActivity;

public final class DashboardActivityCallback implements PositionSelectListener {
    public final DashboardActivity activity;

    public DashboardActivityCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position == 1) {
            activity.returnToOnboarding();
        }
    }
}
