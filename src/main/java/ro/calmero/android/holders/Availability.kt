package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Stock state of an offer: a code such as "in_stock" or "showroom_only" and the text shown for it.
 */
data class Availability(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("text")
    val text: String? = null,
    // the showrooms where a showroom-only offer waits
    @SerializedName("showrooms")
    val showrooms: List<PickupPoint>? = null
) : Serializable
