package ro.calmero.android.cleancode.product.presentation.listing.util

import ro.calmero.android.cleancode._common.extensions.isAdultOnly
import ro.calmero.android.cleancode.product.data.model.GiftItemModel
import ro.calmero.android.holders.Offer

/**
 * The ref that an add to cart sends: the page it starts from, the page's item (an offer id), the
 * chosen services' ids and the ref type, joined by "_" (services by "-"), for example
 * "product_123_45-46_2".
 */
fun createAddToCartRef(page: String?, pageId: String?, serviceIds: List<Int>?, refType: Int): String =
    listOfNotNull(page, pageId, serviceIds?.takeIf { it.isNotEmpty() }?.joinToString("-"), refType.toString())
        .joinToString("_")

/**
 * The gift products of every gift the offer comes with, masked when the offer is for adults only and the user has
 * not given the adult consent.
 */
fun getAllGiftModelsListFrom(offer: Offer?, hasUserAdultConsent: Boolean): List<GiftItemModel> =
    offer?.gifts.orEmpty().flatMap { it.products.orEmpty() }.map {
        GiftItemModel(it.image?.url, it.name, it.price, offer.isAdultOnly && !hasUserAdultConsent, it.part_number)
    }
