package ro.calmero.android.utils

import android.content.Context
import ro.calmero.android.R
import ro.calmero.android.holders.Currency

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

    /**
     * The currency's name as shown, else the shop's own currency.
     */
    @JvmStatic
    fun getNonNullCurrencyName(context: Context, currency: Currency?): String =
        currency?.name?.display ?: currency?.name?.default ?: context.getString(R.string.currency)

    /**
     * The value with its currency, struck through when it is an old price.
     */
    @JvmStatic
    fun buildSpannableStringPrice(value: Double, currencyName: String?, strike: Boolean): CharSequence =
        PriceUiBuilder.Builder(value).withCurrency(currencyName).apply { if (strike) strikePrice() }.build()
}
