package ro.calmero.android.cleancode.checkout.payment.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One currency a card can pay in: 1 baseCurrency is rate toCurrency. The default currency needs no conversion.
 */
data class ExchangeRate(
    @SerializedName("base_currency")
    val baseCurrency: String? = null,
    @SerializedName("to_currency")
    val toCurrency: String? = null,
    @SerializedName("rate")
    val fxRate: Double = 0.0,
    @SerializedName("default_currency")
    val isBaseCurrency: Boolean? = null
) : Serializable {
    val rate: Double get() = fxRate

    val defaultCurrency: Boolean? get() = isBaseCurrency
}
