/*
 * Turns optional Recommendations into a product-details item: create returns null when there are
 * none, and otherwise wraps a copy carrying the given favorites pnks. Tracking state is read from
 * the wrapped recommendations, and the item sorts under compatibleProducts.
 */
package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

data class ProductDetailsItemAccessories private constructor(
    val recommendations: Recommendations
) : TrackableItem(), DisplayableProductDetailsItem,
    Serializable {
    companion object {
        fun create(
            item: Recommendations?,
            favoritesPnk: List<String> = emptyList()
        ): ProductDetailsItemAccessories? {
            return item?.let { ProductDetailsItemAccessories(it.copy(favoritesPnk = favoritesPnk)) }
        }
    }


    override val SORT_ID: String = "compatibleProducts"

    override fun hasBeenTracked(): Boolean {
        return recommendations.hasBeenTracked()
    }

}
