package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.OfferWarranty
import ro.calmero.android.holders.ServiceItemsGroup

/**
 * The services sold with the product (extra warranty, ProtectPlus) with the user's pick of each, and the warranty the
 * seller gives.
 */
class ProductDetailsItemServices private constructor(
    val warranty: OfferWarranty?,
    val services: List<ServiceItemsGroup>,
    val isEuroPriceDisplayed: Boolean
) : DisplayableProductDetailsItem {

    override val SORT_ID = "extraWarranties"

    companion object {
        fun create(item: ProductDomainLayer, isEuroPriceDisplayed: Boolean): ProductDetailsItemServices? {
            val services = item.services.orEmpty()
            val warranty = item.displayOffer.warranties?.individual
            if (services.isEmpty() && warranty == null) return null
            return ProductDetailsItemServices(warranty, services, isEuroPriceDisplayed)
        }
    }
}
