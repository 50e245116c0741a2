/*
 * Gson model bundling a pickup point, its estimation intervals and extra info, each nullable and
 * null by default.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads the intervals from either estimates or intervals through alternate, but serialization
 * writes only estimates.
 */
data class GetNearestPickupPointDataRemoteEntity(
    @SerializedName("delivery_point") val pickupPoint: PickupPointRemoteEntity? = null,
    @SerializedName("estimates", alternate = ["intervals"]) val estimationIntervals: DeliveryEstimationIntervalsRemoteEntity? = null,
    @SerializedName("extra_info") val extraInfo: NearestPickupPointExtraInfoRemoteEntity? = null,
) : Serializable
