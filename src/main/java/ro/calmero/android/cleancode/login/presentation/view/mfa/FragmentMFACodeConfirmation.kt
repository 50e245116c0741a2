/*
 * Tells the user where the code went and how long they must wait before asking for another. It
 * then sends the typed code, along with the login held in the args, through confirmLogin. The base
 * class injects userGatewayApi on attach, which is before init and setListeners read it.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.EditText
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.R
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
        // A missing method or cooldown shows as empty text rather than as "null".
        ViewCompat.requireViewById<TextView>(requireView(), R.id.tvMfaCodeSent).text =
            getString(R.string.mfa_code_sent, safeArgs.data?.activeMethod?.display.orEmpty(), safeArgs.data?.cooldown.orEmpty())
    }

    override fun setListeners() {
        super.setListeners()
        ViewCompat.requireViewById<View>(requireView(), R.id.btnMfaConfirm).setOnClickListener {
            // The code is trimmed, so spaces pasted around it are dropped. An empty field is still
            // sent as an empty code.
            confirmLogin(safeArgs, ViewCompat.requireViewById<EditText>(requireView(), R.id.etMfaCode).text.toString().trim(), userGatewayApi)
        }
    }
}
