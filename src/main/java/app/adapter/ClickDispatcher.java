/*
 * One View.OnClickListener reused for four clicks, chosen by kind, that works on a captured target
 * and argument. Kind 0 forwards an AccountMenu to AccountMenuAdapter's listener, and kind 1
 * forwards CoverData to CoverListAdapter's listener. Kind 2 opens the appointment date picker, and
 * any other value opens the birth date picker. Each branch casts target and argument, so the
 * caller must pass the types its kind expects.
 */
package app.adapter;

import android.view.View;

import app.ui.model.AccountMenu;

import java.util.Calendar;

import picker.CalendarPicker;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.BookAppointmentFragment;
import net.calraria.ui.view.onboarding.PersonalDetailsFragment;

public final class ClickDispatcher implements View.OnClickListener {

    // Selects which click action runs on the captured target and argument.
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccountMenuAdapter adapter = (AccountMenuAdapter) this.target;
                AccountMenu item = (AccountMenu) this.argument;
                // listener is used without a null check, so AccountMenuAdapter must be given a
                // non-null one.
                adapter.listener.onSelected(item);
                return;
            case 1:
                CoverListAdapter coverListAdapter = (CoverListAdapter) this.target;
                CoverData cover = (CoverData) this.argument;
                CoverListener coverListener = coverListAdapter.listener;
                if (coverListener != null) {
                    coverListener.onSelected(cover);
                }
                return;
            case 2:
                CalendarPicker appointmentDatePicker = (CalendarPicker) this.target;
                BookAppointmentFragment fragment = (BookAppointmentFragment) this.argument;
                Calendar calendar = fragment.calendar;
                // The fragment's calendar wins and the picker's date is the fallback. If both are null,
                // the displayed date and follow flag keep their values, but the dialog is still shown.
                if (calendar != null || (calendar = appointmentDatePicker.getDate()) != null) {
                    appointmentDatePicker.setDisplayedDate(calendar);
                    appointmentDatePicker.setFollowDate(false);
                }
                // requireActivity throws if the fragment is no longer attached; the tag names the
                // dialog in the fragment manager.
                appointmentDatePicker.show(fragment.requireActivity().getSupportFragmentManager(), "DatePickerSpinnerDialog");
                return;
            default:
                CalendarPicker birthDatePicker = (CalendarPicker) this.target;
                PersonalDetailsFragment detailsFragment = (PersonalDetailsFragment) this.argument;
                // Same order as kind 2: the fragment's calendar comes first, then the picker's own
                // date, and the dialog opens either way.
                Calendar nowCalendar = detailsFragment.getNowCalendar();
                if (nowCalendar != null || (nowCalendar = birthDatePicker.getDate()) != null) {
                    birthDatePicker.setDisplayedDate(nowCalendar);
                    birthDatePicker.setFollowDate(false);
                }
                birthDatePicker.show(detailsFragment.requireActivity().getSupportFragmentManager(), "DatePickerSpinnerDialog");
                return;
        }
    }
}
