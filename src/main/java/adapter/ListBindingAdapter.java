/*
 * Lights a PIN row at full opacity once enough digits are typed, and dims it otherwise.
 */
package adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Binding adapters for lists bound in layouts.
 */
public final class ListBindingAdapter {
    private ListBindingAdapter() {
    }

    /**
     * Shows PIN row {@code index} (1 to 4) as filled once that many digits have been typed.
     */
    public static void bindPinDigit(View row, int index, ArrayList<Integer> pin) {
        // With a pin of [4, 7], row 2 is filled because 2 >= 2, and row 3 is not. A null pin
        // leaves every row dimmed at 0.3.
        boolean filled = pin != null && pin.size() >= index;
        row.setActivated(filled);
        row.setAlpha(filled ? 1f : 0.3f);
    }
}
