/*
 * Gives each review row a bottom gap decided from its adapter position and the item count of the
 * current layout pass.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels under every row of the reviews but the last.
 */
class ProductReviewsItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A child with NO_POSITION, such as one being removed, gets no gap. With 5 items,
        // positions 0 to 3 get the gap and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = space
    }
}
