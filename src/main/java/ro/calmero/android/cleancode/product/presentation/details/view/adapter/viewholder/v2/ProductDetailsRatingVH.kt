/*
 * Binds the rating row and routes its taps to a reviews listener. Whether the row reacts to taps
 * comes from the item's allowInteraction flag, which is checked again on every bind.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemRating
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard

/**
 * The product's rating under its name: stars, the review count and the positive share; where interaction is allowed,
 * a tap opens the reviews (or, with no reviews yet, adding one), and the add-review text asks for a review.
 */
class ProductDetailsRatingVH(
    view: View,
    private val onReviewsListener: ViewProductReviewsCard.OnReviewsListener,
) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once; the !! makes holder creation fail if the layout lacks one of them.
     */
    private val stars: RatingBar = view.findViewById<RatingBar>(R.id.rbRating)!!
    private val count: TextView = view.findViewById<TextView>(R.id.tvReviewsCount)!!
    private val positive: TextView = view.findViewById<TextView>(R.id.tvPositiveRating)!!
    private val addReview: TextView = view.findViewById<TextView>(R.id.tvAddReview)!!

    fun bind(item: ProductDetailsItemRating) {
        stars.rating = item.rating
        // The count always shows, zero included, through the reviews_count string.
        count.text = itemView.context.getString(R.string.reviews_count, item.reviewsCount)
        positive.setTextAndVisibility(item.positiveRating)
        // The add-review text needs both its display flag and allowInteraction; its listener is
        // set even while it is hidden.
        addReview.isVisible = item.isPdRatingAddReviewTextDisplayed && item.allowInteraction
        addReview.setOnClickListener { onReviewsListener.onAddReviewClick(AddReviewStartingFlow.MAIN_PAGE) }
        // Passing null clears a listener left by a previous item, so a recycled row with
        // interaction off does nothing on tap.
        itemView.setOnClickListener(if (!item.allowInteraction) null else View.OnClickListener {
            // With one or more reviews the tap opens the list; with zero it starts adding a review
            // with MAIN_PAGE_BLANK, unlike the add-review text, which passes MAIN_PAGE.
            if (item.reviewsCount > 0) onReviewsListener.onMoreReviewsClick()
            else onReviewsListener.onAddReviewClick(AddReviewStartingFlow.MAIN_PAGE_BLANK)
        })
    }

    companion object {
        val layout = R.layout.item_product_details_rating
    }
}
