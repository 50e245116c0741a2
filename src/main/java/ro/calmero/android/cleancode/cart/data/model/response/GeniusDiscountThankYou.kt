package ro.calmero.android.cleancode.cart.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Genius discount card of the order's thank-you page: its text, button and image.
 */
data class GeniusDiscountThankYou(
    @SerializedName("body") val body: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("button_link") val buttonLink: String? = null,
    @SerializedName("image") val image: String? = null
) : Serializable
