package ro.calmero.android.cleancode.product.presentation.details._review.util

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Shows text in a small bubble under this view; a touch outside it closes the bubble.
 */
fun View.displayTooltip(text: String) {
    val padding = (8 * resources.displayMetrics.density).toInt()
    val bubble = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        setPadding(padding, padding, padding, padding)
    }
    PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        isOutsideTouchable = true
    }.showAsDropDown(this)
}
