/*
 * Builds the Single that sends a password to the data source for validation and emits the wrapped
 * ValidatePasswordResponse after the injected response and failure checks.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.user.data.model.response.ValidatePasswordResponse
import ro.calmero.android.cleancode.user.data.source.UserDataSource

class ValidatePasswordTask(private val repo: UserDataSource,
                           responseChecks: ResponseChecks?,
                           failureChecks: FailureChecks?) :
        SingleUseCaseWithChecks<DataSourceResponse<ValidatePasswordResponse>, ValidatePasswordTask.Params>(responseChecks, failureChecks) {

    /**
     * The password is passed on unaltered, and a null params object throws
     * IllegalArgumentException during building rather than producing an error Single.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<ValidatePasswordResponse>> {
        return params?.let {
            val updateSingle = repo.validatePassword(
                    it.password)
            // doChecks comes from SingleUseCaseWithChecks and applies the checks that were given
            // to the constructor.
            doChecks(updateSingle)
        } ?: throw IllegalArgumentException("Params cannot be null")
    }

    data class Params(val password: String)
}
