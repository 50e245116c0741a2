/*
 * Gson model holding delivery estimation intervals in four lists, each read from its own JSON key.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every list defaults to null, so a key missing from the payload leaves that list null rather than
 * empty.
 */
data class DeliveryEstimationIntervalsRemoteEntity(
    @SerializedName("default") val defaultIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null,
    @SerializedName("same_day") val sameDayIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null,
    @SerializedName("scheduled_delivery") val scheduledIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null,
    @SerializedName("courier_6h") val courier6hIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null,
) : Serializable
