package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The Genius subscription offered with the cart, and the page that sells it. */
data class GeniusUpsell(
    @SerializedName("has_offer") val hasOffer: Boolean = false,
    @SerializedName("landing") val landing: Landing? = null
) : Serializable {
    data class Landing(@SerializedName("cta_text") val ctaText: String? = null) : Serializable
}
