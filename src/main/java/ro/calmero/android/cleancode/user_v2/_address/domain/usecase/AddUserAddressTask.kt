/*
 * Builds the Single that adds a user address: the address inside the given params goes to the data
 * source's add call, and the resulting Single is passed through the base class's doChecks before
 * it is returned.
 */
package ro.calmero.android.cleancode.user_v2._address.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.adresses_companies.addresses.uimodels.UserAddressDomainParams
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EditAddressResponse
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource

class AddUserAddressTask(private val repo: UserAddressDataSource, errorHandler: ErrorHandler?)
    : SingleUseCaseWithErrorHandler<EditAddressResponse, UserAddressDomainParams>(errorHandler) {
    override fun buildUseCaseSingle(params: UserAddressDomainParams?): Single<EditAddressResponse> {
        // A null params throws IllegalArgumentException right when the Single is built, so the
        // failure reaches the caller of buildUseCaseSingle rather than an onError subscriber.
        return params?.let { doChecks(repo.add(it.address)) }
            ?: throw IllegalArgumentException("Params cannot be null.")
    }
}
