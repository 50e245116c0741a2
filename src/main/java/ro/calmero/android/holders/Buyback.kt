package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The offer to take back the old product when the new one is delivered.
 */
data class Buyback(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("checkbox_text")
    val checkboxText: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("offer_sell_back_label")
    val offerSellBackLabel: String? = null,
    @SerializedName("cta_label")
    val ctaLabel: String? = null,
    @SerializedName("delivery_offer")
    val deliveryOffer: String? = null
) : Serializable
