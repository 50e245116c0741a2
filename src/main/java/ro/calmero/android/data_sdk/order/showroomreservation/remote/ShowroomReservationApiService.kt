/*
 * Declares the HTTP endpoint for showroom reservations.
 */
package ro.calmero.android.data_sdk.order.showroomreservation.remote

import retrofit2.http.Body
import retrofit2.http.POST
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.showroomreservation.remote.data.ShowroomReservationRemoteEntity
import ro.calmero.android.data_sdk.order.showroomreservation.remote.data.ShowroomReservationRequestBodyRemoteEntity

internal interface ShowroomReservationApiService {

    /**
     * POSTs the serialized body to showroom-reservations, relative to the service's base URL, and
     * returns the parsed ApiResponse.
     */
    @POST("showroom-reservations")
    suspend fun reserveProductInShowroom(
        @Body requestBody: ShowroomReservationRequestBodyRemoteEntity,
    ): ApiResponse<ShowroomReservationRemoteEntity>
}
