package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A campaign note on an offer; type "bf_out_of_stock" carries the price the product had.
 */
data class OfferBanner(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("redirect_url")
    val redirectUrl: String? = null,
    @SerializedName("deep_link")
    val deepLink: String? = null,
    @SerializedName("price")
    val price: Double? = null
) : Serializable
