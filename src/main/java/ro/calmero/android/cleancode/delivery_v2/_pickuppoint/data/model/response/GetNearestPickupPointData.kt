/*
 * Gson model for the data part of a nearest pickup point response: the point, its delivery
 * estimate intervals and extra info.
 */
package ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response

import com.google.gson.annotations.SerializedName

import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationIntervals
import ro.calmero.android.holders.PickupPoint

/**
 * Fields stay null when absent from the JSON; estimation intervals are read from the "estimates"
 * key or, alternatively, "intervals".
 */
data class GetNearestPickupPointData(
    @SerializedName("delivery_point")
    val pickupPoint: PickupPoint? = null,

    @SerializedName("estimates", alternate = ["intervals"])
    val estimationIntervals: DeliveryEstimationIntervals? = null,

    @SerializedName("extra_info")
    val extraInfo: ExtraInfo? = null)
{
    //// -- extraInfo --
    data class ExtraInfo(
        @SerializedName("eos_free_delivery_campaign")
        val promoBadgeImageUrl: String? = null)
}
