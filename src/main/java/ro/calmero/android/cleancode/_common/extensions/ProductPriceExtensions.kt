package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ProductPrice

/**
 * The product's prices as shown with the given offer.
 */
fun Product.buildProductPrice(offer: Offer): ProductPrice = ProductPrice(this, offer)

/**
 * Whether the offer comes as a pack with other products.
 */
val Offer.hasBundle: Boolean
    get() = bundleFirst?.items.isNullOrEmpty().not()

/**
 * The picture of the resealed item itself, when its seller gave one.
 */
fun Offer.getResealedImageForListing(): String? = image?.url

/**
 * The explanation shown behind a price's info icon: the seller's own words on the offer.
 */
fun Offer?.getInfoText(): String? = this?.description?.offerLabel
