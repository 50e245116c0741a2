package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

/** What a card knows of the recommendation it came from: whether it is promoted (an ad) and its item. */
data class RecProductListingData(
    val isPromoted: Boolean,
    val recInfo: ProductRecommendationItem?,
    val recommendation: Recommendations?,
    val useNewStyle: Boolean
) : Serializable {
    companion object {
        fun create(isPromoted: Boolean, recInfo: ProductRecommendationItem?, recommendation: Recommendations?, isFashionRecEnabled: Boolean) =
            RecProductListingData(isPromoted, recInfo, recommendation, isFashionRecEnabled)
    }
}
