/*
 * Wraps the product's GSPR data as a row of the page.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.ProductGspr

/**
 * The link to the product's safety page (GSPR).
 */
class ProductDetailsItemGspr private constructor(val data: ProductGspr) : DisplayableProductDetailsItem {

    override val SORT_ID = "gspr"

    companion object {
        /**
         * GSPR data without a url gives null, so no row has a link with nowhere to go.
         */
        fun create(item: ProductDomainLayer): ProductDetailsItemGspr? =
            item.product.gspr?.takeIf { it.url != null }?.let { ProductDetailsItemGspr(it) }
    }
}
