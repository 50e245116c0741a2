/*
 * Confirms a password for a social login and then either starts multi-factor authentication or
 * loads the signed-in user. The login task sends the provider, token, email, password and an
 * addedBy marker built from the social arguments. A 409 response that carries MFA data hands off
 * to the MFA flow. Any other successful response fetches the user through a second Rx task and,
 * alongside it, notifies the user gateway in a coroutine. Both Rx tasks are registered as
 * disposables in init and released in onDestroy.
 */
package ro.calmero.android.cleancode.login.presentation.presenter

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.presentation.contract.ContractLoginConfirmPassword
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.LoginSocialTask
import ro.calmero.android.data_sdk.user.UserGatewayApi

class PresenterLoginConfirmPassword(
        private val view: ContractLoginConfirmPassword.View,
        private val socialArgs: SocialArgs,
        private val loginSocialTask: LoginSocialTask,
        private val getUserTaskRX: GetUserTaskRX,
        private val userGatewayApi: UserGatewayApi
) : DisposablePresenter(), ContractLoginConfirmPassword.Presenter, CoroutineScope {

    /**
     * The getter is evaluated on each launch, so coroutines run on the main dispatcher as children
     * of job. job is declared below but is only read after construction.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private var job = Job()

    init {
        view.setPresenter(this)
        addDisposables(loginSocialTask, getUserTaskRX)
    }

    override fun confirmPassword(password: String) {
        if (view.isActive()) {
            view.showLoadingView(true)
        }
        // This gives "email_and_password" when the user came through the manual email check, and
        // "password" otherwise.
        val addedBy: String = if (socialArgs.hasManuallyCheckedForEmail) "email_and_password" else "password"
        loginSocialTask.execute(
                KtDisposableSingleObserver(
                        onSuccess = {
                            if (view.isActive()) {
                                view.showLoadingView(false)
                            }

                            when {
                                (it.data as SocialLoginResponse).code == 409 -> {
                                    val data = (it.data as SocialLoginResponse).data
                                    val mfa = MFAData.create(data?.mfaData)
                                    // If MFAData.create yields null, nothing more happens; the
                                    // loading view has already been hidden above.
                                    if (mfa != null) {
                                        if (view.isActive()) {
                                            view.startMFAFlow(mfa, socialArgs)
                                        }
                                    }
                                }
                                it.data.isRequestSuccessful() -> {
                                    // getUser and notifySessionStarted start back to back, so the
                                    // session notification does not wait for the user fetch to
                                    // finish.
                                    getUser()
                                    notifySessionStarted()
                                }
                            }
                        },
                        onError = {
                            if (view.isActive()) {
                                view.showLoadingView(false)
                            }
                        }
                ),
                LoginSocialTask.Params(
                        socialExchangeProfileType = socialArgs.socialProvider,
                        token = socialArgs.authToken,
                        email = socialArgs.email ?: "",
                        password = password,
                        addedBy = addedBy,
                        ref = socialArgs.ref
                )
        )

    }

    override fun onDestroy() {
        dispose()
    }

    /**
     * Shows loading again, because the login success branch hid it just before this call.
     */
    private fun getUser() {
        if (view.isActive()) {
            view.showLoadingView(true)
        }
        getUserTaskRX.execute(
                KtDisposableSingleObserver(
                        onSuccess = {
                            if (view.isActive()) {
                                // The view receives user data only for a successful, non-null
                                // result; in every other case while active, the loading view is
                                // simply hidden.
                                if (it.isRequestSuccessful() && it.data != null) {
                                    it.data?.let { data -> view.onConfirmPasswordSuccess(data) }
                                }
                                view.showLoadingView(false)
                            }
                        },
                        onError = {
                            if (view.isActive()) {
                                view.showLoadingView(false)
                            }
                        }
                ),
                GetUserTaskRX.Params(true)
        )
    }

    /**
     * The suspend gateway call runs on the main dispatcher through coroutineContext; the returned
     * Job is not kept by callers, and no result is read.
     */
    private fun notifySessionStarted() = launch {
        userGatewayApi.notifySessionStarted()
    }

    override fun start() {

    }

}
