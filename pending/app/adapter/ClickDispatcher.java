package app.adapter;

import android.view.View;

import app.ui.model.AccountMenu;

import java.util.Calendar;

import k2.b_2;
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
                y.d_2.i(adapter, "this$0");
                y.d_2.i(item, "$menu");
                adapter.listener.onSelected(item);
                return;
            // The listener may be null; the click is then ignored.
            case 1:
                CoverListAdapter this$0 = (CoverListAdapter) this.target;
                CoverData recordItem = (CoverData) this.argument;
                int i = CoverListAdapter.CoverViewHolder.viewType;
                y.d_2.i(this$0, "this$0");
                y.d_2.i(recordItem, "$item");
                CoverListener coverListener = this$0.listener;
                if (coverListener != null) {
                    coverListener.onSelected(recordItem);
                }
                return;
            // Kind 2 and the default branch differ only in which fragment and calendar field they
            // read.
            case 2:
                b_2 spinnerPickerDialog = (b_2) this.target;
                BookAppointmentFragment fragment = (BookAppointmentFragment) this.argument;
                int i2 = BookAppointmentFragment.defaultIndex;
                y.d_2.i(spinnerPickerDialog, "$spinnerPickerDialog");
                y.d_2.i(fragment, "this$0");
                Calendar calendar = fragment.calendar;
                // The fragment's calendar wins and I0 is the fallback. If both are null, K0 and W0
                // keep their values, but the dialog is still shown.
                if (calendar != null || (calendar = spinnerPickerDialog.I0) != null) {
                    spinnerPickerDialog.K0 = calendar;
                    spinnerPickerDialog.W0 = false;
                }
                spinnerPickerDialog.C0(fragment.m0().q(), "DatePickerSpinnerDialog");
                return;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                b_2 spinnerPickerDialog2 = (b_2) this.target;
                PersonalDetailsFragment detailsFragment = (PersonalDetailsFragment) this.argument;
                int i3 = PersonalDetailsFragment.UNSET;
                y.d_2.i(spinnerPickerDialog2, "$spinnerPickerDialog");
                y.d_2.i(detailsFragment, "this$0");
                Calendar calendar2 = detailsFragment.nowCalendar;
                if (calendar2 != null || (calendar2 = spinnerPickerDialog2.I0) != null) {
                    spinnerPickerDialog2.K0 = calendar2;
                    spinnerPickerDialog2.W0 = false;
                }
                spinnerPickerDialog2.C0(detailsFragment.m0().q(), "DatePickerSpinnerDialog");
                return;
        }
    }
}
