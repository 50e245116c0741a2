/*
 * Describes one pickup point as Gson decodes it: identity, coordinates, address, region and
 * locality, weekly schedule, and classification codes. Every property but one is nullable, so
 * partial JSON still parses. Implementing DeliveryItem lets checkout code treat it as a delivery
 * item.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ro.calmero.android.cleancode.checkout_new.domain.model.DeliveryItem
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocalityRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocationCoordinatesRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.RegionRemoteEntity

data class PickupPointRemoteEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("coordinates") val coordinates: LocationCoordinatesRemoteEntity? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("region") val region: RegionRemoteEntity? = null,
    @SerializedName("locality") val locality: LocalityRemoteEntity? = null,
    @SerializedName("schedule") val schedule: WeeklyScheduleRemoteEntity? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("group") val group: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("common_key") val commonKey: String? = null,
    @SerializedName("is_active") val _isActive: Int? = null,
    @SerializedName("high_demand") var isBusy: Boolean = false,
) : Serializable, DeliveryItem
