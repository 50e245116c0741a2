package ro.calmero.android.cleancode.login.presentation.view.mfa

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.EditText
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.session.notifySessionStartedAsync
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithEmailTask
import ro.calmero.android.data_sdk.user.UserGatewayApi

/**
 * The MFA step that takes the code sent to the user and signs in with it.
 */
@AndroidEntryPoint
class FragmentMFACodeConfirmation : Hilt_FragmentMFACodeConfirmation() {
    @Inject
    lateinit var userGatewayApi: UserGatewayApi

    private val safeArgs by lazy { requireArguments().getSerializable(ActivityMFA.EXTRA_ARGS) as ActivityMFA.Args }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_mfa_code_confirmation)

    override fun init() {
        super.init()
        ViewCompat.requireViewById<TextView>(requireView(), R.id.tvMfaCodeSent).text =
            getString(R.string.mfa_code_sent, safeArgs.data?.activeMethod?.display.orEmpty(), safeArgs.data?.cooldown.orEmpty())
    }

    override fun setListeners() {
        super.setListeners()
        ViewCompat.requireViewById<View>(requireView(), R.id.btnMfaConfirm).setOnClickListener {
            confirm(ViewCompat.requireViewById<EditText>(requireView(), R.id.etMfaCode).text.toString().trim())
        }
    }

    /** Sends the login again with the code; the server's notifications tell a wrong one. */
    private fun confirm(code: String) {
        runWithCallbacks { notificationCallback, failureCallback ->
            showLoading(true)
            Injection.provideUseCaseHandler().execute(Injection.provideLoginWithEmailTask(),
                LoginWithEmailTask.RequestValues(safeArgs.email, safeArgs.password, safeArgs.ref, code),
                object : EmagUseCaseCallback<LoginWithEmailTask.ResponseValue>(notificationCallback, failureCallback) {
                    override fun onSuccessCalled(response: LoginWithEmailTask.ResponseValue) {
                        if (response.response.data.isSuccess) signedIn() else showLoading(false)
                    }

                    override fun onErrorCalled(failReason: Throwable?) = showLoading(false)
                })
        }
    }

    /** Keeps the signed-in user, reports the session and closes the flow with RESULT_OK. */
    private fun signedIn() {
        @Suppress("OPT_IN_USAGE")
        userGatewayApi.notifySessionStartedAsync(GlobalScope)
        provideGetUserTaskRX().execute(KtDisposableSingleObserver(onSuccess = { finishFlow() }, onError = { finishFlow() }),
            GetUserTaskRX.Params(true))
    }

    private fun finishFlow() {
        runWithActivity { activity ->
            if (safeArgs.redirectToMyAccount) {
                findBottomNavigator().navigateUsing(activity, BottomDestination.Account, NavUtil.emptyArgs(), true)
            }
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    private fun showLoading(show: Boolean) {
        view?.findViewById<View>(R.id.loading)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
