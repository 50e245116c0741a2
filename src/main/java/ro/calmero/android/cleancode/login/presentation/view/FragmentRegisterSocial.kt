/*
 * Shows the social sign-up form: the email comes from SocialArgs and the user picks a password.
 * init builds PresenterRegisterSocial and starts it, and the presenter is kept only through
 * setPresenter. After that, each password edit goes to validatePassword and the button goes to
 * register. The view methods then show the rules, finish the host activity with RESULT_OK, or open
 * ActivityMFA for a result. An OK result from ActivityMFA also finishes the activity with
 * RESULT_OK.
 */
package ro.calmero.android.cleancode.login.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.providePasswordValidationTask
import ro.calmero.android.cleancode._common.di.provideRegisterSocialTask
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.login.domain.model.LoginType
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.presentation.contract.ContractRegisterSocial
import ro.calmero.android.cleancode.login.presentation.presenter.PresenterRegisterSocial
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.user.data.model.response.ValidationPasswordData
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.databinding.FragmentRegisterSocialBinding
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.setUserLoggedInProperties

/**
 * Creates a shop account for a social sign-in whose email the shop does not know: the user picks
 * a password, checked against the password rules as it is typed.
 */
@AndroidEntryPoint
class FragmentRegisterSocial : Hilt_FragmentRegisterSocial(), ContractRegisterSocial.View {

    companion object {
        /**
         * Request code for the ActivityMFA launch; onActivityResult matches on it so it handles
         * only that result.
         */
        private const val requestCodeMFA = 1110
    }

    @Inject
    lateinit var userGatewayApi: UserGatewayApi

    private var _binding: FragmentRegisterSocialBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span, for example
     * from a late callback, throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Parsed from the fragment arguments on first use and then kept for the fragment's life.
     */
    private val safeArgs: SocialArgs by lazy { SocialArgs.fromBundle(arguments) }
    private lateinit var presenter: ContractRegisterSocial.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterSocialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The MFA result is consumed here and never reaches super. RESULT_OK finishes the host
     * activity with RESULT_OK. Any other result code leaves this screen open so the user can try
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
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

        binding.etRegisterSocialEmail.setText(safeArgs.email)

        // Handed to RemoteResponseChecks through getMandatoryFields, keyed by field name.
        val mandatoryViews: Map<String, View> = mapOf(
            Pair("password", binding.tilRegisterSocialPassword),
            Pair("email", binding.tilRegisterSocialEmail)
        )

        runWithCallbacks { notificationCallback, errorCallback ->
            val responseChecks = RemoteResponseChecks(object : CheckNotificationsCallback by notificationCallback {
                override fun getMandatoryFields(): Map<String, View> = mandatoryViews
            })

            // The presenter is started right after it is built, with this view, the arguments and
            // its tasks.
            PresenterRegisterSocial(
                this, safeArgs,
                provideRegisterSocialTask(responseChecks, RemoteFailureChecks(errorCallback)),
                provideGetUserTaskRX(),
                providePasswordValidationTask(null, null),
                userGatewayApi
            ).start()
        }
    }

    override fun setListeners() {
        super.setListeners()

        // Fires on every edit, including clearing the field. The current text goes to
        // validatePassword, which gets null only when the editable is null.
        binding.etRegisterSocialPassword.doAfterTextChanged { presenter.validatePassword(it?.toString()) }

        binding.btnLoginCheckAuth.btnAuthenticate.setOnClickListener {
            // The raw field text is sent as it stands; the click itself checks no password rule.
            presenter.register(binding.etRegisterSocialPassword.text.toString())
        }
    }

    override fun showLoadingView(show: Boolean) {
        binding.loadingView.loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showHidePasswordTooltip(show: Boolean) {
        binding.passwordTooltip.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Binding the rules also shows the tooltip, so callers do not need a separate
     * showHidePasswordTooltip(true).
     */
    override fun bindPasswordRules(rules: ValidationPasswordData) {
        binding.passwordTooltip.bindRules(rules)
        showHidePasswordTooltip(true)
    }

    /**
     * Tracking runs first, with the provider and the user id as text, and then the user's
     * logged-in tracking properties are set. Finishing the activity with RESULT_OK comes last,
     * after any redirect.
     */
    override fun onRegisterSuccess(user: User) {
        runWithActivity { activity ->
            TrackingManager.trackRegister(activity, safeArgs.socialProvider, true, user.id.toString())
            setUserLoggedInProperties(activity, user)

            // With shouldRedirectToMyAccount set, the Account tab is opened with empty arguments
            // before the activity finishes.
            if (safeArgs.shouldRedirectToMyAccount) {
                findBottomNavigator().navigateUsing(
                    context = activity,
                    destination = BottomDestination.Account,
                    args = NavUtil.emptyArgs(),
                    shouldInterceptNotIdentified = true
                )
            }

            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    /**
     * The password is read from the field at the moment the MFA screens open. The login type is
     * fixed to SocialRegister.
     */
    override fun startMFAFlow(mfaData: MFAData, socialArgs: SocialArgs) {
        runWithContext { context ->
            val intent = ActivityMFA.getStartIntent(
                context, ActivityMFA.Args(
                    data = mfaData,
                    loginType = LoginType.SocialRegister,
                    email = socialArgs.email,
                    password = binding.etRegisterSocialPassword.text.toString(),
                    socialProviderArgs = socialArgs,
                    redirectToMyAccount = socialArgs.shouldRedirectToMyAccount
                )
            )
            // Started for a result with requestCodeMFA, so onActivityResult can finish this
            // activity when the MFA screens return RESULT_OK.
            startActivityForResult(intent, requestCodeMFA)
        }
    }

    /**
     * The view counts as active exactly while isPresented() is true.
     */
    override fun isActive(): Boolean = isPresented()

    override fun setPresenter(presenter: ContractRegisterSocial.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        // presenter is set only through setPresenter, so this check avoids
        // UninitializedPropertyAccessException when destruction comes first. The presenter is
        // released before super.onDestroy.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }
}
