package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product

/**
 * The address of the product's main picture, else of the first one in its gallery, else empty.
 */
fun Product.getFirstImageUrl(): String =
    image?.original ?: imageGallery?.firstNotNullOfOrNull { it.original }.orEmpty()

/**
 * The shop flags this offer's price as not fair.
 */
fun Offer.hasUnfairPrice(): Boolean = flags?.unfairPrice == true

/**
 * A resealed offer is a used one.
 */
fun Offer.isOfferResealed(): Boolean = flags?.isUsed == true

/**
 * The offer can be had only in a showroom.
 */
fun Offer.hasOnlyInShowroomFlag(): Boolean = availability?.code == SHOWROOM_ONLY

fun Product.hasOnlyInShowroomFlag(): Boolean = offer.hasOnlyInShowroomFlag()

private const val SHOWROOM_ONLY = "showroom_only"
