/*
 * Tells DiffUtil how an old and a new review list differ, so changes can be dispatched per row.
 * Reviews are matched by id and other item types by equality, while contents always compare by
 * equality.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.diffutils

import androidx.recyclerview.widget.DiffUtil
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review

class ReviewsDiffCallback(
    private val oldItems: List<DisplayableReviewItem>,
    private val newItems: List<DisplayableReviewItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Two Review objects with the same id count as the same row even if their text changed;
        // areContentsTheSame then reports that change. A Review paired with a non-review falls
        // back to equality.
        return if (oldItem is Review && newItem is Review) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem == newItem
    }
}
