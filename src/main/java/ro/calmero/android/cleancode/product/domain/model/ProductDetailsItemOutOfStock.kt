/*
 * Builds the details-page row for an offer that cannot be ordered, keeping the product, whether
 * campaigns show, and the sort id the caller picks.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Product

/**
 * Shown when the offer shown can't be ordered.
 */
class ProductDetailsItemOutOfStock private constructor(
    val product: Product,
    val showCampaigns: Boolean,
    override val SORT_ID: String
) : DisplayableProductDetailsItem {

    companion object {
        /**
         * Returns null whenever the shown offer may be ordered, so the row exists only for offers
         * that cannot be.
         */
        fun create(item: ProductDomainLayer, showCampaigns: Boolean, identifier: String): ProductDetailsItemOutOfStock? =
            if (item.mayBeOrdered) null else ProductDetailsItemOutOfStock(item.product, showCampaigns, identifier)
    }
}
