/*
 * Shows a reviews-distribution row in one of two card variants, chosen by the remote-config
 * boolean "is_reviews_pd_simplified_enabled", read once per holder. init hides the unused card and
 * gives the reviews listener, with the MAIN_DETAILS_WIDGET flow, only to the visible one. bind
 * sends the item to that same card and records a reviews-visible tracking event each time it runs.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCardSimplified
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager

class ProductDetailsReviewsDistributionVH(
    view: View,
    onReviewsListener: ViewProductReviewsCard.OnReviewsListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This flag must stay
     * above init, or init would read it as false.
     */
    private val isReviewsPDSimplified = RemoteConfigInjection.provideRemoteConfigAdapter()
        .getBoolean("is_reviews_pd_simplified_enabled")

    companion object {
        val RES_ID_LAYOUT = R.layout.item_product_details_reviews_distribution
    }

    init {
        // The !! throws NullPointerException if the inflated layout lacks this id.
        itemView.findViewById<ViewProductReviewsCard>(R.id.viewProductCard)!!.also {
            it.isVisible = !isReviewsPDSimplified
            if (!isReviewsPDSimplified) it.setReviewsListener(onReviewsListener, AddReviewStartingFlow.MAIN_DETAILS_WIDGET)
        }

        itemView.findViewById<ViewProductReviewsCardSimplified>(R.id.viewProductCardSimplified)!!.also {
            it.isVisible = isReviewsPDSimplified
            if (isReviewsPDSimplified) it.setReviewsListener(onReviewsListener, AddReviewStartingFlow.MAIN_DETAILS_WIDGET)
        }
    }

    fun bind(item: ProductDetailsItemReviewsDistribution) {
        // Runs on every bind, so a recycled holder scrolled back into view tracks again.
        TrackingManager.trackReviewsVisible(TrackableProduct.fromProduct(item.product))

        // Uses the same flag as init, so the card that gets the data is the visible one holding
        // the listener.
        if (isReviewsPDSimplified) {
            itemView.findViewById<ViewProductReviewsCardSimplified>(R.id.viewProductCardSimplified)!!.bind(item = item)
        } else {
            itemView.findViewById<ViewProductReviewsCard>(R.id.viewProductCard)!!.bind(item = item)
        }
    }
}
