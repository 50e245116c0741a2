package ro.calmero.android.data_sdk.order.showroomreservation.domain

/**
 * orderId is the reservation's number, the one the customer gives in the showroom.
 */
data class ShowroomReservation(
    val orderId: String,
)
