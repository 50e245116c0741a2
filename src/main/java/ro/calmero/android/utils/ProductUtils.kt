package ro.calmero.android.utils

import android.content.Context
import ro.calmero.android.R
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.Product

/**
 * What listings, recommendations and the cart read from a product for display and for adding it to the cart.
 */
object ProductUtils {

    /**
     * The promo pack a product goes to the cart with: the bundle its offer is sold in, if any.
     */
    @JvmStatic
    fun getPromoPackFromProduct(product: Product?): String? = product?.offer?.bundleFirst?.id

    /**
     * The push-statistics ref of a bundle opened for an offer.
     */
    @JvmStatic
    fun getBundlePushStatsRefUsing(productOfferId: Int): String = "bundle_$productOfferId"

    @JvmStatic
    fun hasPositiveDiscountPercentual(price: Price?): Boolean = (price?.discount?.percent ?: 0.0) > 0.0

    /**
     * The old price is shown only for a discount that is above zero and not hidden.
     */
    @JvmStatic
    fun shouldDisplayOldPrice(product: Product?): Boolean {
        val price = product?.offer?.price ?: return false
        return hasPositiveDiscountPercentual(price) && price.discount?.restrictedFromView != true &&
            price.initial > price.current
    }

    /**
     * The name shown for a product; a resealed offer's name says so.
     */
    @JvmStatic
    fun getProductName(context: Context, product: Product?, isResealed: Boolean): String? {
        val name = product?.name?.takeIf { it.isNotBlank() } ?: return null
        return if (isResealed) context.getString(R.string.product_name_resealed, name) else name
    }
}
