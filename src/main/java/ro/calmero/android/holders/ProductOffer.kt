package ro.calmero.android.holders

/**
 * The id of the offer shown for the product, 0 when there is no product.
 */
fun getOfferId(product: Product?): Int = product?.getOfferId() ?: 0

val Product.offerId: Int
    @JvmName("offerIdOf")
    get() = getOfferId()
