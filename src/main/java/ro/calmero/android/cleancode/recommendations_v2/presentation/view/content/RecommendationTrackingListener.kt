package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content

import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.Product

/**
 * Impressions and clicks of a recommendation row and of its products.
 */
interface RecommendationTrackingListener {
    fun trackRecImpression(shelf: Int, recType: String?)

    fun trackProductImpression(item: ProductRecommendationItem, rec: Recommendations)

    fun trackAdImpression(ad: ProductRecommendationItem, rec: Recommendations)

    fun trackProductClick(item: Product, pos: Int, shelf: Int, recType: String?)
}
