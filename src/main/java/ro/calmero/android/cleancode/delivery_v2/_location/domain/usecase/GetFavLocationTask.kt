/*
 * Passes the saved location straight through from the data source.
 */
package ro.calmero.android.cleancode.delivery_v2._location.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location

/**
 * Params are ignored, so any value or null may be given.
 */
class GetFavLocationTask(private val repo: LocationDataSource) : SingleUseCase<DataSourceResponse<Location>, Any>() {

    /**
     * The read happens only when the data source's Single is subscribed.
     */
    override fun buildUseCaseSingle(params: Any?): Single<DataSourceResponse<Location>> = repo.getFavLocation()
}
