/*
 * Loads all user addresses from the data source as a Single, optionally clearing the cache first,
 * and passes the result through doChecks.
 */
package ro.calmero.android.cleancode.user_v2._address.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.user_v2._address.data.model.response.GetAllAddressesResponse
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource

class GetAllUserAddressesTask(private val repo: UserAddressDataSource, errorHandler: ErrorHandler?)
    : SingleUseCaseWithErrorHandler<GetAllAddressesResponse, GetAllUserAddressesTask.Params>(errorHandler) {

    override fun buildUseCaseSingle(params: Params?): Single<GetAllAddressesResponse> {
        return params?.let { p ->
            repo.getAll().doOnSubscribe {
                // clearCache runs inside doOnSubscribe, so it happens on every subscription, just
                // before getAll's source is subscribed; for example, Params(true) clears and then
                // loads, and Params(false) loads without clearing.
                if (p.forceFromRemote)
                    repo.clearCache()
            }.run(::doChecks)
        } ?: throw IllegalArgumentException("Params cannot be null")
    }

    /**
     * forceFromRemote set to true means the cache is cleared before loading.
     */
    data class Params(val forceFromRemote: Boolean)
}
