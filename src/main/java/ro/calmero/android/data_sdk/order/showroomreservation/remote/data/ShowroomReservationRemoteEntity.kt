/*
 * The remote answer to a reservation; orderId is null when the answer carries no order_id.
 */
package ro.calmero.android.data_sdk.order.showroomreservation.remote.data

import com.google.gson.annotations.SerializedName

data class ShowroomReservationRemoteEntity(
    @SerializedName("order_id") val orderId: String? = null,
)
