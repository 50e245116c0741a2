/*
 * Gson-mapped payload of pickup points, an is_dispersed flag and the eligible pickup point types,
 * all nullable and null by default.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName

import ro.calmero.android.holders.PickupPoint

data class GeolocationPickupPointsData(
    @SerializedName("items")
    val items: List<PickupPoint>? = null,
    @SerializedName("is_dispersed")
    val isDispersed: Boolean? = null,
    @SerializedName("eligible_pickup_point_type")
    val eligiblePickupPointTypes: List<String>? = null
)
