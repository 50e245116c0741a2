package ro.calmero.android.holders

/**
 * The id of the offer shown for the product, 0 when there is none.
 */
fun getOfferId(product: Product?): Int = product?.offerId ?: 0

val Product.offerId: Int
    @JvmName("offerIdOf")
    get() = getOfferId()
