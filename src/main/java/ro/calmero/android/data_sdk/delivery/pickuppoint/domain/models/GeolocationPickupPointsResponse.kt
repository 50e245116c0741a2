/*
 * Wraps pickup point data in a nullable field that defaults to null.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class GeolocationPickupPointsResponse(val data: GeolocationPickupPointsData? = null) : Serializable
