/*
 * Combines one pickup point, its estimation intervals and extra info, and any part may be null.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class GetNearestPickupPointData(
    val pickupPoint: PickupPoint? = null,
    val estimationIntervals: DeliveryEstimationIntervals? = null,
    val extraInfo: NearestPickupPointDataExtraInfo? = null
) : Serializable
