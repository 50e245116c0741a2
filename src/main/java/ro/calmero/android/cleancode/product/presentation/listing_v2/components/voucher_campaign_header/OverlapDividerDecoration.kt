/*
 * An item decoration for a vertical list. It reserves equal spacing above and below every item and
 * paints one divider drawable over each gap between neighbouring visible items. getItemOffsets
 * creates the gaps, and onDrawOver then finds their midpoints. The single Drawable instance is
 * reused: its bounds are moved and it is drawn once per pair, one after another.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.toPx

class OverlapDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The !! makes construction throw if getDrawable returns null.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.divider_plus_vouchers)!!
    /**
     * The intrinsic height is used for both the width and the height of the drawn bounds, so the
     * divider is drawn as a square.
     */
    private val dividerSize = divider.intrinsicHeight
    private val verticalSpacing = 2.toPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets verticalSpacing at its top and bottom, so two neighbours end up 2 *
        // verticalSpacing apart before any margins.
        outRect.set(0, verticalSpacing, 0, verticalSpacing)
    }

    // Draws the divider centered horizontally in the gap between each pair of adjacent visible items
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only a LinearLayoutManager is handled; with any other layout manager nothing is drawn.
        when (val layoutManager = parent.layoutManager) {
            is LinearLayoutManager -> {
                var firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                // Both calls return NO_POSITION when no item is visible, as with an empty list,
                // and then nothing is drawn.
                if (firstVisibleItemPos == RecyclerView.NO_POSITION || lastVisibleItemPos == RecyclerView.NO_POSITION) return
                val centerX = parent.width / 2
                while (firstVisibleItemPos < lastVisibleItemPos) {
                    // The post-increment makes child position i and nextChild position i + 1, and
                    // the increment has already happened before either continue, so the loop still
                    // ends; for example, first 3 and last 5 give the pairs (3,4) and (4,5).
                    val child = layoutManager.findViewByPosition(firstVisibleItemPos++) ?: continue
                    val nextChild = layoutManager.findViewByPosition(firstVisibleItemPos) ?: continue
                    // Example: child.bottom 100 and nextChild.top 110 give yCenter 105, and with
                    // dividerSize 20 the bounds run from 95 to 115; with an odd size such as 21,
                    // integer division makes the bounds 20 wide.
                    val yCenter = (child.bottom + nextChild.top) / 2

                    divider.setBounds(centerX - dividerSize / 2, yCenter - dividerSize / 2, centerX + dividerSize / 2, yCenter + dividerSize / 2)
                    divider.draw(canvas)
                }
            }
        }
    }
}
