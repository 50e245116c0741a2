/*
 * Wraps LocationDataSource.setFavPostalCode in a Completable for the CompletableUseCase base,
 * taking the code from Params.
 */
package ro.calmero.android.cleancode.delivery_v2._location.domain.usecase

import io.reactivex.Completable

import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.delivery_v2._location.data.model.PostalCode
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource

/**
 *  Stores the given postal code as the favourite one
 */
class SetFavPostalCodeTask

/**
 * Null Params throws IllegalArgumentException while the Completable is built, before any
 * subscription; a null postalCode inside Params still reaches the repository.
 */
constructor(private val repo: LocationDataSource) : CompletableUseCase<SetFavPostalCodeTask.Params>() {


    // ---- override fun ----
    override fun buildUseCaseCompletable(params: Params?): Completable =
            params?.let { repo.setFavPostalCode(it.postalCode) } ?: throw IllegalArgumentException("Params cannot be null")


    /** PARAM **/
    data class Params(val postalCode: PostalCode?)
}
