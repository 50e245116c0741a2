package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.holders.Offer

/** The trade-in note of a card, shown when the offer can be bought with an old product given back. */
data class ProductListingBuyBack(val isNewDesign: Boolean) : Serializable {
    // Whether the user ticked the trade-in box of the card.
    var checked: Boolean = false

    companion object {
        fun create(offer: Offer?, isBuyBackOnProductPageEnabled: Boolean): ProductListingBuyBack? =
            ProductListingBuyBack(isBuyBackOnProductPageEnabled).takeIf { offer?.flags?.sellBack == true }
    }
}
