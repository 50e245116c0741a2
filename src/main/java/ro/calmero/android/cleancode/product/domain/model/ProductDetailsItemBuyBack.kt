package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Buyback

/**
 * The buy-back offer of the shown offer: the user sends an old device and pays less for this one. The presenter builds it
 * when the buy-back card is on (is_buyback_redesign_enabled); the card drawn is ViewProductBuyBack, so isRedesign is false.
 */
class ProductDetailsItemBuyBack private constructor(val data: Buyback, val isRedesign: Boolean) :
    DisplayableProductDetailsItem {

    override val SORT_ID = "buyback"

    companion object {
        fun create(item: ProductDomainLayer): ProductDetailsItemBuyBack? =
            item.displayOffer.buyback?.let { ProductDetailsItemBuyBack(it, false) }
    }
}
