/*
 * Splits its setup over two callbacks: onCreateView inflates layoutResId, builds views and calls
 * linkUi, and onViewCreated calls the rest, so each hook finds the views ready. It is its own
 * notification and network-error callback, and it passes notifications to a host activity that
 * handles them. The loading overlay is made on the first show and dropped with the view.
 */
package ro.calmero.android.x_base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag
import timber.log.Timber

/**
 * A fragment that inflates layoutResId and then runs linkUi(), init(), setActions() and setData(),
 * in that order; it tells the user when a request finds no network and shows the server's
 * notifications.
 */
abstract class BaseNetworkFragment : Fragment(), CheckNotificationsCallback, NetworkErrorsCallback {

    protected abstract val layoutResId: Int

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var views: ViewFinder

    private var loadingIndicator: LoadingIndicator? = null

    /** The legacy API that the older screens call directly. */
    @JvmField
    protected val mApiService: ApiService = Injection.provideApiService()

    /**
     * Both fields hand out this fragment itself, so calls through them reach its overrides.
     */
    @JvmField
    protected val mCheckNotificationsCallback: CheckNotificationsCallback = this

    @JvmField
    protected val mNetworkErrorsCallback: NetworkErrorsCallback = this

    open fun getLogTag(): String = javaClass.simpleName

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false).also {
            views = ViewFinder(it)
            linkUi(it)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setActions()
        setData()
    }

    protected open fun linkUi(rootView: View?) = Unit

    protected open fun init() = Unit

    protected open fun setActions() = Unit

    protected open fun setData() = Unit

    /**
     * Does nothing without an activity. Each call adds one to the indicator's count, but
     * hideLoadingIndicator resets it, so one hide ends any number of shows.
     */
    fun showLoadingIndicator() {
        val host = activity ?: return
        (loadingIndicator ?: LoadingIndicator(host).also { loadingIndicator = it }).increase()
    }

    fun hideLoadingIndicator() {
        loadingIndicator?.reset()
    }

    /**
     * Hides the overlay before dropping the reference, so it is not left covering the activity's
     * content.
     */
    override fun onDestroyView() {
        loadingIndicator?.reset()
        loadingIndicator = null
        super.onDestroyView()
    }

    /**
     * The host activity shows the notifications when it handles them; otherwise their texts show in
     * a toast.
     */
    override fun checkForCriticalNotifications(response: BaseResponseEmag) {
        val host = activity
        // Messages go screen first, then error, then info; a null list adds nothing, and null
        // notifications show nothing.
        if (host is CheckNotificationsCallback) host.checkForCriticalNotifications(response)
        else response.notifications?.let { showTexts(it.screen.orEmpty() + it.error.orEmpty() + it.info.orEmpty()) }
    }

    override fun checkForNotifications(notifications: Notifications) {
        val host = activity
        if (host is CheckNotificationsCallback) host.checkForNotifications(notifications)
        else showTexts(notifications.error.orEmpty() + notifications.info.orEmpty())
    }

    private fun showTexts(messages: List<ro.calmero.android.holders.Message>) {
        // Null and blank texts are dropped; no toast shows when none remain or when the fragment
        // has no context.
        val texts = messages.mapNotNull { it.message?.takeIf(String::isNotBlank) }
        context?.let { if (texts.isNotEmpty()) Toast.makeText(it, texts.joinToString("\n"), Toast.LENGTH_LONG).show() }
    }

    override fun onNetworkNotAvailable() {
        Timber.tag(getLogTag()).w("no network")
        context?.let { Toast.makeText(it, R.string.base_no_network, Toast.LENGTH_LONG).show() }
    }

    override fun onWeakConnection(message: String) {
        Timber.tag(getLogTag()).w("weak connection: %s", message)
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}
