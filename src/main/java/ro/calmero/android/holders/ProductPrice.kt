package ro.calmero.android.holders

import android.content.Context
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.PricesUtils

/**
 * The prices of a product as shown with one of its offers.
 */
data class ProductPrice(
    val product: Product,
    val offer: Offer
)

/**
 * The price lines of a product's offer: the reference prices (recommended retail, lowest recent price), the
 * initial and current price and the discount. A price the offer does not carry stays null.
 */
class ExtractedProductPrices(
    val recommendedRetailPriceBuilder: PriceUiBuilder.Builder?,
    val cmmpPriceBuilder: PriceUiBuilder.Builder?,
    val initialPriceBuilder: PriceUiBuilder.Builder?,
    val currentPriceUiBuilder: PriceUiBuilder.Builder?,
    val transitionUiBuilder: PriceUiBuilder.Builder?,
    val discount: CharSequence?
)

/**
 * Reads the offer's price: the initial price, struck through, only when it is above the current one; the lowest
 * recent (legal) price only where the fair price is shown; the discount in percent when the shop lets it show.
 */
fun ProductPrice.extractProductPrices(
    context: Context,
    shouldHaveFairPrice: Boolean,
    isEuroPriceDisplayed: Boolean
): ExtractedProductPrices {
    val price = offer.price
    val currency = PricesUtils.getNonNullCurrencyName(context, price?.currency)
    fun builder(value: Double) = PriceUiBuilder.Builder(value).withCurrency(currency)
    val initial = price?.takeIf { it.initial > it.current }?.let { builder(it.initial).strikePrice() }
    val legal = price?.legal?.takeIf { shouldHaveFairPrice }?.let { builder(it) }
    val discount = price?.discount?.takeIf { it.isVisible && it.percent > 0 }?.let { "-${it.percent.toInt()}%" }
    return ExtractedProductPrices(null, legal, initial, price?.let { builder(it.current) }, null, discount)
}

fun ExtractedProductPrices.getInitialPriceBuilder(): PriceUiBuilder.Builder? = initialPriceBuilder
