/*
 * Shows a form where the user re-enters the password of a social login, with the email pre-filled
 * from the navigation arguments. init wraps the host's notification and error callbacks in
 * response and failure checks, builds the presenter with the social login task, the get-user task
 * and the user gateway, and starts it. The presenter answers through onConfirmPasswordSuccess,
 * which tracks the login and closes the activity with RESULT_OK, or through startMFAFlow, which
 * launches the MFA activity and waits for its result here. The view binding is only usable between
 * onCreateView and onDestroyView.
 */
package ro.calmero.android.cleancode.login.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ro.calmero.android.activities.AccountForgetPasswordActivity
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.provideLoginSocialTask
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.login.domain.model.LoginType
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.presentation.contract.ContractLoginConfirmPassword
import ro.calmero.android.cleancode.login.presentation.presenter.PresenterLoginConfirmPassword
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.databinding.FragmentLoginConfirmPasswordBinding
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.setUserLoggedInProperties

/**
 * Confirm password UI allows users to provide again the password they used in the initial
 * social login.
 */
@AndroidEntryPoint
class FragmentLoginConfirmPassword : Hilt_FragmentLoginConfirmPassword(), ContractLoginConfirmPassword.View {

    companion object {
        /**
         * Ties the MFA launch in startMFAFlow to its result in onActivityResult.
         */
        private const val requestCodeMFA = 1109
    }

    @Inject
    lateinit var userGatewayApi: UserGatewayApi

    private var _binding: FragmentLoginConfirmPasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the arguments bundle is only parsed on first use, once the fragment already holds
     * its arguments.
     */
    private val safeArgs: SocialArgs by lazy { SocialArgs.fromBundle(arguments) }
    private lateinit var presenter: ContractLoginConfirmPassword.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginConfirmPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The MFA result is consumed here and never passed to super. On any result other than
        // RESULT_OK the screen stays open, so the user can try again.
        if (requestCode == requestCodeMFA) {
            if (resultCode == Activity.RESULT_OK) {
                runWithActivity { activity ->
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }

            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun init() {
        super.init()

        // The email is filled in before the presenter starts.
        populateUI()

        // add in here the mandatory fields with the corresponding view objects
        // not add here the view that show always like 401
        val mandatoryViews: Map<String, View> = mapOf(
            Pair("password", binding.tilLoginConfirmPassword),
            Pair("email", binding.tilLoginConfirmEmail)
        )

        runWithCallbacks { notificationCallback, errorCallback ->
            val responseChecksCallback = object : CheckNotificationsCallback by notificationCallback {
                // Only this member is overridden. Every other callback member is delegated to the
                // host's notification callback. The keys "password" and "email" map server field
                // errors onto the two input layouts.
                override fun getMandatoryFields(): Map<String, View> = mandatoryViews
            }
            val responseChecks = RemoteResponseChecks(responseChecksCallback)
            val failureChecks = RemoteFailureChecks(errorCallback)

            // the presenter registers itself on this view through setPresenter
            PresenterLoginConfirmPassword(
                this, safeArgs,
                provideLoginSocialTask(responseChecks, failureChecks),
                provideGetUserTaskRX(),
                userGatewayApi
            ).start()
        }
    }

    override fun setListeners() {
        super.setListeners()

        // Opens password recovery for the same email the login used.
        binding.tvLoginConfirmForgotPassword.setOnClickListener {
            runWithContext { context ->
                startActivity(AccountForgetPasswordActivity.getStartIntent(context, safeArgs.email, null))
            }
        }

        binding.btnLoginCheckAuth.btnAuthenticate.setOnClickListener {
            // Sends the current text of the password field. The presenter then answers with either
            // onConfirmPasswordSuccess or startMFAFlow.
            presenter.confirmPassword(binding.etLoginConfirmPassword.getText().toString())
        }
    }

    private fun populateUI() {
        binding.etLoginConfirmEmail.setText(safeArgs.email)
    }

    override fun showLoadingView(show: Boolean) {
        binding.loadingView.loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onConfirmPasswordSuccess(user: User) {
        runWithActivity { activity ->

            TrackingManager.trackLogin(
                activity,
                safeArgs.socialProvider,
                true,
                user.id.toString()
            )
            setUserLoggedInProperties(activity, user)

            // When the arguments ask for it, this opens the Account tab before the activity
            // closes. Not-identified users are intercepted on the way.
            if (safeArgs.shouldRedirectToMyAccount) {
                findBottomNavigator().navigateUsing(
                    context = activity,
                    destination = BottomDestination.Account,
                    args = NavUtil.emptyArgs(),
                    shouldInterceptNotIdentified = true
                )
            }

            // RESULT_OK tells whoever started this activity that the login completed.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun startMFAFlow(mfaData: MFAData, socialArgs: SocialArgs) {
        runWithActivity { activity ->
            val intent = ActivityMFA.getStartIntent(
                activity, ActivityMFA.Args(
                    data = mfaData,
                    loginType = LoginType.SocialLogin,
                    password = binding.etLoginConfirmPassword.text.toString(),
                    socialProviderArgs = socialArgs,
                    redirectToMyAccount = socialArgs.shouldRedirectToMyAccount
                )
            )
            // The outcome returns to onActivityResult under requestCodeMFA.
            startActivityForResult(intent, requestCodeMFA)
        }
    }

    override fun isActive(): Boolean {
        // Lets the presenter check whether the fragment is still presented before it updates the
        // view.
        return isPresented()
    }

    override fun setPresenter(presenter: ContractLoginConfirmPassword.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy, if setPresenter has already run.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }
}
