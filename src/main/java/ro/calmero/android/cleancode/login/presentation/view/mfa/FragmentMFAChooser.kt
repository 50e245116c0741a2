/*
 * Lets the user pick where the login code is sent and passes that choice to a presenter. init
 * builds the presenter from the args that ActivityMFA.show put in the arguments and starts it. The
 * presenter drives the screen through displayMethods, showLoadingView, onSuccess and closeMFAFlow.
 * Each button tap passes EMAIL or SMS back through the presenter field, which is filled only by
 * setPresenter. onSuccess swaps in the code entry step. closeMFAFlow ends the whole activity.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.Button
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.provideGenerateMFACodeTask
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.login.domain.model.MFAType
import ro.calmero.android.cleancode.login.presentation.contract.ContractLoginMFAChooser
import ro.calmero.android.cleancode.login.presentation.presenter.PresenterMFAChooser

/**
 * The first MFA step: where the login code is sent (email or SMS).
 */
class FragmentMFAChooser : EmagFragment(), ContractLoginMFAChooser.View {
    /**
     * This field is filled only by setPresenter. A tap before that throws, because a lateinit
     * field has no value yet. onDestroy checks isInitialized for the same reason.
     */
    private lateinit var presenter: ContractLoginMFAChooser.Presenter
    /**
     * This is read on first use. The cast throws if the arguments are missing or hold another
     * type, so the fragment has to be shown through ActivityMFA.show.
     */
    private val safeArgs by lazy { requireArguments().getSerializable(ActivityMFA.EXTRA_ARGS) as ActivityMFA.Args }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_mfa_chooser)

    override fun init() {
        super.init()
        // The code-generating task reports server notifications and failures through the callbacks
        // that runWithCallbacks supplies. start runs as soon as the presenter is built.
        runWithCallbacks { notificationCallback, failureCallback ->
            PresenterMFAChooser(this, safeArgs, provideGenerateMFACodeTask(
                RemoteResponseChecks(notificationCallback), RemoteFailureChecks(failureCallback))).start()
        }
    }

    override fun setListeners() {
        super.setListeners()
        ViewCompat.requireViewById<View>(requireView(), R.id.btnMfaEmail).setOnClickListener { presenter.chooseMethod(MFAType.EMAIL) }
        ViewCompat.requireViewById<View>(requireView(), R.id.btnMfaSms).setOnClickListener { presenter.chooseMethod(MFAType.SMS) }
    }

    /**
     * An empty string hides its button, so a user with an email but no phone (phone = "") sees
     * only the email option.
     */
    override fun displayMethods(email: String, phone: String) {
        show(R.id.btnMfaEmail, email)
        show(R.id.btnMfaSms, phone)
    }

    private fun show(buttonId: Int, display: String) {
        ViewCompat.requireViewById<Button>(requireView(), buttonId).apply {
            text = getString(R.string.mfa_send_to, display)
            // The text is set even when the button is hidden, so the button is always filled in
            // before it is shown.
            visibility = if (display.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun showLoadingView(show: Boolean) {
        ViewCompat.requireViewById<View>(requireView(), R.id.loading).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The next step runs on the args the presenter passes, not on safeArgs. This means its code
     * text reflects the presenter's result.
     */
    override fun onSuccess(args: ActivityMFA.Args) {
        (activity as? ActivityMFA)?.show(FragmentMFACodeConfirmation(), args)
    }

    /**
     * This closes the activity without setting a result, unlike a confirmed login.
     */
    override fun closeMFAFlow() {
        runWithActivity { it.finish() }
    }

    override fun isActive(): Boolean = isPresented()

    override fun setPresenter(presenter: ContractLoginMFAChooser.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        // The fragment can be destroyed before setPresenter ever ran, so the check avoids the
        // lateinit exception.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }
}
