/*
 * Holder for the add-picture placeholder tile; it has no bind step, and a tap on the row runs the
 * callback given at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R

class AddReviewPictureEmptyVH(
    view: View,
    private val onClickAddPictureFn: () -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        val RES_LAYOUT_ID: Int = R.layout.item_add_picture_review

    }

    /**
     * The listener is set once here, since the holder carries no per-item data.
     */
    init {
        itemView.setOnClickListener {
            onClickAddPictureFn.invoke()
        }
    }
}
