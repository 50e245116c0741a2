/*
 * Gson-mapped delivery estimate payload holding a locality, a region and a DeliveryETAInterval
 * estimate. It also holds a pickup point read from the pickup_point key into the showroom
 * property. All of these are nullable and have no defaults.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName

import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.holders.PickupPoint

data class ProductDeliveryEstimateData(
    @SerializedName("locality")
    val locality: Locality?,
    @SerializedName("region")
    val region: Region?,
    @SerializedName("estimate")
    val estimate: DeliveryETAInterval?,
    @SerializedName("pickup_point")
    val showroom: PickupPoint?
)
