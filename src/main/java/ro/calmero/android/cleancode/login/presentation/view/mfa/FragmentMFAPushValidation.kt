package ro.calmero.android.cleancode.login.presentation.view.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.R
import ro.calmero.android.data_sdk.user.UserGatewayApi

/**
 * The MFA step of a login that the user approves on another device (the push method's device): once the user says
 * it is approved, the login is sent again with the request's verification id, and signs in if the device approved it.
 */
@AndroidEntryPoint
class FragmentMFAPushValidation : Hilt_FragmentMFAPushValidation() {
    @Inject
    lateinit var userGatewayApi: UserGatewayApi

    private val safeArgs by lazy { requireArguments().getSerializable(ActivityMFA.EXTRA_ARGS) as ActivityMFA.Args }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_mfa_push_validation)

    override fun init() {
        super.init()
        ViewCompat.requireViewById<TextView>(requireView(), R.id.tvMfaPushSent).text =
            getString(R.string.mfa_push_sent, safeArgs.data?.activeMethod?.display.orEmpty())
    }

    override fun setListeners() {
        super.setListeners()
        val waiting = ViewCompat.requireViewById<View>(requireView(), R.id.tvMfaPushWaiting)
        ViewCompat.requireViewById<View>(requireView(), R.id.btnMfaPushContinue).setOnClickListener {
            waiting.visibility = View.GONE
            confirmLogin(safeArgs, safeArgs.data?.activeMethod?.verificationCodeId?.toString().orEmpty(), userGatewayApi) {
                waiting.visibility = View.VISIBLE
            }
        }
    }
}
