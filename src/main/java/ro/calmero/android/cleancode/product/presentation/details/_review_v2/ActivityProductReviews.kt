/*
 * Hosts the product reviews screen: getStartIntent packs ProductReviewsArgs into the intent
 * extras, and onCreate passes those same extras to FragmentProductReviews as its arguments.
 */
package ro.calmero.android.cleancode.product.presentation.details._review_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import ro.calmero.android.R
import ro.calmero.android.features.reviews.productreview.args.ProductReviewsArgs

@AndroidEntryPoint
class ActivityProductReviews : Hilt_ActivityProductReviews() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_product_reviews)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragmentReviewsContainer, FragmentProductReviews::class.java, intent.extras, null)
                commit()
            }
        }
    }

    companion object {
        fun getStartIntent(context: Context, args: ProductReviewsArgs): Intent {
            val intent = Intent(context, ActivityProductReviews::class.java)
            intent.putExtras(args.toBundle())
            return intent
        }
    }
}
