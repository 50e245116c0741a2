/*
 * Decides how much top space each row of a vertical RecyclerView list gets, based on the row's
 * adapter view type, its position and sometimes the view type of the row before it. Most branches
 * put a gap only above the row (top offset) and use no side or bottom space. The first row is
 * treated apart from the rest, either with its own gap or with the default offsets.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The three spacings are pixel values written as the top offset: firstItemSpace is used only for
 * view types 2 and 3 at position 0, categorySpace is used between category-like rows, and
 * recommendationSpace is used in the fallback branch.
 */
class ItemDecoratorCategoriesNew(
    private val categorySpace: Int,
    private val recommendationSpace: Int,
    private val firstItemSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //check items position
        val itemPosition = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }

        // make space between items depending on view type
        itemPosition?.also { position ->
            val currentViewType = parent.adapter?.getItemViewType(position)
            when (currentViewType) {
                // Example: a type-2 row at position 0 gets firstItemSpace above it, and the same
                // row type at position 4 gets categorySpace.
                2, 3 -> {
                    if (position == 0) {
                        outRect.set(0, firstItemSpace, 0, 0)
                    } else {
                        outRect.set(0, categorySpace, 0, 0)
                    }
                }
                // At position 0 the base ItemDecoration is called, which sets zero offsets, so the
                // list starts flush at the top.
                10 -> {
                    if (position == 0) {
                        super.getItemOffsets(outRect, view, parent, state)
                    } else {
                        outRect.set(0, categorySpace, 0, 0)
                    }
                }
                12 -> {
                    if (position == 0) {
                        super.getItemOffsets(outRect, view, parent, state)
                    } else {
                        outRect.set(0, categorySpace, 0, 0)
                    }
                }
                0, 1, 11 -> {
                    // only the first item gets the default offsets, the others keep theirs untouched
                    if (position == 0) {
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                }
                else ->{
                    // The previous row's type is read from the adapter again, because offsets
                    // depend on what sits directly above this row.
                    if (isBanner(takePreviousValidViewTypeOf(parent, position))) {
                        outRect.set(0, categorySpace, 0, 0)
                    }
                    // Example: a row of an unlisted type at position 5 whose row 4 is type 12 gets
                    // zero offsets, otherwise it gets recommendationSpace on top. At position 0
                    // there is no previous row, so the lookup gives null and the row gets
                    // recommendationSpace.
                    if (isGeniusDeals(takePreviousValidViewTypeOf(parent, position))) {
                        super.getItemOffsets(outRect, view, parent, state)
                    } else {
                        outRect.set(0, recommendationSpace, 0, 0)
                    }
                }
            }
        }
    }

    // banner view types are 0 and 1
    private fun isBanner(viewType: Int?) =
        viewType == 0
                || viewType == 1

    private fun isGeniusDeals(viewType: Int?) = viewType == 12

    /**
     * Returns null for position 0 or when no adapter is attached, and the isBanner and
     * isGeniusDeals checks treat null as a non-match.
     */
    private fun takePreviousValidViewTypeOf(recyclerView: RecyclerView, position: Int) =
        (position - 1).takeIf { it >= 0 }
            ?.let { recyclerView.adapter?.getItemViewType(it) }
}
