package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable

/** The product-safety (GSPR) link of a card: the label of its row and the page it opens. */
data class ProductGSPRListingData(val gsprLabel: String, val gsprLink: String) : Serializable {
    companion object {
        fun create(buttonText: String, gsprUrl: String) = ProductGSPRListingData(buttonText, gsprUrl)
    }
}
