package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Product

/**
 * The way to the product's other offers: how many there are besides the one shown.
 */
class ProductDetailsItemPickOffers private constructor(
    val product: Product,
    val otherOffersCount: Int,
    val representation: Boolean
) : DisplayableProductDetailsItem {

    override val SORT_ID = "pick_offers"

    companion object {
        fun create(item: ProductDomainLayer, representation: Boolean): ProductDetailsItemPickOffers? =
            (item.product.offersCount - 1).takeIf { it > 0 }?.let { ProductDetailsItemPickOffers(item.product, it, representation) }
    }
}
