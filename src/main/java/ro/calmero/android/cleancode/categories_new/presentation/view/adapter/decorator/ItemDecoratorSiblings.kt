/*
 * Adds a right-hand gap of dividerHeight between neighbouring items in a RecyclerView, using the
 * view type 0 as a group boundary. An item of type 0 gets the default zero offsets. The same is
 * true for an item right before a type-0 item and for the last item, so a gap appears only between
 * two items that both continue the same run.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemDecoratorSiblings(private val dividerHeight:Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //check items position
        val childAdapterPosition = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }

        // make space between items depending on view type
        childAdapterPosition?.also { position ->
            val currentViewType = parent.adapter?.getItemViewType(position)
            when(currentViewType) {
                0 -> {
                    super.getItemOffsets(outRect, view, parent, state)
                }
                else -> {
                    // no divider before an item of view type 0 or after the last item
                    if ((position + 1 < (parent.adapter?.itemCount ?: 0) && parent.adapter?.getItemViewType(position + 1) == 0) || position == (parent.adapter?.itemCount ?: 0) - 1)
                        super.getItemOffsets(outRect, view, parent, state)
                    else
                        outRect.set(0, 0, dividerHeight, 0)
                }
            }
        }
    }
}
