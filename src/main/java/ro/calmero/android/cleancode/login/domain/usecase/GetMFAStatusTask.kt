/*
 * Fetches the MFA status from the data source, runs it through the base class's doChecks and emits
 * only the response's data payload. The parameter is unused.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.login.data.model.response.MfaStatusData
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource

class GetMFAStatusTask(
    private val repo: UserLoginDataSource,
    errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<MfaStatusData, Any?>(errorHandler) {
    override fun buildUseCaseSingle(params: Any?): Single<MfaStatusData> {
        // Throwing inside map turns a null data field into an error on the returned Single instead
        // of an emission.
        return doChecks(repo.getMFAStatus())
            .map { it.data ?: throw IllegalStateException("Response data is null") }
    }
}
