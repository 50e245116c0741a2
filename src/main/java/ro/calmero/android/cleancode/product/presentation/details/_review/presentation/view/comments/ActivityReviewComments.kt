package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.comments

import android.content.Context
import android.content.Intent

import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review

/**
 * One review with its comments.
 */
class ActivityReviewComments : EmagActivity() {

    companion object {
        const val EXTRA_REVIEW = "extra_review"

        fun getStartIntent(context: Context, review: Review): Intent =
            Intent(context, ActivityReviewComments::class.java).putExtra(EXTRA_REVIEW, review)
    }
}
