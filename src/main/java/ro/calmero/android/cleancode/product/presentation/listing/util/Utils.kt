package ro.calmero.android.cleancode.product.presentation.listing.util

/**
 * The ref that an add to cart sends: the page it starts from, the page's item (an offer id), the
 * chosen services' ids and the ref type, joined by "_" (services by "-"), for example
 * "product_123_45-46_2".
 */
fun createAddToCartRef(page: String?, pageId: String?, serviceIds: List<Int>?, refType: Int): String =
    listOfNotNull(page, pageId, serviceIds?.takeIf { it.isNotEmpty() }?.joinToString("-"), refType.toString())
        .joinToString("_")
