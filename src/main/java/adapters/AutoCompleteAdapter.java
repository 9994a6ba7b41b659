/*
 * An ArrayAdapter that draws suggestions with one layout for the field's row and another for the
 * open dropdown, so the two can look different.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Suggestions adapter for an AutoCompleteTextView: items are shown with their toString() in
 * {@code layoutRes} (a layout whose root is a TextView), and in {@code dropDownLayoutRes} when the
 * list drops down.
 */
public class AutoCompleteAdapter extends ArrayAdapter<Object> {
    public AutoCompleteAdapter(@NonNull Context context, int layoutRes, int dropDownLayoutRes,
            @NonNull List<Object> items) {
        super(context, layoutRes, items);
        // ArrayAdapter starts its dropdown resource equal to the item resource, so without this
        // call the dropdown would reuse layoutRes.
        setDropDownViewResource(dropDownLayoutRes);
    }
}
