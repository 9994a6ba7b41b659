package app.adapter;

import android.view.View;

import app.ui.model.AccountMenu;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import picker.CalendarPicker;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.BookAppointmentFragment;
import net.calraria.ui.view.onboarding.PersonalDetailsFragment;

/**
 * One listener class serves four click actions. The expected types of target and argument depend
 * on kind. A mismatch throws ClassCastException when clicked, not when constructed.
 */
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
                Intrinsics.checkNotNullParameter(item, "$menu");
                adapter.listener.onSelected(item);
                return;
            // The listener may be null; the click is then ignored.
            case 1:
                CoverListAdapter this$0 = (CoverListAdapter) this.target;
                CoverData recordItem = (CoverData) this.argument;
                Intrinsics.checkNotNullParameter(recordItem, "$item");
                CoverListener coverListener = this$0.listener;
                if (coverListener != null) {
                    coverListener.onSelected(recordItem);
                }
                return;
            // Kind 2 and the default branch differ only in which fragment and calendar field they
            // read.
            case 2:
                CalendarPicker spinnerPickerDialog = (CalendarPicker) this.target;
                BookAppointmentFragment fragment = (BookAppointmentFragment) this.argument;
                Intrinsics.checkNotNullParameter(spinnerPickerDialog, "$spinnerPickerDialog");
                Calendar calendar = fragment.calendar;
                // The fragment's calendar wins and I0 is the fallback. If both are null, K0 and W0
                // keep their values, but the dialog is still shown.
                if (calendar != null || (calendar = spinnerPickerDialog.getDate()) != null) {
                    spinnerPickerDialog.setDisplayedDate(calendar);
                    spinnerPickerDialog.setFollowDate(false);
                }
                spinnerPickerDialog.show(fragment.requireActivity().getSupportFragmentManager(), "DatePickerSpinnerDialog");
                return;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                CalendarPicker spinnerPickerDialog2 = (CalendarPicker) this.target;
                PersonalDetailsFragment detailsFragment = (PersonalDetailsFragment) this.argument;
                Intrinsics.checkNotNullParameter(spinnerPickerDialog2, "$spinnerPickerDialog");
                Calendar calendar2 = detailsFragment.getNowCalendar();
                if (calendar2 != null || (calendar2 = spinnerPickerDialog2.getDate()) != null) {
                    spinnerPickerDialog2.setDisplayedDate(calendar2);
                    spinnerPickerDialog2.setFollowDate(false);
                }
                spinnerPickerDialog2.show(detailsFragment.requireActivity().getSupportFragmentManager(), "DatePickerSpinnerDialog");
                return;
        }
    }
}
