/*
 * Completes an MFA login for the code and push steps. confirmLogin repeats the login from the args
 * together with the second factor. signedIn reports the new session and reloads the user.
 * finishFlow closes the activity with RESULT_OK, opening My Account first when asked. A login that
 * comes back not successful hides the loading view and calls notConfirmed. An error only hides the
 * loading view. showLoading looks the view up each time, so once the fragment's view is gone it
 * does nothing.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa

import android.app.Activity
import android.view.View
import kotlinx.coroutines.GlobalScope
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.provideLoginSocialTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.session.notifySessionStartedAsync
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.login.domain.model.LoginType
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.LoginSocialTask
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithEmailTask
import ro.calmero.android.data_sdk.user.UserGatewayApi

/**
 * Sends the login of args again with its second factor (a code, or the id of a request approved on another
 * device); the server's notifications tell a refusal. A login that is still not confirmed calls notConfirmed.
 */
internal fun EmagFragment.confirmLogin(args: ActivityMFA.Args, code: String, userGatewayApi: UserGatewayApi, notConfirmed: () -> Unit = {}) {
    // Both tasks report server notifications and failures through the callbacks that
    // runWithCallbacks supplies.
    runWithCallbacks { notificationCallback, failureCallback ->
        showLoading(true)
        val social = args.socialProviderArgs
        // Both conditions must hold. A SocialLogin whose social args are null falls through to the
        // email login.
        if (args.loginType == LoginType.SocialLogin && social != null) {
            // The grant type is "email_and_password" when the user typed the email in, and
            // "password" otherwise. A missing email or password is sent as an empty string.
            provideLoginSocialTask(RemoteResponseChecks(notificationCallback), RemoteFailureChecks(failureCallback)).execute(
                KtDisposableSingleObserver(onSuccess = {
                    if (it.data.data?.isSuccessful == true) signedIn(args, userGatewayApi) else { showLoading(false); notConfirmed() }
                }, onError = { showLoading(false) }),
                LoginSocialTask.Params(social.socialProvider, social.authToken, social.email.orEmpty(), args.password.orEmpty(),
                    if (social.hasManuallyCheckedForEmail) "email_and_password" else "password", social.ref, code))
            // This return keeps the email login from also running after a social login has been
            // sent.
            return@runWithCallbacks
        }
        // Unlike the social path, a null email or password is passed on as null here.
        Injection.provideUseCaseHandler().execute(Injection.provideLoginWithEmailTask(),
            LoginWithEmailTask.RequestValues(args.email, args.password, args.ref, code),
            object : EmagUseCaseCallback<LoginWithEmailTask.ResponseValue>(notificationCallback, failureCallback) {
                override fun onSuccessCalled(response: LoginWithEmailTask.ResponseValue) {
                    // A login that is not successful is still waiting for confirmation. In the
                    // push step, notConfirmed shows the waiting text again.
                    if (response.response.data.isSuccess) signedIn(args, userGatewayApi) else { showLoading(false); notConfirmed() }
                }

                // On failure, only the loading view is reset. The step stays open so the user can
                // try again.
                override fun onErrorCalled(failReason: Throwable?) = showLoading(false)
            })
    }
}

/** Keeps the signed-in user, reports the session and closes the flow with RESULT_OK. */
private fun EmagFragment.signedIn(args: ActivityMFA.Args, userGatewayApi: UserGatewayApi) {
    @Suppress("OPT_IN_USAGE")
    userGatewayApi.notifySessionStartedAsync(GlobalScope)
    // The flow finishes whether the user reload succeeds or fails, so a failed reload never leaves
    // the user stuck on the MFA screen.
    provideGetUserTaskRX().execute(KtDisposableSingleObserver(onSuccess = { finishFlow(args) }, onError = { finishFlow(args) }),
        GetUserTaskRX.Params(true))
}

private fun EmagFragment.finishFlow(args: ActivityMFA.Args) {
    runWithActivity { activity ->
        if (args.redirectToMyAccount) {
            // Navigation starts before finish, so My Account opens in place of the closing MFA
            // activity.
            findBottomNavigator().navigateUsing(activity, BottomDestination.Account, NavUtil.emptyArgs(), true)
        }
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

private fun EmagFragment.showLoading(show: Boolean) {
    view?.findViewById<View>(R.id.loading)?.visibility = if (show) View.VISIBLE else View.GONE
}
