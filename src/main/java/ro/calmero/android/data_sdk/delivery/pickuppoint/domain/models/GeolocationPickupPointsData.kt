/*
 * Holds pickup points, a dispersion flag and eligible type names, all nullable.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class GeolocationPickupPointsData(
    val items: List<PickupPoint>? = null,
    val isDispersed: Boolean? = null,
    val eligiblePickupPointTypes: List<String>? = null
) : Serializable
