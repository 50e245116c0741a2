package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.bundles.BundleFirst

/**
 * One row of the bundle listing: a pack, the seller that sells it and, for an offer delivered by
 * the shop for its seller, the one that delivers it.
 */
data class ProductBundleItem(
    val soldBy: Vendor?,
    val deliveredBy: Vendor?,
    val bundle: BundleFirst?
)
