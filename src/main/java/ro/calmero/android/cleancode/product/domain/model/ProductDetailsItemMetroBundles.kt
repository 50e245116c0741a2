/*
 * Wraps the packages of a metro offer as their own row.
 */
package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.bundles.BundleFirst

/**
 * The packages of a wholesale (metro) offer.
 */
class ProductDetailsItemMetroBundles private constructor(val bundles: List<BundleFirst>) : DisplayableProductDetailsItem {

    override val SORT_ID = "metro_bundles"

    companion object {
        fun create(item: ProductDomainLayer): ProductDetailsItemMetroBundles? {
            val bundles = item.displayOffer.bundles
            // Both conditions are needed: the offer's metro flag must be true, where null flags or
            // a null isMetro count as false, and the offer must have bundles.
            if (item.displayOffer.flags?.isMetro != true || bundles.isNullOrEmpty()) return null
            return ProductDetailsItemMetroBundles(bundles)
        }
    }
}
