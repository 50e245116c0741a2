/*
 * Fetches pay information from the address data source and wraps it with doChecks; params are
 * ignored, so null is accepted here, unlike the other address tasks.
 */
package ro.calmero.android.cleancode.user_v2._address.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EmagPayResponse
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource

/**
 * errorHandler defaults to null, so the task can be built from the repository alone.
 */
class GetEmagPayInformationTask(private val repo: UserAddressDataSource, errorHandler: ErrorHandler? = null): SingleUseCaseWithErrorHandler<EmagPayResponse, Any>(errorHandler) {

    override fun buildUseCaseSingle(params: Any?): Single<EmagPayResponse> {
        return repo.getEmagPayInformation().run { doChecks(this) }
    }
}
