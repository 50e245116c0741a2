/*
 * Narrows the saved location to its locality and keeps the source type the data source reported.
 */
package ro.calmero.android.cleancode.delivery_v2._location.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource

/** The locality of the user's saved location (null when none is saved). */
class GetFavLocalityTask(private val repo: LocationDataSource) : SingleUseCase<DataSourceResponse<Locality?>, Any>() {

    /**
     * The region and coordinates are dropped. When no locality is saved, the response carries
     * null.
     */
    override fun buildUseCaseSingle(params: Any?): Single<DataSourceResponse<Locality?>> =
        repo.getFavLocation().map { DataSourceResponse(it.data.locality, it.dataSourceType) }
}
