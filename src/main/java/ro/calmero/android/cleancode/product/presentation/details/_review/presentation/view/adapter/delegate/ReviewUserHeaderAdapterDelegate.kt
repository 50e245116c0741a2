/*
 * Handles ProductReviewUser items, the author header of a user's reviews. It inflates
 * ReviewUserHeaderVH and gives it a click callback that takes no arguments. The receiver therefore
 * has to know on its own which user the header shows.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.ReviewUserHeaderVH

/**
 * The author header of a user's reviews.
 */
class ReviewUserHeaderAdapterDelegate(
    private val onClickUserInfoFn: () -> Unit
) : AbsListItemAdapterDelegate<ProductReviewUser, DisplayableReviewItem, ReviewUserHeaderVH>() {

    /**
     * The one callback is shared by every holder this delegate creates.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ReviewUserHeaderVH =
        ReviewUserHeaderVH(LayoutInflater.from(parent.context).inflate(ReviewUserHeaderVH.RES_LAYOUT_ID, parent, false), onClickUserInfoFn)

    /**
     * The base class casts to ProductReviewUser only after this returns true.
     */
    override fun isForViewType(item: DisplayableReviewItem, items: MutableList<DisplayableReviewItem>, position: Int) =
        item is ProductReviewUser

    override fun onBindViewHolder(item: ProductReviewUser, viewHolder: ReviewUserHeaderVH, payloads: MutableList<Any>) {
        // Payloads are ignored; the holder sets the name and count again on each bind.
        viewHolder.bind(item)
    }
}
