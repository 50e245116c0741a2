package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.content.Context
import android.content.Intent

import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser

/**
 * The reviews that one user wrote: the signed-in user's, or another user's by hash.
 */
class ActivityUserReviews : EmagActivity() {

    companion object {
        const val EXTRA_USER = "extra_user"
        const val EXTRA_USER_HASH = "extra_user_hash"

        fun getStartIntent(context: Context, user: ProductReviewUser?, userHash: String?): Intent =
            Intent(context, ActivityUserReviews::class.java)
                .putExtra(EXTRA_USER, user)
                .putExtra(EXTRA_USER_HASH, userHash)
    }
}
