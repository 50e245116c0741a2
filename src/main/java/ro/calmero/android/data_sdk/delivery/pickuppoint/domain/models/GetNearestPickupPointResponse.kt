/*
 * Wraps nearest pickup point data, which defaults to null when omitted.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class GetNearestPickupPointResponse(
    val data: GetNearestPickupPointData? = null,
) : Serializable
