/*
 * Lets vertical and horizontal scrolling each be switched off at runtime. A disabled axis reports
 * false, and an enabled one defers to LinearLayoutManager, which allows scrolling only along its
 * own orientation.
 */
package ro.calmero.android.cleancode._common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ToggleScrollingLinearLayoutManager @JvmOverloads constructor(
        context: Context,
         var canScrollVertically: Boolean = true,
         var canScrollHorizontally: Boolean = true
): LinearLayoutManager(context) {

    /**
     * The flags are read on every query, so changing them takes effect at the next scroll check.
     */
    override fun canScrollVertically(): Boolean {
        return when {
            canScrollVertically -> super.canScrollVertically()
            else -> false
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return when {
            canScrollHorizontally -> super.canScrollHorizontally()
            else -> false
        }
    }
}
