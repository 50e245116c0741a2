package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName

/**
 * The estimated delivery of a product: from start to stop, ISO dates.
 */
data class DeliveryETAInterval(
    @SerializedName("start")
    val start: String?,
    @SerializedName("stop")
    val stop: String?
)
