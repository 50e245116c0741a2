/*
 * Checks CheckNotificationDialogPDTask, which decides what the product page's notification dialog
 * should do. Its settings come from a notification gateway that talks to ShopTestServer's "push"
 * endpoint. Each check builds the task with an inline RemoteConfigAdapter whose only non-empty
 * value is the popup JSON, runs it in runBlocking and compares the NotificationDialogResult. The
 * test moves through three states in order: all settings on, one setting switched off through the
 * same gateway, and finally system notifications blocked through Robolectric's NotificationManager
 * shadow.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_NOTIFICATION_POPUP_CUSTOM_VIEW
import ro.calmero.android.data_sdk.notification.`NotificationGatewayModule_Companion_ProvideNotificationSettingsDataBase$data_sdk_releaseFactory` as DataBaseFactory
import ro.calmero.android.data_sdk.notification.notificationGateway
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest
import ro.calmero.android.data_sdk.user.ShopTestServer

/** When the product page offers the notification dialog after a product goes to favourites, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CheckNotificationDialogPDTaskTest {

    private val shop = ShopTestServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The settings database is built by the module's factory method and closed in tearDown.
     */
    private val db = DataBaseFactory.`provideNotificationSettingsDataBase$data_sdk_release`(context)
    /**
     * The gateway targets the "push" path of this test's server, so reads and updates of settings
     * both go there.
     */
    private val gateway = notificationGateway(context, db, shop.server.url("push"))

    @After
    fun tearDown() {
        // The database is closed before the server, and both are released after each test so the
        // next instance builds its own.
        db.close()
        shop.close()
    }

    /** The task as the Hilt component builds it, with Remote Config giving [popups] as the dialog's areas. */
    private fun check(popups: String) = runBlocking {
        // The adapter answers only the popup key with popups. Every other string is empty,
        // booleans are false and longs are 0, so only the popup JSON changes between checks. The
        // trailing () invokes the task.
        CheckNotificationDialogPDTask(gateway, NotificationManagerCompat.from(context), object : RemoteConfigAdapter {
            override fun getBoolean(key: String) = false
            override fun getString(key: String) = if (key == REMOTE_CONFIG_KEY_NOTIFICATION_POPUP_CUSTOM_VIEW) popups else ""
            override fun getLong(key: String) = 0L
            override fun getServerABTestProperties(): String? = null
        })()
    }

    @Test
    fun theDialogOffersWhatIsSwitchedOffOnlyWhereTheProductPageIsDescribed() {
        shop.token = "token-ana"
        val productPage = """{"product_details":{"title":"Price alerts","category_ids_to_activate":["promotions"]}}"""
        // A config that describes only a cart area gives Skip, because the product_details area is
        // the one the product page reads.
        assertEquals(NotificationDialogResult.Skip, check("""{"cart":{"title":"Orders"}}"""))
        // every setting is on at first
        assertEquals(NotificationDialogResult.Skip, check(productPage))

        // Switching promotions off through the gateway makes it the single category the dialog can
        // offer to switch on.
        runBlocking { gateway.updateNotificationSettings(UpdateNotificationSettingsRequest(listOf(NotificationSettings("promotions", false)))) }
        // The cast fails the test unless the result is ShowWithNotificationSettingsUpdate, which
        // carries the categories to activate and the config's title.
        val offered = check(productPage) as NotificationDialogResult.ShowWithNotificationSettingsUpdate
        assertEquals(listOf("promotions"), offered.notificationsToActivate.map { it.id })
        assertEquals("Price alerts", offered.remoteConfigInfoData.title)

        // with notifications blocked by the system, the dialog asks for them first
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The settings and the config are unchanged, yet the system block now decides the result:
        // ShowWithSystemUpdate wraps the same remoteConfigInfoData.
        assertEquals(NotificationDialogResult.ShowWithSystemUpdate(offered.remoteConfigInfoData), check(productPage))
    }
}
