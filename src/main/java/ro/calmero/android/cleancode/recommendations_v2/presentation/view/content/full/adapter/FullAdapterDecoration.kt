/*
 * Sets the spacing around recommendation items. For both FullGrid view types, the horizontal
 * insets depend on which of two columns an item sits in. Every other view type gets the same
 * insets on each item.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.full.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.FashionViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType

class FullAdapterDecoration(
    private val recViewType: RecommendationsViewType,
    private val leftSpace: Int,
    private val defaultSpace: Int
) : RecyclerView.ItemDecoration() {

    /**
     * For example, with leftSpace 16 and defaultSpace 8, the right-side middle value is 4 and the
     * left-side one is 12. A left-column item gets 16 and 4, a right-column item gets 12 and 8,
     * and the gap between columns is 16.
     */
    private val middleSpaceRightSide = defaultSpace / 2
    private val middleSpaceLeftSide = leftSpace - middleSpaceRightSide

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        when(recViewType){
            DefaultViewType.FullGrid, FashionViewType.FullGrid -> {
                val position = parent.getChildViewHolder(view).adapterPosition
                // The span count is fixed at 2. The result is null when the layout manager is not
                // a GridLayoutManager, and then both sides use the middle values.
                val nextPos = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanIndex(position, 2)
                outRect.set(
                    if (nextPos != null && nextPos == 0) leftSpace else middleSpaceLeftSide, 0,
                    if (nextPos != null && nextPos == 1) defaultSpace else middleSpaceRightSide, defaultSpace
                )
            }

            else -> {
                // List layouts get the same left, right and bottom inset on every item, with no
                // top inset.
                outRect.set(leftSpace, 0, defaultSpace, defaultSpace)
            }
        }
    }
}
