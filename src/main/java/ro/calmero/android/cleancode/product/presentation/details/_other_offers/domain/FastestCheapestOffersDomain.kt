package ro.calmero.android.cleancode.product.presentation.details._other_offers.domain

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.holders.Product

/**
 * The product page's widget of the other offers that arrive soonest and cost least, each a listing card.
 */
class FastestCheapestOffersDomain private constructor(
    val otherOffers: List<ProductListingModel>?,
    val isOtherOffersRedesignWithoutOpenEnabled: Boolean
) : DisplayableProductDetailsItem {

    override val SORT_ID = "fastest_cheapest_offers"

    companion object {
        /**
         * None when no offer other than the page's own is left.
         */
        fun create(
            data: List<Product>?,
            originalProduct: Product,
            productListingConfig: ProductListingConfig,
            isOtherOffersRedesignWithoutOpenEnabled: Boolean
        ): FastestCheapestOffersDomain? = data.orEmpty()
            .filter { it.offer.id != originalProduct.offer.id }
            .map { ProductListingModel.create(it, productListingConfig, sortId = "fastest_cheapest_offers") }
            .takeIf { it.isNotEmpty() }
            ?.let { FastestCheapestOffersDomain(it, isOtherOffersRedesignWithoutOpenEnabled) }
    }
}
