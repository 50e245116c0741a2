/*
 * Shows a product card's star rating and review count, and hides the view when there is no
 * feedback or the rating is zero. bind computes the visibility in one expression whose visible
 * branch also fills the views.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.mergeAccessibilityContent
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.databinding.IncludeProductRatingsViewBinding

/** Product card ratings view. */
class ProductRatingsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

	private val binding =
		IncludeProductRatingsViewBinding.bind(
			inflate(context, R.layout.include_product_ratings_view, this),
		)

	init {
		orientation = HORIZONTAL
	}

	/** Binds the ratings for this card. */
	fun bind(feedback: ProductFeedback?) {

		// For example, a rating of 4.5 with 12 reviews shows "(12)", while missing reviews show
		// "(0)".
		visibility = if (feedback != null && feedback.rating != 0f) {
			val reviewsCount = feedback.reviews?.count ?: 0
			with(binding) {
				rbRating.rating = feedback.rating
				tvReviewsCount.text = "($reviewsCount)"
				// Read as one merged description, such as the review label followed by the count.
				val accessibilityDescription = "${context.getString(R.string.review_label)} $reviewsCount"
				mergeAccessibilityContent(accessibilityDescription)
			}
			VISIBLE
		} else {
			GONE
		}
	}
}
