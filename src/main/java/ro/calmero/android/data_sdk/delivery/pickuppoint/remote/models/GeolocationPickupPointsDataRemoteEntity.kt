/*
 * Gson payload pairing a pickup point list with an is_dispersed flag and eligible point types kept
 * as raw strings.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three properties are nullable with null defaults, so callers must handle missing keys
 * themselves.
 */
data class GeolocationPickupPointsDataRemoteEntity(
    @SerializedName("items") val items: List<PickupPointRemoteEntity>? = null,
    @SerializedName("is_dispersed") val isDispersed: Boolean? = null,
    @SerializedName("eligible_pickup_point_type") val eligiblePickupPointTypes: List<String>? = null
) : Serializable
