package app.adapter;

import android.widget.TextView;

import app.common.DialogHelper;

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

    /**
     * The name as the landing greeting shows it: its first word, capitalized the way
     * DialogHelper.capitalize does it. A null name gives "".
     */
    public static String formatName(String name) {
        return DialogHelper.INSTANCE.capitalize(name);
    }
}
