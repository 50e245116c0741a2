/*
 * Holds one review row. The picture list is set up once per holder, and each bind sets every view
 * again, because a recycled holder must not keep the previous review's state. Each action listener
 * reads bindingAdapterPosition when it is clicked rather than at bind time. The like and comment
 * buttons, the edit button, the client-type icon and the picture strip are shown or hidden from
 * the review's flags and data.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.AdapterReviewPicturesListing

/**
 * One review: its author, rating, text and pictures, with the like, comment and edit actions.
 * The actions hand on this row's position.
 */
class ReviewVH(
    itemView: View,
    private val onClickLikeReviewFn: (position: Int) -> Unit,
    onClickReviewPictureFn: (data: List<ReviewPicture>, position: Int) -> Unit,
    private val onClickAddCommentFn: (position: Int) -> Unit,
    private val onClickUserFn: (position: Int) -> Unit,
    private val onClickEditReviewFn: (position: Int) -> Unit,
    private val onClickClientTypeFn: (anchorView: View, position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val RES_LAYOUT_ID: Int = R.layout.item_product_review
    }

    /**
     * There is one picture adapter per holder, created once. The picture callback goes straight to
     * it and bypasses this row's position.
     */
    private val picturesAdapter = AdapterReviewPicturesListing(onClickReviewPictureFn)

    /**
     * The layout manager and adapter are set in init, not in bind, so recycling does not replace
     * them.
     */
    init {
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.rvReviewPictures).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = picturesAdapter
        }
    }

    fun bind(review: Review) {
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvReviewUser).run {
            // The user may be null, which leaves the name empty.
            text = review.user?.name
            // The position is read when the click happens, so it follows moved items. It is
            // NO_POSITION (-1) if the row is being removed.
            setOnClickListener { onClickUserFn(bindingAdapterPosition) }
        }
        ViewCompat.requireViewById<RatingBar>(itemView, R.id.rbReview).rating = review.rating.toFloat()
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvReviewTitle).text = review.title
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvReviewContent).text = review.content
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvReviewDate).setTextAndVisibility(review.creationDate)
        // The bought marker is only shown or hidden; its text comes from the layout.
        ViewCompat.requireViewById<View>(itemView, R.id.tvReviewBought).isVisible = review.isBought
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvTranslatedLabel).setTextAndVisibility(review.translatedLabel)
        ViewCompat.requireViewById<ImageView>(itemView, R.id.ivClientType).run {
            // The icon shows only when clientTypeInfo is present. Its click passes the icon view
            // as the popup anchor.
            isVisible = review.clientTypeInfo != null
            setOnClickListener { onClickClientTypeFn(it, bindingAdapterPosition) }
        }
        // The strip is hidden when there are no pictures. setData still runs with the empty list,
        // so the adapter drops the previous review's pictures.
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.rvReviewPictures).isVisible = review.pictures.isNotEmpty()
        picturesAdapter.setData(review.pictures)

        ViewCompat.requireViewById<TextView>(itemView, R.id.btnLikeReview).run {
            // The vote count is formatted into reviews_likes. isSelected marks whether the current
            // user has already voted.
            text = context.getString(R.string.reviews_likes, review.votes)
            isSelected = review.isVoted
            // allowCommentsLikes hides both the like and the comment button together.
            isVisible = review.allowCommentsLikes
            setOnClickListener { onClickLikeReviewFn(bindingAdapterPosition) }
        }
        ViewCompat.requireViewById<TextView>(itemView, R.id.btnCommentReview).run {
            // The count is the size of the comments list carried by the review, so 3 comments give
            // reviews_comments formatted with 3.
            text = context.getString(R.string.reviews_comments, review.comments.size)
            isVisible = review.allowCommentsLikes
            setOnClickListener { onClickAddCommentFn(bindingAdapterPosition) }
        }
        ViewCompat.requireViewById<View>(itemView, R.id.btnEditReview).run {
            // The == true check covers a null user, and a review without a user shows no edit
            // button.
            isVisible = review.user?.isCurrentUser == true
            setOnClickListener { onClickEditReviewFn(bindingAdapterPosition) }
        }
    }
}
