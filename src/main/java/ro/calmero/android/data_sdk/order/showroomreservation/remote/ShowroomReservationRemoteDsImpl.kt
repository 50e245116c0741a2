/*
 * Builds the POST body from the domain request and sends it through ShowroomReservationApiService.
 * Wrapping the outcome in a Result is left to makeApiCall.
 */
package ro.calmero.android.data_sdk.order.showroomreservation.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.showroomreservation.remote.data.ShowroomReservationRemoteEntity
import ro.calmero.android.data_sdk.order.showroomreservation.remote.data.ShowroomReservationRequestBodyRemoteEntity

/**
 * One instance per component, reusing the single injected API service.
 */
@Singleton
internal class ShowroomReservationRemoteDsImpl @Inject constructor(
    private val showroomReservationApiService: ShowroomReservationApiService,
) : ShowroomReservationRemoteDS {

    override suspend fun reserveProductInShowroom(
        request: GetShowroomReservationRequest,
    ): Result<ApiResponse<ShowroomReservationRemoteEntity>> =
        makeApiCall {
            // Only offerId and showroomCommonKey are sent, serialized as offer_id and common_key.
            showroomReservationApiService.reserveProductInShowroom(
                ShowroomReservationRequestBodyRemoteEntity(request.offerId, request.showroomCommonKey)
            )
        }
}
