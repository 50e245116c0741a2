package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.bundles.BundleFirst

/**
 * The packages the offer shown is sold in; placed by its own sort id, or by the recommendations slot it was
 * moved to.
 */
data class ProductDetailsItemBundles(
    val bundles: List<BundleFirst>,
    val identifier: String,
    val recommendationSortId: String? = null
) : DisplayableProductDetailsItem {

    override val SORT_ID: String get() = recommendationSortId ?: identifier

    companion object {
        fun create(item: ProductDomainLayer, identifier: String): ProductDetailsItemBundles? {
            val bundles = item.displayOffer.bundles
            if (bundles.isNullOrEmpty()) return null
            return ProductDetailsItemBundles(bundles, identifier)
        }
    }
}
