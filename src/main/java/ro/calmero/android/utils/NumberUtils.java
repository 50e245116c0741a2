/*
 * Tells whether text, once surrounding whitespace is trimmed, parses as a 32-bit int. Null gives
 * false.
 */
package ro.calmero.android.utils;

import androidx.annotation.Nullable;

public final class NumberUtils {

    private NumberUtils() {
    }

    public static boolean isInteger(@Nullable String text) {
        if (text == null) {
            return false;
        }
        try {
            // Out-of-range values such as "3000000000" throw and give false.
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
