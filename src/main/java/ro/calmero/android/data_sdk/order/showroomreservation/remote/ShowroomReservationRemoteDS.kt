/*
 * Declares the remote reservation call. It returns the remote entity inside an ApiResponse,
 * wrapped in a Result.
 */
package ro.calmero.android.data_sdk.order.showroomreservation.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.showroomreservation.remote.data.ShowroomReservationRemoteEntity

internal interface ShowroomReservationRemoteDS {
    suspend fun reserveProductInShowroom(request: GetShowroomReservationRequest): Result<ApiResponse<ShowroomReservationRemoteEntity>>
}
