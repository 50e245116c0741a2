/*
 * The Builder collects a colour, an optional visibility provider and a margin provider, which
 * defaults to zero margins, and build fixes them into one decoration. For each item,
 * getItemOffsets reserves a one-pixel gap below it and onDraw paints a line into that gap. Both
 * steps ask isShown, so an item gets either both the gap and the line or neither. Margins are read
 * per position on every draw, so a provider can vary them by row.
 */
package ro.calmero.android.utils.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one pixel divider under the items of a vertical list, inset by the margins that the
 * margin provider gives for each position, and skipped where the visibility provider hides it.
 */
class HorizontalDividerItemDecoration private constructor(
    color: Int,
    private val visibilityProvider: VisibilityProvider?,
    private val marginProvider: MarginProvider
) : RecyclerView.ItemDecoration() {

    /**
     * Values are pixels added inside the list's own left and right padding, asked again for each
     * position on every draw.
     */
    interface MarginProvider {
        fun dividerLeftMargin(position: Int, parent: RecyclerView): Int
        fun dividerRightMargin(position: Int, parent: RecyclerView): Int
    }

    /**
     * Returning true removes both the reserved pixel and the line for that position. With no
     * provider set, every positioned item gets a divider.
     */
    interface VisibilityProvider {
        fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean
    }

    /**
     * With the Builder's default colour of 0 the paint is fully transparent, so the gap is
     * reserved but nothing visible is drawn.
     */
    private val paint = Paint().apply { this.color = color }

    private fun isShown(view: View, parent: RecyclerView): Boolean {
        // Views with no adapter position, reported as NO_POSITION, get neither a gap nor a line.
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && visibilityProvider?.shouldHideDivider(position, parent) != true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The one pixel reserved here matches the height drawn in onDraw. The other sides keep the
        // values that RecyclerView passes in.
        if (isShown(view, parent)) outRect.bottom = 1
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isShown(child, parent)) continue
            val position = parent.getChildAdapterPosition(child)
            // The line starts at the child's bottom edge, inside the gap that getItemOffsets
            // added.
            val top = child.bottom.toFloat()
            // Example: a list 1080 wide with padding 16 on each side and margins 24 and 8 draws
            // from x=16+24=40 to x=1080-16-8=1056.
            canvas.drawRect(
                (parent.paddingLeft + marginProvider.dividerLeftMargin(position, parent)).toFloat(), top,
                (parent.width - parent.paddingRight - marginProvider.dividerRightMargin(position, parent)).toFloat(), top + 1,
                paint
            )
        }
    }

    class Builder(private val context: Context) {
        private var color = 0
        private var visibilityProvider: VisibilityProvider? = null
        /**
         * Zero margins let the line span the list between its paddings.
         */
        private var marginProvider: MarginProvider = object : MarginProvider {
            override fun dividerLeftMargin(position: Int, parent: RecyclerView) = 0
            override fun dividerRightMargin(position: Int, parent: RecyclerView) = 0
        }

        /**
         * The colour is resolved at once against the builder's context.
         */
        fun colorResId(@ColorRes colorId: Int) = apply { color = ContextCompat.getColor(context, colorId) }

        fun visibilityProvider(provider: VisibilityProvider) = apply { visibilityProvider = provider }

        fun marginProvider(provider: MarginProvider) = apply { marginProvider = provider }

        /**
         * Both dimensions are read once, in pixels, and replace any provider set before. Whichever
         * of marginProvider and marginResId is called last wins.
         */
        fun marginResId(@DimenRes leftMarginId: Int, @DimenRes rightMarginId: Int) = apply {
            val left = context.resources.getDimensionPixelSize(leftMarginId)
            val right = context.resources.getDimensionPixelSize(rightMarginId)
            marginProvider = object : MarginProvider {
                override fun dividerLeftMargin(position: Int, parent: RecyclerView) = left
                override fun dividerRightMargin(position: Int, parent: RecyclerView) = right
            }
        }

        /**
         * The decoration receives the current values, so later builder calls do not change
         * decorations already built.
         */
        fun build() = HorizontalDividerItemDecoration(color, visibilityProvider, marginProvider)
    }
}
