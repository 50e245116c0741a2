package ro.calmero.android.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import java.util.Locale

/**
 * Builds the text of a price: the value with two decimals, an optional prefix and currency, struck
 * through for an old price, in a colour of its own when one is given.
 */
class PriceUiBuilder private constructor() {

    class Builder(private val value: Double) {
        private var currency: String? = null
        private var prefix: String = ""
        private var strike = false
        private var priceColor: Int? = null

        fun withCurrency(currency: String?) = apply { this.currency = currency }

        fun withPrefix(prefix: String) = apply { this.prefix = prefix }

        fun strikePrice() = apply { strike = true }

        fun withPriceColor(color: Int) = apply { priceColor = color }

        fun build(): CharSequence {
            val text = prefix + String.format(Locale.ROOT, "%.2f", value) + (currency?.let { " $it" } ?: "")
            if (!strike && priceColor == null) return text
            return SpannableString(text).apply {
                if (strike) setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceColor?.let { setSpan(ForegroundColorSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
    }
}
