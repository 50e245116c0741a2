package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable

/** The product-safety (GSPR) link of a card: the button's text and the page it opens. */
data class ProductGSPRListingData(val buttonText: String, val gsprUrl: String) : Serializable {
    companion object {
        fun create(buttonText: String, gsprUrl: String) = ProductGSPRListingData(buttonText, gsprUrl)
    }
}
