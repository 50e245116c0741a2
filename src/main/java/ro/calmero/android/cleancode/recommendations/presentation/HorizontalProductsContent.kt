package ro.calmero.android.cleancode.recommendations.presentation

import ro.calmero.android.holders.Product

/**
 * The view that draws the products of a horizontal line and reports their taps and binds.
 */
interface HorizontalProductsContent {
    fun setProducts(products: List<Product>, isRecommendationsFavoriteEnabled: Boolean = false)

    fun setProductCallback(callback: ProductItemListener?)

    fun setProductViewStateCallback(callback: ProductItemStateListener?)
}
