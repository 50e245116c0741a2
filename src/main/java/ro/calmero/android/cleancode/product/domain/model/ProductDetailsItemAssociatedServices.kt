package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Product

/**
 * A service product (such as installation) that can be bought with the product, one row each.
 */
class ProductDetailsItemAssociatedServices private constructor(val service: Product, override val SORT_ID: String) :
    DisplayableProductDetailsItem {

    companion object {
        fun createAll(product: Product, maxCount: Int): List<ProductDetailsItemAssociatedServices> =
            product.associatedServices.orEmpty().take(maxCount).map { ProductDetailsItemAssociatedServices(it, "associated_services") }
    }
}
