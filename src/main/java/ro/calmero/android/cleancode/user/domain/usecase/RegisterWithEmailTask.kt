/*
 * Registers an account from a name, email and password. executeUseCase passes these and the
 * referrer to the user repository, then turns its callback into the use case's success, which
 * carries the user details, or its error.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.EmagUseCase
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.responses.UserDetailsResponse

class RegisterWithEmailTask(private val userRepository: UserDataSource) : EmagUseCase<RegisterWithEmailTask.RequestValues, RegisterWithEmailTask.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues) {
        userRepository.registerWithEmail(requestValues.name, requestValues.email, requestValues.password, requestValues.ref,
            object : LoadDataCallback<DataSourceResponse<UserDetailsResponse>> {
                override fun onDataLoaded(data: DataSourceResponse<UserDetailsResponse>) {
                    // Only the details payload reaches the caller; the DataSourceResponse envelope
                    // is dropped.
                    useCaseCallback.onSuccess(ResponseValue(data.data))
                }

                override fun onDataNotAvailable(failReason: Throwable?) {
                    // A null reason is passed on as it is.
                    useCaseCallback.onError(failReason)
                }
            })
    }

    /**
     * Every value may be null; name, email, password and ref reach the repository as given.
     */
    class RequestValues(
        val name: String?,
        val email: String?,
        val password: String?,
        val ref: String?,
        val externalAppId: String?
    ) : UseCase.RequestValues

    class ResponseValue(response: UserDetailsResponse) : BaseEmagResponseValue<UserDetailsResponse>(response)
}
