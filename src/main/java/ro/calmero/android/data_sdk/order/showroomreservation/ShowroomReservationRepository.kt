/*
 * One suspend call reserves an offer in a showroom and returns the answer mapped to a
 * ShowroomReservation, with errors carried in the Result.
 */
package ro.calmero.android.data_sdk.order.showroomreservation

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.showroomreservation.domain.ShowroomReservation

interface ShowroomReservationRepository {
    suspend fun reserveProductInShowroom(request: GetShowroomReservationRequest): Result<ApiResponse<ShowroomReservation>>
}
