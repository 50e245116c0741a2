/*
 * Signs in with a Facebook user id and token through UserDataSource's callback login and turns the
 * outcome into the EmagUseCase callback. Success delivers the SocialLoginResponse without its
 * wrapper, and failures pass on the reason unchanged.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.EmagUseCase
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.data.source.UserDataSource

/**
 * Takes no confirmation code, unlike the email login.
 */
class LoginWithFacebookTask(private val userRepository: UserDataSource) : EmagUseCase<LoginWithFacebookTask.RequestValues, LoginWithFacebookTask.ResponseValue>() {

    /**
     * The three request fields go to the repository in the same order they are declared.
     */
    override fun executeUseCase(requestValues: RequestValues) {
        userRepository.loginWithFacebook(requestValues.userId, requestValues.userToken, requestValues.ref,
            object : LoadDataCallback<DataSourceResponse<SocialLoginResponse>> {
                override fun onDataLoaded(data: DataSourceResponse<SocialLoginResponse>) {
                    // data.data is the bare SocialLoginResponse; the source marker is dropped.
                    useCaseCallback.onSuccess(ResponseValue(data.data))
                }

                override fun onDataNotAvailable(failReason: Throwable?) {
                    // The reason may be null when the server answer had no body.
                    useCaseCallback.onError(failReason)
                }
            })
    }

    /**
     * All three values are nullable and are passed on without checks.
     */
    class RequestValues(val userId: String?, val userToken: String?, val ref: String?) : UseCase.RequestValues

    /**
     * Holds the SocialLoginResponse through the shared base response value.
     */
    class ResponseValue(response: SocialLoginResponse) : BaseEmagResponseValue<SocialLoginResponse>(response)
}
