package ro.calmero.android.utils;

import androidx.annotation.Nullable;

/**
 * Text helpers.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(@Nullable CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String nullToEmpty(@Nullable String text) {
        return text == null ? "" : text;
    }

    /**
     * The text with its first letter upper-cased, the rest left as it is.
     */
    public static String capitalize(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * text on a new line after base; just text when base is blank.
     */
    public static String appendTextWithNewline(@Nullable String base, String text) {
        return isBlank(base) ? text : base + "\n" + text;
    }
}
