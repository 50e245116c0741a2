package ro.calmero.android.pushkit

import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** PushKit as EmagApp gets it from the Hilt component and starts it. */
@RunWith(RobolectricTestRunner::class)
class PushKitStartTest {

    @Test
    fun theAppsFirstStartCreatesItsInstallationOnThePushServer() {
        val pushKit = (RuntimeEnvironment.getApplication() as EmagApp).pushKit.get()

        waitUntil { runBlocking { pushKit.getPushAttribute(PushCoreAttribute.ObjectId) } != null }
    }

    companion object {
        private lateinit var server: ShopServer

        // Before the application is created, so EmagApp points the app at the stand-in server.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShopServer.start(0)
            System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(EmagApp.SHOP_HOST)
            server.stop()
        }
    }
}
