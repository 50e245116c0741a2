/*
 * Validates a phone using an MFA code and, when the Single succeeds after doChecks, asks the user
 * data source to refresh user data. The response itself is emitted unchanged.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.login.data.model.response.ValidateMFACodeResponse
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource
import ro.calmero.android.cleancode.user.data.source.UserDataSource

class ValidatePhoneNumberTask(
    private val repo: UserLoginDataSource,
    private val userRepository: UserDataSource,
    errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<ValidateMFACodeResponse, ValidatePhoneNumberTask.Params>(
    errorHandler
) {
    override fun buildUseCaseSingle(params: Params?): Single<ValidateMFACodeResponse> {
        requireNotNull(params) { "Params cannot be null" }
        // The refresh runs only on success, as a side effect in doOnSuccess. Any value it returns
        // is discarded, so it does not change what the Single emits.
        return repo.validatePhone(params.mfaCode).doChecks().doOnSuccess {
            userRepository.refreshUserData()
        }
    }

    data class Params(
        val mfaCode: String,
    )
}
