/*
 * Handles Review items in the mixed list. It inflates ReviewVH and forwards six callbacks that are
 * fixed at construction. Five of them receive only an adapter position, so their receivers must
 * look the review up in their own list. The picture callback gets the picture list and an index,
 * and the client-type callback also gets the tapped view as an anchor.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.ReviewVH

/**
 * The review rows.
 */
class ReviewItemAdapterDelegate(
    private val onClickLikeReviewFn: (position: Int) -> Unit,
    private val onClickReviewPictureFn: (data: List<ReviewPicture>, position: Int) -> Unit,
    private val onClickAddCommentFn: (position: Int) -> Unit,
    private val onClickUserFn: (position: Int) -> Unit,
    private val onClickEditReviewFn: (position: Int) -> Unit,
    private val onClickClientTypeFn: (anchorView: View, position: Int) -> Unit
) : AbsListItemAdapterDelegate<Review, DisplayableReviewItem, ReviewVH>() {

    /**
     * The arguments must stay in ReviewVH's constructor order. Several callbacks share the (Int)
     * -> Unit type, so swapping two would still compile but would send clicks to the wrong
     * handler.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ReviewVH =
        ReviewVH(LayoutInflater.from(parent.context).inflate(ReviewVH.RES_LAYOUT_ID, parent, false), onClickLikeReviewFn, onClickReviewPictureFn, onClickAddCommentFn, onClickUserFn, onClickEditReviewFn, onClickClientTypeFn)

    /**
     * Only Review items match. The base class casts the item to Review after this returns true.
     */
    override fun isForViewType(item: DisplayableReviewItem, items: MutableList<DisplayableReviewItem>, position: Int) =
        item is Review

    override fun onBindViewHolder(item: Review, viewHolder: ReviewVH, payloads: MutableList<Any>) {
        // Payloads are ignored, so every bind is a full rebind.
        viewHolder.bind(item)
    }
}
