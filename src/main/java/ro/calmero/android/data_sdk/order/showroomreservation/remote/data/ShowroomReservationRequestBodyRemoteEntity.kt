/*
 * The body of the reservation POST, serialized under the names offer_id and common_key.
 */
package ro.calmero.android.data_sdk.order.showroomreservation.remote.data

import com.google.gson.annotations.SerializedName

data class ShowroomReservationRequestBodyRemoteEntity(
    @SerializedName("offer_id") val offerId: Int,
    @SerializedName("common_key") val showroomCommonKey: String,
)
