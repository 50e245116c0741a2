/*
 * Validates an MFA code through the login data source and emits the ValidateMFACodeResponse after
 * doChecks, without mapping it.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.login.data.model.response.ValidateMFACodeResponse
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource

class ValidateMFAPhoneTask(
    private val repo: UserLoginDataSource,
    errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<ValidateMFACodeResponse, ValidateMFAPhoneTask.Params>(errorHandler) {
    override fun buildUseCaseSingle(params: Params?): Single<ValidateMFACodeResponse> {
        // Null params throw IllegalArgumentException from requireNotNull before any request is
        // built.
        requireNotNull(params) { "Params cannot be null" }
        return repo.validateMFAPhone(params.mfaCode).doChecks()
    }

    data class Params(
        val mfaCode: String,
    )
}
