/*
 * Server postal code item; the JSON keys sub_name, pickup_points and postal_code map to
 * differently named Kotlin properties.
 */
package ro.calmero.android.data_sdk.delivery.location.remote.data

import com.google.gson.annotations.SerializedName

data class PostalCodeRemoteEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("sub_name") val subName: String? = null,
    @SerializedName("pickup_points") val pickupPointsCount: Int = 0,
    @SerializedName("postal_code") val postalCodeValue: String? = null,
)
