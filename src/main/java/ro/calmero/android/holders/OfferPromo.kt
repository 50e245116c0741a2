package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A promo or loyalty campaign that lowers an offer's price: its texts, the discount it gives and its page.
 */
data class OfferPromo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("discount_cmp")
    val discountCmp: Int = 0,
    @SerializedName("url")
    val url: String? = null
) : Serializable
