/*
 * Tells DiffUtil how two lists of review pictures relate. Identity is decided by the original
 * field, and contents by the pictures' own equals. The constructor takes the new list first and
 * the old list second.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture

/**
 * Pictures are the same item when their original upload is the same.
 */
class ReviewPicturesDiffCallback(
    private val newItems: List<ReviewPicture>,
    private val oldItems: List<ReviewPicture>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].original == newItems[newItemPosition].original

    /**
     * A picture whose original matches but which is not equal is rebound in place rather than
     * removed and inserted again.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
