/*
 * Lays visible children out in rows, left to right, wrapping when the next one would pass the
 * available width. onMeasure measures each child with its margins, then runs flow without placing
 * anything to get the size. onLayout runs the same flow with place = true, so both passes wrap at
 * the same children when the width matches. GONE children take no room, and each child needs
 * FlowLayout.LayoutParams, which the generate methods supply.
 */
package ro.calmero.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out left to right and starts a new row when the next child would not fit the
 * width. Children keep their margins.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The zero used sizes give each child the whole spec; wrapping is decided later from
            // the measured widths.
            if (child.visibility != View.GONE) measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        // With no width limit no row wraps, so all children lie on one row.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val (width, height) = flow(maxWidth, place = false)
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight, place = true)
    }

    /** Walks the children row by row; returns the widest row and the total height. */
    private fun flow(maxWidth: Int, place: Boolean): Pair<Int, Int> {
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // x > 0 keeps the first child of a row from wrapping, so a child wider than maxWidth
            // still gets a row alone. For example, maxWidth 100 with widths 60, 50 and 120 gives
            // rows [60], [50] and [120].
            if (x > 0 && x + childWidth > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            if (place) {
                val left = paddingLeft + x + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
            x += childWidth
            rowHeight = max(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
            widest = max(widest, x)
        }
        // The height is the sum of the row heights: rows 40 and 30 tall give 70, before padding.
        // With no visible children the result is (0, 0).
        return widest to y + rowHeight
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams) = LayoutParams(p)
}
