package ro.calmero.android.cleancode.recommendations_v2.domain.model

import java.io.Serializable
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.holders.Product

/**
 * A product of a recommendation row, at index in it, with what the card shows beside it.
 */
data class ProductRecommendationItem(
    val product: Product,
    val index: Int,
    var isFavorite: Boolean = false,
    val isAd: Boolean = false,
    val shouldDisplayAddToCart: Boolean = false,
    var trackingAlias: String? = null,
    val scenarioId: Int? = null,
    val recId: String? = null,
    val provider: String? = null,
    // a product of an accessories row (the NewATC layout) rather than of a plain recommendations row
    val isAccessoriesRecommendation: Boolean = false,
    // the ad's second id, sent with an ad's tracking
    val adIdRight: String? = null,
    // whether the card offers its favourite button
    val isRecommendationsFavoriteEnabled: Boolean = false
) : TrackableItem(), Serializable {

    // the index of the row the card was last drawn in
    var linePosition: Int? = null

    val hasUnfairPrice: Boolean
        get() = product.offer.hasUnfairPrice()
}
