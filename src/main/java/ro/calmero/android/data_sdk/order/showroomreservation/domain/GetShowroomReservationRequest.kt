package ro.calmero.android.data_sdk.order.showroomreservation.domain

/**
 * Reserves the offer in the showroom with this pickup-point common key.
 */
data class GetShowroomReservationRequest(
    val offerId: Int,
    val showroomCommonKey: String,
) : ShowroomReservationRequest()
