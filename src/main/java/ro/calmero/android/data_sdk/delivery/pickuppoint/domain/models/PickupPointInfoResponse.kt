/*
 * Wraps a single pickup point, which defaults to null when absent.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class PickupPointInfoResponse(
    val pickupPointInfo: PickupPoint? = null
) : Serializable
