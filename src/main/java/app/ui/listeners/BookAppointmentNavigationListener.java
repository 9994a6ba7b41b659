/*
 * Pops the navigation back stack of the held booking fragment whenever a position is selected; the
 * position itself is ignored, so any selection returns to the previous screen.
 */
package app.ui.listeners;

import androidx.navigation.fragment.NavHostFragment;

import app.adapter.PositionSelectListener;
import net.calraria.ui.view.dashboard.BookAppointmentFragment;

public final class BookAppointmentNavigationListener implements PositionSelectListener {
    public final BookAppointmentFragment fragment;

    public BookAppointmentNavigationListener(BookAppointmentFragment bookAppointmentFragment) {
        this.fragment = bookAppointmentFragment;
    }

    @Override
    public void onPositionSelected(int position) {
        NavHostFragment.findNavController(this.fragment).popBackStack();
    }
}
