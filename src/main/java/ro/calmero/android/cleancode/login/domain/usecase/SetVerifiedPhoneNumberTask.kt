/*
 * Sends a phone number and an optional reference to the login data source and turns the response
 * into MFAData. The inherited use-case base builds the Single through buildUseCaseSingle, which
 * needs non-null Params. The response goes through doChecks before it is mapped.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.login.data.model.response.SetMfaPhoneResponse
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource
import ro.calmero.android.cleancode.login.domain.model.MFAData

class SetVerifiedPhoneNumberTask(
    private val repo: UserLoginDataSource,
    errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<MFAData, SetVerifiedPhoneNumberTask.Params>(errorHandler) {
    override fun buildUseCaseSingle(params: Params?): Single<MFAData> {
        requireNotNull(params) { "Params cannot be null" }
        return repo.validateVerifiedPhoneNumber(params.phoneNumber, params.refParam)
            .doChecks()
            .map { response: SetMfaPhoneResponse ->
                response.data?.run(MFAData::create)
                    ?: throw IllegalStateException("Response data is null")
            }
    }

    data class Params(
        val phoneNumber: String,
        val refParam: String? = null,
    )
}
