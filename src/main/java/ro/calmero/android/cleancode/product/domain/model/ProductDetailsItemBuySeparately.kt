/*
 * Builds the buy-separately row from the shown offer's bundleFirst, carrying the listing config
 * the row's products are shown with.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.holders.bundles.BundleFirst

/**
 * The offer's first package, with its products to be bought one by one.
 */
class ProductDetailsItemBuySeparately private constructor(
    val bundle: BundleFirst,
    val config: ProductListingConfig
) : DisplayableProductDetailsItem {

    override val SORT_ID = "buy_separately"

    companion object {
        /**
         * When the offer has no bundleFirst the result is null, and the row is left off the page.
         */
        fun create(item: ProductDomainLayer, config: ProductListingConfig): ProductDetailsItemBuySeparately? =
            item.displayOffer.bundleFirst?.let { ProductDetailsItemBuySeparately(it, config) }
    }
}
