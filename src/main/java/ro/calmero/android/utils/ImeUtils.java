/*
 * Hides the soft keyboard for the window that a view belongs to, using the system input method
 * service. A null view or a missing service leaves the keyboard as it is.
 */
package ro.calmero.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

public final class ImeUtils {

    private ImeUtils() {
    }

    /**
     * Closes the soft keyboard shown for the window that holds view.
     */
    public static void hideIme(@Nullable View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 adds no conditions to the hide request.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
