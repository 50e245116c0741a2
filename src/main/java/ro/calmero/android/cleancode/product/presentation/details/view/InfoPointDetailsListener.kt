/*
 * When the reviews info-point bottom sheet reports a details click, this opens the link in
 * WebViewActivity. The context it uses comes from the fragment's runWithContext.
 */
package ro.calmero.android.cleancode.product.presentation.details.view

import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointBottomSheet

class InfoPointDetailsListener(private val fragment: FragmentProductDetails)
    : ReviewsInfoPointBottomSheet.ReviewsInfoPointListener {

    override fun onDetailsClick(link: String) {
        fragment.runWithContext { ctx ->
            WebViewActivity.launch(ctx, link)
        }
    }
}
