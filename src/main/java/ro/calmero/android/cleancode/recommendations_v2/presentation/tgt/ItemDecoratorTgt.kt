/*
 * Adds spacing around each list item by its adapter view type: grid and fashion cells get half the
 * margin on each side and the full margin on top, while other types get the full margin above and
 * below with no side inset.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.tgt

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH

class ItemDecoratorTgt : RecyclerView.ItemDecoration() {
    private val margin: Int = 4.toPx()
    /**
     * Integer division: a margin of 7 px gives 3, so two neighbouring grid cells leave 6 px
     * between them.
     */
    private val halfMargin: Int = margin / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)
        // Items without an adapter position get no offsets from this decorator.
        if (childPosition != RecyclerView.NO_POSITION) {
            val viewType = parent.adapter?.getItemViewType(childPosition)
            // grid and fashion cells split the horizontal gap with their neighbours
            if (viewType == ProductListingVH.ViewType.Grid.id || viewType == ProductListingVH.ViewType.Fashion.id) {
                outRect[halfMargin, margin, halfMargin] = 0
            } else {
                outRect[0, margin, 0] = margin
            }
        }
    }
}
