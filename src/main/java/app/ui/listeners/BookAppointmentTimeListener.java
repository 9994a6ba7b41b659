/*
 * Writes a time chosen in a TimePickerDialog into the booking fragment's shared calendar and shows
 * it in the time field. ClickDispatcher kind 0 opens that picker seeded from the same calendar, so
 * it reopens on the last time picked.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.app.TimePickerDialog;
import android.widget.TimePicker;


import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.calraria.ui.view.dashboard.BookAppointmentFragment;
import ui.binding.BookAppointmentBinding;

public final class BookAppointmentTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final BookAppointmentFragment fragment;

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // HOUR_OF_DAY and MINUTE take the picked hour of day and minute; the calendar's date part is
        // left as it was.
        fragment.currentCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.currentCalendar.set(Calendar.MINUTE, minute);
        // The pattern gives a 12-hour clock with a day-period marker, so 14:05 appears as "02:05
        // PM" in an English locale.
        String timeText = new SimpleDateFormat("hh:mm aa").format(fragment.currentCalendar.getTime());
        BookAppointmentBinding bookAppointmentBinding = fragment.binding;
        if (bookAppointmentBinding != null) {
            bookAppointmentBinding.timeInput.setText(timeText);
        } else {
            // The time field lives on the binding, so this throws when the fragment's binding is
            // not set.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public BookAppointmentTimeListener(BookAppointmentFragment bookAppointmentFragment) {
        this.fragment = bookAppointmentFragment;
    }
}
