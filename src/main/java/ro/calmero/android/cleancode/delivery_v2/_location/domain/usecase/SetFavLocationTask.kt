/*
 * Saves a locality and a region together as the favourite location through the data source.
 */
package ro.calmero.android.cleancode.delivery_v2._location.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource

class SetFavLocationTask(private val repo: LocationDataSource) : CompletableUseCase<SetFavLocationTask.Params>() {

    /**
     * Null params throw from this method itself instead of producing a failed Completable.
     */
    override fun buildUseCaseCompletable(params: Params?): Completable =
        params?.let { repo.setFavLocation(it.locality, it.region) } ?: throw IllegalArgumentException("Params cannot be null")

    /**
     * Either field may be null. The repository then clears that part of the saved location.
     */
    data class Params(val locality: Locality?, val region: Region?)
}
