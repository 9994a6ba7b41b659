/*
 * Holds the appointment form's views: the facility and subject pickers, the date and time inputs,
 * and the book button. The constructor stores views the caller has already found. The description
 * input and all five TextInputLayouts are passed in but not kept, so they can be reached only
 * through root.
 */
package ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View holder for fragment_book_appointment; built by BookAppointmentFragment from its own lookups.
 */
public final class BookAppointmentBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final MaterialAutoCompleteTextView actFacility;
    @NonNull
    public final MaterialAutoCompleteTextView actSubject;
    @NonNull
    public final AppCompatButton btnBook;
    @NonNull
    public final TextInputEditText tieAppointDate;
    @NonNull
    public final TextInputEditText tieAppointTime;
    /** The same view as tieAppointTime. */
    @NonNull
    public final TextInputEditText timeInput;

    public BookAppointmentBinding(
            @NonNull ScrollView root,
            @NonNull MaterialAutoCompleteTextView actFacility,
            @NonNull MaterialAutoCompleteTextView actSubject,
            @NonNull AppCompatButton btnBook,
            @NonNull TextInputEditText tieAppointDate,
            @NonNull TextInputEditText tieAppointTime,
            @NonNull TextInputEditText tieDescription,
            @NonNull TextInputLayout tilAppointDate,
            @NonNull TextInputLayout tilAppointTime,
            @NonNull TextInputLayout tilDescription,
            @NonNull TextInputLayout tilFacility,
            @NonNull TextInputLayout tilSubject) {
        // Fields are assigned in argument order; because the pickers, inputs and layouts share
        // types, a swapped argument compiles but binds the wrong view.
        this.root = root;
        this.actFacility = actFacility;
        this.actSubject = actSubject;
        this.btnBook = btnBook;
        this.tieAppointDate = tieAppointDate;
        this.tieAppointTime = tieAppointTime;
        // The very object stored in tieAppointTime, so a listener or text set through one name
        // shows through the other.
        this.timeInput = tieAppointTime;
    }
}
