package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.bundles.BundleFirst

/**
 * The packages the offer shown is sold in.
 */
class ProductDetailsItemBundles private constructor(
    val bundles: List<BundleFirst>,
    override val SORT_ID: String
) : DisplayableProductDetailsItem {

    companion object {
        fun create(item: ProductDomainLayer, identifier: String): ProductDetailsItemBundles? {
            val bundles = item.displayOffer.bundles
            if (bundles.isNullOrEmpty()) return null
            return ProductDetailsItemBundles(bundles, identifier)
        }
    }
}
