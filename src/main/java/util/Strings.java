/*
 * Joins a prefix to the decimal form of an int.
 */
package util;

public final class Strings {
    private Strings() {
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
