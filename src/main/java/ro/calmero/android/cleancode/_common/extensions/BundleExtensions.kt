package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.bundles.BundleFirst

/**
 * The packs that the offer (else the product's own) sells, keyed by its seller; empty when it sells none.
 */
fun Product.getBundles(offer: Offer?): Map<Vendor?, List<BundleFirst>> {
    val shown = offer ?: this.offer
    return shown.bundles.orEmpty().takeIf { it.isNotEmpty() }?.let { mapOf(shown.vendor to it) } ?: emptyMap()
}

/**
 * The ids of the extra services chosen with the offer. Services are chosen on the product page,
 * with the product's details; an offer on its own carries no choice, so this is null.
 */
val Offer.selectedExtraServicesItemIds: List<Int>?
    get() = null
