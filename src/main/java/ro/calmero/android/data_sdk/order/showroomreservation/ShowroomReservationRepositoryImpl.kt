/*
 * Asks the remote data source for a reservation and maps the remote entity in its response to the
 * domain ShowroomReservation. The mapping reads only orderId, and it arrives null whenever the
 * answer has no order_id, because the remote entity's field defaults to null.
 */
package ro.calmero.android.data_sdk.order.showroomreservation

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk._common.mapResult
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.showroomreservation.domain.ShowroomReservation
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationRemoteDS

/**
 * Internal, so other modules reach it only through ShowroomReservationRepository.
 */
@Singleton
internal class ShowroomReservationRepositoryImpl @Inject constructor(
    private val remoteDS: ShowroomReservationRemoteDS,
) : ShowroomReservationRepository {

    /**
     * An answer without an order id is a failure: there is no reservation to show.
     */
    override suspend fun reserveProductInShowroom(
        request: GetShowroomReservationRequest,
    ): Result<ApiResponse<ShowroomReservation>> =
        remoteDS.reserveProductInShowroom(request)
            .mapResult { ShowroomReservation(orderId = requireNotNull(it.orderId)) }
}
