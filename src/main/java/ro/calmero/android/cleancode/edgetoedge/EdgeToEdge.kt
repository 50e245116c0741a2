package ro.calmero.android.cleancode.edgetoedge

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Gives [child] the height of the system bar at the top of this view, so that it covers the area
 * the app draws under the status bar. Either view missing from the layout leaves things as they are.
 */
fun View?.fitChildToSystemBarHeight(child: View?) {
    if (this == null || child == null) return
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        child.updateLayoutParams<ViewGroup.LayoutParams> { height = top }
        insets
    }
}

/**
 * Keeps views of a screen drawn edge to edge clear of the system bars.
 */
object EdgeToEdge {

    /** Pads the bottom of [view] by the height of the navigation bar. */
    @JvmStatic
    fun applySystemBarBottomInsetsPadding(view: View) {
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(bottom = bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
    }

    /** Moves [view] down by the height of the status bar. */
    @JvmStatic
    fun applySystemBarTopInsetsMargin(view: View) {
        val top = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = top + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            }
            insets
        }
    }
}
