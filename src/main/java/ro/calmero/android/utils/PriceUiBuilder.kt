package ro.calmero.android.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import java.util.Locale

/**
 * Builds the text of a price: the value with two decimals, an optional prefix and currency, struck
 * through for an old price.
 */
class PriceUiBuilder private constructor() {

    class Builder(private val value: Double) {
        private var currency: String? = null
        private var prefix: String = ""
        private var strike = false

        fun withCurrency(currency: String?) = apply { this.currency = currency }

        fun withPrefix(prefix: String) = apply { this.prefix = prefix }

        fun strikePrice() = apply { strike = true }

        fun build(): CharSequence {
            val text = prefix + String.format(Locale.ROOT, "%.2f", value) + (currency?.let { " $it" } ?: "")
            if (!strike) return text
            return SpannableString(text).apply { setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }
}
