package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig

/** What a card shows inside a microsite: its "see details" button text and the out-of-stock picture. */
data class MicrositeProductListingData(
    val seeDetailsLabel: String? = null,
    val outOfStockImageUrl: String? = null
) : Serializable {
    companion object {
        fun create(config: ProductListingConfig) = MicrositeProductListingData()
    }
}
