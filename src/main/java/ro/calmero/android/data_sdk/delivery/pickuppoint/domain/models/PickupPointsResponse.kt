/*
 * Wraps a list of pickup points; the list defaults to null, not empty.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class PickupPointsResponse(
    val pickupPoints: List<PickupPoint>? = null
) : Serializable
