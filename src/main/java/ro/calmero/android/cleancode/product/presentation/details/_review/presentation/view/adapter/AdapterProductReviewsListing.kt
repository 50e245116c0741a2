/*
 * Backs a reviews list with a delegation adapter: the init block registers seven delegates, each
 * under its own view type id, and they render the entries of one mutable item list. Callers change
 * the data through the DiffUtil-based replace, the append-or-replace call, and the single-item
 * insert, update and remove methods. Each of these edits the list first and then sends the
 * matching notify call. The review delegate reports clicks by position only, and the inner lambdas
 * look up the item at that position in the current list before calling the constructor's
 * callbacks.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ro.calmero.android.cleancode._common.extensions.setSafe
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductDescModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate.FilterEmptyStateAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate.ProductShortDescriptionAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate.ReviewItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate.ReviewUserHeaderAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate.ReviewsHeaderAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate.SearchReviewAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate.SortAndFilterAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.diffutils.ReviewsDiffCallback
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard
import ro.calmero.android.holders.SortOption

class AdapterProductReviewsListing(
    onClickLikeReviewFn: (position: Int, Review) -> Unit,
    onClickReviewPictureFn: (data: List<ReviewPicture>, position: Int) -> Unit,
    onClickAddCommentFn: (position: Int, Review) -> Unit,
    onClickProdDescItemFn: (item: ProductDescModel) -> Unit,
    onClickUserInfoFn: () -> Unit,
    onClickClearFilter: () -> Unit,
    onClickFilterFn: () -> Unit,
    onSortChangeItemFn: (SortOption) -> Unit,
    onReviewsListener: ViewProductReviewsCard.OnReviewsListener?,
    onClickUserFn: ((userHash: String) -> Unit)?,
    onClickEditReviewFn: ((position: Int, item: Review) -> Unit)? = null,
    onSearchTextSubmit: ((query: String) -> Unit)? = null,
    onSearchClearFn: (() -> Unit)? = null,
    onClickClientTypeFn: (anchorView: View, text: String) -> Unit,
) : ListDelegationAdapter<MutableList<DisplayableReviewItem>>() {

    private val onClickLikeReviewFn = onClickLikeReviewFn

    fun setData(newItems: List<DisplayableReviewItem>) {
        // The diff is computed before the list is cleared and refilled, because the callback is
        // handed the adapter's own list object and must still see the old contents; swapping these
        // steps would make both sides of the diff identical.
        val diff = DiffUtil.calculateDiff(ReviewsDiffCallback(this.items, newItems))
        this.items?.clear()
        this.items?.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    fun addData(newData: List<DisplayableReviewItem>, forceRefresh: Boolean = false) {
        // A full diff runs when there is nothing to append to or the caller forces a refresh;
        // otherwise new items are appended without diffing.
        if (this.items.isNullOrEmpty() || forceRefresh) {
            setData(newData)
        } else {
            // Example: with 10 items and 5 new ones, the 5 go to positions 10 to 14, and
            // notifyItemRangeInserted(10, 5) is sent.
            val sizeBeforeNewItems = this.items.size
            this.items?.addAll(newData)
            notifyItemRangeInserted(sizeBeforeNewItems, newData.size)
        }
    }

    fun addItem(position: Int? = null, item: DisplayableReviewItem) {
        // A null position means append, so positionToAdd equals the current size; a given position
        // must lie between 0 and the size.
        val positionToAdd = position ?: items.size
        this.items?.add(positionToAdd, item)
        notifyItemInserted(positionToAdd)
    }

    /**
     * Updates an existing item in the adapter's data list.
     */
    fun updateItemAtPosition(position: Int, item: DisplayableReviewItem) {
        // Positions outside the list are silently ignored, and no notify call is sent for them.
        if (position >= 0 && position < items.size) {
            this.items?.set(position, item)
            notifyItemChanged(position)
        }
    }

    //update item of same type
    fun <T : DisplayableReviewItem> updateItemOfSameType(item: T, notifyChanged: Boolean) {
        // Only an item whose runtime class is exactly the same matches; subclasses and
        // superclasses do not.
        val clazz = item::class.java
        val positionOfSameTypeItem = getItemPositionForType(clazz)
        this.items?.setSafe(positionOfSameTypeItem, item)
        // No change is announced when no item of that class exists (position -1) or when the
        // caller asks for a silent update.
        if (notifyChanged && positionOfSameTypeItem >= 0) {
            notifyItemChanged(positionOfSameTypeItem)
        }
    }

    private fun getItemPositionForType(type: Class<*>): Int {
        // Returns the first matching index, or -1 when no item has exactly this class.
        return this.items.indexOfFirst { it::class.java == type }
    }

    /**
     * Removes an item from the adapter's data list.
     */
    fun removeItem(position: Int) {
        // Out-of-range positions leave the list unchanged and send no notification.
        if (position >= 0 && position < items.size) {
            this.items?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    // function to handle like/unlike click actions
    private val onClickLikeReviewInnerFn: (position: Int) -> Unit = { position ->
        onClickLikeReviewFn(position, this.items!![position] as Review)
    }

    // function to handle edit review click actions
    private val onClickReviewEditFnn: ((position: Int) -> Unit) = { position ->
        if (onClickEditReviewFn != null)
            onClickEditReviewFn.invoke(position, this.items!![position] as Review)
    }
    // function to handle add comment click actions
    private val onClickAddCommentFn = onClickAddCommentFn
    /**
     * Like the like-click lambda, this expects a Review at the clicked position.
     */
    private val onClickAddCommentInnerFn: (position: Int) -> Unit = { position ->
        onClickAddCommentFn(position, this.items!![position] as Review)
    }

    /**
     * Forwards only when the review has a user with a non-null hash and a user callback was given;
     * otherwise the click is dropped.
     */
    private val onClickUserInnerFn: (position: Int) -> Unit = { position ->
        val user = (this.items!![position] as Review).user
        user?.hash?.let {
            onClickUserFn?.invoke(it)
        }
    }

    private val onClickClientTypeInnerFn: (anchorView: View, position: Int) -> Unit =
        { anchorView, position ->
            (this.items!!.getOrNull(position) as? Review)?.clientTypeInfo?.let {
                onClickClientTypeFn.invoke(anchorView, it)
            }
        }

    init {
        // Each delegate is bound to a fixed view type id from the companion object.
        delegatesManager.addDelegate(
            ITEM_VIEW_HEADER,
            ReviewsHeaderAdapterDelegate(onReviewsListener),
        )
        delegatesManager.addDelegate(
            ITEM_VIEW_ITEM, ReviewItemAdapterDelegate(
                onClickLikeReviewFn = onClickLikeReviewInnerFn,
                onClickReviewPictureFn = onClickReviewPictureFn,
                onClickAddCommentFn = onClickAddCommentInnerFn,
                onClickUserFn = onClickUserInnerFn,
                onClickEditReviewFn = onClickReviewEditFnn,
                onClickClientTypeFn = onClickClientTypeInnerFn
            )
        )
        delegatesManager.addDelegate(
            ITEM_VIEW_USER,
            ReviewUserHeaderAdapterDelegate(onClickUserInfoFn),
        )
        delegatesManager.addDelegate(
            ITEM_VIEW_PROD_DESC,
            ProductShortDescriptionAdapterDelegate(onClickProdDescItemFn, onClickClientTypeFn),
        )
        delegatesManager.addDelegate(
            ITEM_VIEW_SORT_FILTER,
            SortAndFilterAdapterDelegate(
                onSortChangeItemFn,
                onClickFilterFn
            )
        )

        delegatesManager.addDelegate(
            ITEM_VIEW_FILTER_EMPTY_STATE,
            FilterEmptyStateAdapterDelegate(onClickClearFilter)
        )

        delegatesManager.addDelegate(
            ITEM_SEARCH_REVIEWS,
            SearchReviewAdapterDelegate(
                onSearchTextSubmit,
                onSearchClearFn
            )
        )

        // The list starts empty and non-null, so the add and set calls on items act on a real list
        // from the first use.
        items = mutableListOf()
    }

    /**
     * View type ids 0 to 6, one per registered delegate; some are public so they can be used
     * outside the adapter.
     */
    companion object {
        const val ITEM_VIEW_HEADER = 0
        private const val ITEM_VIEW_ITEM = 1
        private const val ITEM_VIEW_USER = 2
        const val ITEM_VIEW_PROD_DESC = 3
        const val ITEM_VIEW_SORT_FILTER = 4
        private const val ITEM_VIEW_FILTER_EMPTY_STATE = 5
        const val ITEM_SEARCH_REVIEWS = 6
    }
}
