/*
 * Signs in with email and password through UserDataSource's callback login and turns the outcome
 * into the EmagUseCase callback. Success delivers the LoginResponse without its DataSourceResponse
 * wrapper, and failures pass on the reason unchanged.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.EmagUseCase
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.responses.LoginResponse

/**
 * An EmagUseCase whose request carries email, password, ref and an optional mfaCode.
 */
class LoginWithEmailTask(private val userRepository: UserDataSource) : EmagUseCase<LoginWithEmailTask.RequestValues, LoginWithEmailTask.ResponseValue>() {

    /**
     * The request's fields are passed in the repository's order (email, password, mfaCode, ref),
     * which differs from the constructor's order.
     */
    override fun executeUseCase(requestValues: RequestValues) {
        userRepository.loginWithEmail(requestValues.email, requestValues.password, requestValues.mfaCode, requestValues.ref,
            object : LoadDataCallback<DataSourceResponse<LoginResponse>> {
                override fun onDataLoaded(data: DataSourceResponse<LoginResponse>) {
                    // data.data is the bare LoginResponse; whether it came from the network is not
                    // passed on.
                    useCaseCallback.onSuccess(ResponseValue(data.data))
                }

                override fun onDataNotAvailable(failReason: Throwable?) {
                    // The reason may be null when the server answer had no body.
                    useCaseCallback.onError(failReason)
                }
            })
    }

    /** mfaCode: the code that confirms a login which the server answered with 409. */
    class RequestValues @JvmOverloads constructor(val email: String?, val password: String?, val ref: String?, val mfaCode: String? = null) : UseCase.RequestValues

    /**
     * Holds the LoginResponse for the caller through the shared base response value.
     */
    class ResponseValue(response: LoginResponse) : BaseEmagResponseValue<LoginResponse>(response)
}
