/*
 * Sets the spacing of each home row from its adapter view type: most types get a top gap of
 * dividerHeight, and the rest keep the base offsets, with types 9 and 13 also depending on
 * position.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Home item decoration class.
 *
 * @param dividerHeight to set.
 */
class HomeItemDecoration(private val dividerHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position, or a list with no adapter, returns early and leaves
        // outRect as it was passed in.
        val itemPosition = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val itemViewType = parent.adapter?.getItemViewType(itemPosition) ?: return
        when (itemViewType) {
            // This branch is checked first, so 29, 1000, 1001, 1005, 1008, 18 and 19 get the gap
            // even though they fall in the 17-and-up range below.
            1000, 1001, 29, 1005, 1008, 11, 12, 18, 19 -> {
                // This calls Rect.set(left, top, right, bottom) through the index operator, so
                // only the top edge gets dividerHeight.
                outRect[0, dividerHeight, 0] = 0
            }
            // every remaining view type from 17 upwards keeps the default offsets
            1,
            in 17..Int.MAX_VALUE -> {
                super.getItemOffsets(outRect, view, parent, state)
            }
            9, 13 -> {
                // For example, type 9 at position 0 keeps the base offsets, while type 9 at
                // position 3 gets the top gap.
                if (itemPosition == 0) {
                    super.getItemOffsets(outRect, view, parent, state)
                } else {
                    outRect[0, dividerHeight, 0] = 0
                }
            }
            else -> {
                outRect[0, dividerHeight, 0] = 0
            }
        }

    }
}
