/*
 * Builds strings of a given length from 62 letters and digits, each drawn from one SecureRandom
 * shared by all callers.
 */
package util;

import java.security.SecureRandom;

/** Random ASCII letters and digits, one byte each in UTF-8 (used as AES keys and IVs). */
public final class RandomStrings {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomStrings() {
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each index uniformly in 0..61. A length of 0 gives an empty
            // string, and a negative length fails in the StringBuilder constructor.
            builder.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }
}
