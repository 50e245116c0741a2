/*
 * Holder for the reviews summary header. The inflated root must itself be a
 * ViewProductReviewsCard, since both the listener setup and binding cast itemView to it. The
 * listener is attached once at creation with the MAIN_PAGE starting flow. Each bind passes the
 * feedback, possibly null, straight to the card.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard

class ProductReviewsHeaderVH(
    itemView: View,
    onReviewsListener: ViewProductReviewsCard.OnReviewsListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        val RES_LAYOUT_ID: Int = R.layout.item_product_feedback_header

    }

    init {
        (itemView as ViewProductReviewsCard).setReviewsListener(
            onReviewsListener,
            AddReviewStartingFlow.MAIN_PAGE
        )
    }

    fun bind(
        productFeedback: ProductFeedback?
    ) {
        (itemView as ViewProductReviewsCard).bind(productFeedback)
    }
}
