package app.adapter;

import android.widget.TextView;

import java.util.Arrays;

public final class FormatUtils {
    /**
     * Only the first resid args reach the format. Arrays.copyOf drops extra args and pads missing
     * ones with null.
     */
    public static void setFormattedText(Object[] args, int resid, String format, String message, TextView view) {
        final String formatedValue = String.format(format, Arrays.copyOf(args, resid));
        view.setText(formatedValue);
    }
}
