/*
 * Formats with the device locale, so some locales show a comma, for example 2,5.
 */
package app.util;

import java.util.Locale;

/**
 * Distance text for the hospital list: kilometres with one decimal, e.g. 2.46 gives "2.5".
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(double km) {
        return String.format(Locale.getDefault(), "%.1f", km);
    }
}
