/*
 * Compares two references for equality without failing on null.
 */
package ro.calmero.android.utils;

import androidx.annotation.Nullable;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equals(@Nullable Object a, @Nullable Object b) {
        // A non-null a decides through its own equals.
        return a == null ? b == null : a.equals(b);
    }
}
