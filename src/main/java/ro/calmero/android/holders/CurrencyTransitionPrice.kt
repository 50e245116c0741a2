package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A price also shown in the currency the shop is moving to.
 */
data class CurrencyTransitionPrice(
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("currency")
    val currency: Currency? = null
) : Serializable
