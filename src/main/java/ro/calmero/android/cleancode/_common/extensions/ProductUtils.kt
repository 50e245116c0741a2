package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.Product

/**
 * The address of the product's main picture, else of the first one in its gallery, else empty.
 */
fun Product.getFirstImageUrl(): String =
    image?.original ?: imageGallery?.firstNotNullOfOrNull { it.original }.orEmpty()
