/*
 * Use case that loads pickup-point info for one locality as a Single, taking the locality id from
 * Params, asking PickupPointDataSource for it and passing that Single through doChecks from the
 * error-handling base class.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.source.PickupPointDataSource
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.PickupPointInfoResponse

class GetPickUpPointInfoTask(private val repo: PickupPointDataSource, errorHandler: ErrorHandler) :
    SingleUseCaseWithErrorHandler<PickupPointInfoResponse, GetPickUpPointInfoTask.Params>(errorHandler) {

    /**
     * A null Params throws IllegalArgumentException right here instead of being emitted through
     * the Single, so callers must always supply Params.
     */
    override fun buildUseCaseSingle(params: Params?): Single<PickupPointInfoResponse> {
        return params
            ?.run { doChecks(repo.getPickupPointInfo(localityId)) }
            ?: throw IllegalArgumentException("Params cannot be null.")
    }

    /**
     * Holds only the locality id passed to getPickupPointInfo.
     */
    data class Params(val localityId: String)

}
