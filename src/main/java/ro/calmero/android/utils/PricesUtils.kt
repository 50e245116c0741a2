package ro.calmero.android.utils

object PricesUtils {

    /**
     * A price of zero (or none) costs nothing.
     */
    @JvmStatic
    fun isFree(price: Double?): Boolean = price == null || price == 0.0

    /**
     * The price as the app writes it, without a currency.
     */
    @JvmStatic
    fun buildSpannablePrice(price: Double): CharSequence = PriceUiBuilder.Builder(price).build()
}
