package ro.calmero.android.utils

object PricesUtils {

    /**
     * A price of zero (or none) costs nothing.
     */
    @JvmStatic
    fun isFree(price: Double?): Boolean = price == null || price == 0.0
}
