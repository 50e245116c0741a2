/*
 * Sends a phone number to be set as the MFA phone and converts the response data into an MFAData
 * domain object. The repository Single passes through doChecks before the mapping step.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource
import ro.calmero.android.cleancode.login.domain.model.MFAData

class SetMFAPhoneTask(
    private val repo: UserLoginDataSource,
    errorHandler: ErrorHandler
) : SingleUseCaseWithErrorHandler<MFAData, SetMFAPhoneTask.Params?>(errorHandler) {

    data class Params(val phoneNumber: String)

    override fun buildUseCaseSingle(params: Params?): Single<MFAData> {
        /**
         * Null params throw IllegalArgumentException at once, when the Single is built. Null
         * response data fails the Single later with IllegalStateException.
         */
        return params?.let {
            doChecks(repo.setMFAPhone(it.phoneNumber))
                .map { response ->
                    response.data?.let { d -> MFAData.create(d) }
                        ?: throw IllegalStateException("Response data is null")
                }
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}
