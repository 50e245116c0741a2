package ro.calmero.android.cleancode._common._base

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode.navigation.util.BottomNavigator
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.holders.Message
import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag

/**
 * Base of the app's screens: sets the layout, then runs init() and setListeners(), and shows the
 * server's notifications and network errors that its use cases report.
 */
abstract class EmagActivity : AppCompatActivity(), CheckNotificationsCallback, NetworkErrorsCallback {

    /** The legacy API and use-case runner that the older screens call directly. */
    @JvmField
    protected val mApiService: ApiService = Injection.provideApiService()

    @JvmField
    protected val mUseCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()

    fun getActivity(): Activity = this

    /**
     * Screens that name their layout here get it set, with the steps after it, by onCreate.
     */
    @LayoutRes
    protected open fun getLayoutResId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLayoutResId().takeIf { it != 0 }?.let { setUpContent(it) }
    }

    fun onCreate(savedInstanceState: Bundle?, @LayoutRes layoutId: Int) {
        super.onCreate(savedInstanceState)
        setUpContent(layoutId)
    }

    protected open fun setUpContent(@LayoutRes layoutId: Int) {
        setContentView(layoutId)
        init()
        setListeners()
    }

    protected open fun init() = Unit

    protected open fun setListeners() = Unit

    /**
     * Whether the age check that the GDPR asks for may be offered on this screen.
     */
    protected open fun shouldShowAgeCheckerGDPR(): Boolean = true

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    /**
     * This screen when it hosts the bottom navigation, otherwise the one that opens it.
     */
    fun findBottomNavigator(): BottomNavigator = this as? BottomNavigator ?: NavUtil.findBottomNavigator()

    override fun checkForCriticalNotifications(response: BaseResponseEmag) {
        val messages = response.notifications?.screen.texts()
        if (messages.isNotEmpty() && isAlive()) {
            AlertDialog.Builder(this)
                .setMessage(messages.joinToString("\n"))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun checkForNotifications(notifications: Notifications) {
        val messages = notifications.error.texts() + notifications.info.texts()
        if (messages.isNotEmpty()) Toast.makeText(this, messages.joinToString("\n"), Toast.LENGTH_LONG).show()
    }

    override fun onNetworkNotAvailable() {
        Toast.makeText(this, R.string.base_no_network, Toast.LENGTH_LONG).show()
    }

    override fun onWeakConnection(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun List<Message>?.texts(): List<String> = orEmpty().mapNotNull { it.message?.takeIf(String::isNotBlank) }
}
