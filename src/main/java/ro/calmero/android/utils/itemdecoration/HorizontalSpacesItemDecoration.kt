package ro.calmero.android.utils.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels after each item of a horizontal list but the last, and, when asked, before
 * the first item and after the last one.
 */
class HorizontalSpacesItemDecoration(
    private val space: Int,
    private val spaceBeforeFirst: Boolean,
    private val spaceAfterLast: Boolean,
    private val spaceBetween: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == state.itemCount - 1
        if (position == 0 && spaceBeforeFirst) outRect.left = space
        outRect.right = if (last) (if (spaceAfterLast) space else 0) else (if (spaceBetween) space else 0)
    }
}
