package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content

import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem

/**
 * What the screen does when a product card of a recommendation row is used.
 */
interface ProductRecommendationListener {
    fun onFavoriteRecommendationsClick(isChecked: Boolean, recProduct: ProductRecommendationItem, position: Int)

    fun onProductRecommendationsClick(recProduct: ProductRecommendationItem, position: Int)

    fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem)
}
