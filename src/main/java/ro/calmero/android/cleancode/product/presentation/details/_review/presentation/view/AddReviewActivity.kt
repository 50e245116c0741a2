package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.content.Context
import android.content.Intent

import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.holders.Product

/**
 * Writes a new review of a product, or edits one of the user's reviews.
 */
class AddReviewActivity : EmagActivity() {

    companion object {
        const val EXTRA_PRODUCT = "extra_product"
        const val EXTRA_STARTING_FLOW = "extra_starting_flow"
        const val EXTRA_REVIEW = "extra_review"

        fun getStartIntent(context: Context, product: Product, startingFlow: AddReviewStartingFlow?): Intent =
            Intent(context, AddReviewActivity::class.java)
                .putExtra(EXTRA_PRODUCT, product)
                .putExtra(EXTRA_STARTING_FLOW, startingFlow)

        fun getStartIntent(context: Context, review: Review): Intent =
            Intent(context, AddReviewActivity::class.java).putExtra(EXTRA_REVIEW, review)
    }
}
