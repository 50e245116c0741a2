package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content

import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.Product

/**
 * Impressions and clicks of a recommendation row and of its products.
 */
interface RecommendationTrackingListener {
    fun trackRecImpression(recIndex: Int, trackingAlias: String?)

    fun trackProductImpression(product: ProductRecommendationItem, rec: Recommendations)

    fun trackAdImpression(product: ProductRecommendationItem, rec: Recommendations)

    fun trackProductClick(product: Product, productIndex: Int, recIndex: Int, trackingAlias: String?)
}
