/*
 * Builds the promo or loyalty card for product details from the product's display offer. Instances
 * are built through create, which returns null when no card should appear.
 */
package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductPromo
import ro.calmero.android.cleancode.product.presentation.listing.util.getPromoModelFrom

/**
 * Promo or loyalty card, indicating the discount on the product.
 */
data class ProductDetailsItemPromoLoyalty private constructor(val data: ViewProductPromo.PromoCampaignModel) :
    DisplayableProductDetailsItem, Serializable {
    override val SORT_ID = "benefits"

    companion object {

        fun create(item: ProductDomainLayer): ProductDetailsItemPromoLoyalty? {
            val loyalty = item.displayOffer.loyalty
            // A card is made only when a loyalty offer exists and its discountCmp is above 0.
            // Without a loyalty offer, or with a discountCmp of 0 or less, create returns null.
            if (loyalty != null && loyalty.discountCmp > 0) return ProductDetailsItemPromoLoyalty(
                data = loyalty.getPromoModelFrom()
            )
            return null
        }

    }
}
