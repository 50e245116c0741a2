/*
 * Sends an edited user address to the data source's update call and returns that Single passed
 * through doChecks, with the same response type as the add and validate tasks.
 */
package ro.calmero.android.cleancode.user_v2._address.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.adresses_companies.addresses.uimodels.UserAddressDomainParams
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EditAddressResponse
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource

class UpdateUserAddressTask(private val repo: UserAddressDataSource, errorHandler: ErrorHandler?)
    : SingleUseCaseWithErrorHandler<EditAddressResponse, UserAddressDomainParams>(errorHandler) {

    override fun buildUseCaseSingle(params: UserAddressDomainParams?): Single<EditAddressResponse> {
        // A null params throws IllegalArgumentException synchronously while building, before any
        // Single exists, so nothing is sent to the data source.
        return params?.let { doChecks(repo.update(it.address)) }
            ?: throw IllegalArgumentException("Params cannot be null.")
    }
}
