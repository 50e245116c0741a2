/*
 * increase counts one pending show and shows the overlay. decrease hides it once the count is back
 * at zero and never lets the count go negative, and reset zeroes the count and hides. The overlay
 * joins the activity's content on the first show and is then only switched between VISIBLE and
 * GONE.
 */
package ro.calmero.android.x_base

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A progress overlay over the activity's content, shown while at least one request that asked for
 * it is still running.
 */
internal class LoadingIndicator(private val activity: Activity) {

    private var count = 0
    private var overlay: View? = null

    fun increase() {
        count++
        show(true)
    }

    fun decrease() {
        if (count > 0) count--
        if (count == 0) show(false)
    }

    fun reset() {
        count = 0
        show(false)
    }

    private fun show(visible: Boolean) {
        // A hide before any show returns without building the overlay.
        val view = overlay ?: if (visible) createOverlay() else return
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun createOverlay(): View {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        return FrameLayout(activity).apply {
            // Clickable, so touches on the overlay do not reach the views under it.
            isClickable = true
            addView(ProgressBar(activity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
            content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            this@LoadingIndicator.overlay = this
        }
    }
}
