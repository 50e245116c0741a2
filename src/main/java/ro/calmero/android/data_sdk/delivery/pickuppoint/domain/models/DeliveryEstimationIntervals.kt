/*
 * Groups four optional interval lists, one list per field.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

/**
 * Null means a list is absent, which differs from an empty list.
 */
data class DeliveryEstimationIntervals(
    val defaultIntervals: List<DeliveryEstimationInterval>? = null,
    val sameDayIntervals: List<DeliveryEstimationInterval>? = null,
    val scheduledIntervals: List<DeliveryEstimationInterval>? = null,
    val courier6hIntervals: List<DeliveryEstimationInterval>? = null
) : Serializable
