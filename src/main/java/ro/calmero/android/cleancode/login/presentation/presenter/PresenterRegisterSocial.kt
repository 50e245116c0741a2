/*
 * Drives the social sign-up screen: register sends the provider token, email and chosen password,
 * then branches on the reply to either start multi-factor authentication or load the user. A
 * successful registration chains into getUser, which hands the user details to the view, and into
 * a main-dispatcher coroutine that tells the gateway a session started. validatePassword runs on
 * its own and only feeds password rules back. All three tasks belong to the disposable base, so
 * onDestroy releases them together.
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
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.presentation.contract.ContractRegisterSocial
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.data.model.response.ValidatePasswordResponse
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.RegisterSocialTask
import ro.calmero.android.cleancode.user.domain.usecase.ValidatePasswordTask
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.responses.UserDetailsResponse

class PresenterRegisterSocial constructor(
    private val view: ContractRegisterSocial.View,
    private val socialArgs: SocialArgs,
    private val registerSocialTask: RegisterSocialTask,
    private val getUserTaskRX: GetUserTaskRX,
    private val validatePasswordTask: ValidatePasswordTask,
    private val userGatewayApi: UserGatewayApi
) : DisposablePresenter(),
    ContractRegisterSocial.Presenter,
    CoroutineScope {
    /**
     * Parent of every coroutine launched here. Combined with the main dispatcher, it makes
     * launched work run on the UI thread.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        // Hands this presenter to the view during construction, so the view holds it as soon as
        // the presenter exists.
        view.setPresenter(this)
        addDisposables(
            registerSocialTask,
            getUserTaskRX,
            validatePasswordTask
        )
    }

    override fun start() {}

    override fun register(password: String) {
        if (view.isActive()) {
            view.showLoadingView(true)
        }

        // A missing email is sent as an empty string, and the login type is the same fixed value
        // whatever the provider.
        registerSocialTask.execute(
            KtDisposableSingleObserver<DataSourceResponse<SocialLoginResponse>>({
                if (view.isActive()) {
                    view.showLoadingView(false)
                }

                // 409 means the account requires multi-factor authentication
                if (it.data.code == 409) {
                    // If MFAData.create yields null, nothing follows: no flow starts and no error
                    // is shown, and the loading view is already hidden.
                    MFAData.create(it.data.data?.mfaData)?.let { mfaData ->
                        if (view.isActive()) {
                            view.startMFAFlow(mfaData, socialArgs)
                        }
                    }
                } else if (it.data.isRequestSuccessful()) {
                    getUser()
                    notifySessionStarted()
                }
            }, {
                if (view.isActive()) {
                    view.showLoadingView(false)
                }
            }),
            RegisterSocialTask.Params(
                socialArgs.socialProvider,
                socialArgs.authToken,
                socialArgs.email ?: "",
                password,
                ref = socialArgs.ref,
                loginType = "email_and_password"
            )
        )
    }

    override fun validatePassword(password: String?) {
        // Null and empty both hide the tooltip without calling the task. For example, clearing the
        // field to "" hides it.
        when (password.isNullOrEmpty()) {
            true -> view.showHidePasswordTooltip(false)
            else -> {
                validatePasswordTask.execute(
                    KtDisposableSingleObserver<DataSourceResponse<ValidatePasswordResponse>>({
                        if (view.isActive()) {
                            // Rules are bound only when the reply carries them. Failures are
                            // dropped by the empty error lambda that follows.
                            it.data?.validationPasswordData?.let { rules ->
                                view.bindPasswordRules(rules)
                            }
                        }
                    }, {}),
                    ValidatePasswordTask.Params(password)
                )
            }
        }
    }

    override fun onDestroy() {
        dispose()
    }

    /**
     * Shows the loading view again, after register just hid it, and keeps it up until the user
     * reply arrives.
     */
    private fun getUser() {
        if (view.isActive()) {
            view.showLoadingView(true)
        }

        getUserTaskRX.execute(
            KtDisposableSingleObserver<UserDetailsResponse>({
                if (view.isActive()) {
                    when {
                        // A failed request, or success with null data, only hides the loading view
                        // and gives the view no other callback.
                        it.isRequestSuccessful() && it.data != null -> {
                            view.onRegisterSuccess(it.data)
                        }
                        else -> Unit
                    }
                    view.showLoadingView(false)
                }
            }, {
                if (view.isActive()) {
                    view.showLoadingView(false)
                }
            }),
            GetUserTaskRX.Params(true)
        )
    }

    private fun notifySessionStarted() {
        // Fire-and-forget: the launched call is not awaited, so getUser proceeds independently of
        // it.
        launch { userGatewayApi.notifySessionStarted() }
    }
}
