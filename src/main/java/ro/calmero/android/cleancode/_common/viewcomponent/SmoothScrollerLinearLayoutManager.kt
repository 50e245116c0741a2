/*
 * Lays out a RecyclerView in one line, never reversed, and makes smoothScrollToPosition run its
 * own scroller, whose pace comes from millisecondsPerInch.
 */
package ro.calmero.android.cleancode._common.viewcomponent

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scrolls move one inch in millisecondsPerInch.
 */
class SmoothScrollerLinearLayoutManager(
    context: Context,
    orientation: Int,
    private val millisecondsPerInch: Float
) : LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // The result is milliseconds per pixel. An inch holds densityDpi pixels, so 100 ms per
            // inch at 400 dpi gives 0.25 ms per pixel, and a larger millisecondsPerInch scrolls
            // more slowly.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi
        }
        // The scroller needs its target position before startSmoothScroll hands it to the layout
        // manager.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
