/*
 * Builds a Completable that saves a region as the favourite through LocationDataSource, taking the
 * region from Params.
 */
package ro.calmero.android.cleancode.delivery_v2._location.domain.usecase

import io.reactivex.Completable

import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource

class SetFavRegionTask

/**
 * Missing Params throws IllegalArgumentException at build time; a null region inside Params is
 * passed on unchanged.
 */
constructor(private val repo: LocationDataSource) : CompletableUseCase<SetFavRegionTask.Params>() {


    // ---- override fun ----
    override fun buildUseCaseCompletable(params: Params?): Completable =
            params?.let { repo.setFavRegion(it.region) } ?: throw IllegalArgumentException("Params cannot be null")


    /** PARAM **/
    data class Params(val region: Region?)
}
