package ro.calmero.android.cleancode.delivery_v2._estimation.data.model

import com.google.gson.annotations.SerializedName

/** The intervals a delivery may arrive in; the default ones are its standard estimate. */
data class DeliveryEstimationIntervals(
    @SerializedName("default") val defaultIntervals: List<DeliveryEstimationInterval>? = null
)
