/*
 * Puts spaceHeight pixels below each row of a vertical list except the last, set for each child as
 * RecyclerView asks for its offsets.
 */
package ro.calmero.android.utils.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves spaceHeight pixels below every item but the last.
 */
class VerticalSpaceItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position, or the final row at itemCount - 1, keeps whatever
        // bottom offset outRect already has.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = spaceHeight
        }
    }
}
