/*
 * Fetches trial authorization details for an optional app id and unwraps the payload. The
 * repository Single goes through doChecks from the error-handling base class, and map then pulls
 * out the data field.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.login.data.model.response.GeniusTrialAuthDetailsData
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource

class GetGeniusTrialAuthDetailsTask(
    private val repo: UserLoginDataSource,
    errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<GeniusTrialAuthDetailsData, GetGeniusTrialAuthDetailsTask.Params?>(
    errorHandler
) {
    data class Params(val appId: String?)

    override fun buildUseCaseSingle(params: Params?): Single<GeniusTrialAuthDetailsData> {
        /**
         * Null params pass a null app id to the repository. A missing data field fails the Single
         * with IllegalStateException.
         */
        return doChecks(repo.getGeniusTrialAuthDetails(params?.appId))
            .map { it.data ?: throw IllegalStateException("Response data is null") }
    }
}
