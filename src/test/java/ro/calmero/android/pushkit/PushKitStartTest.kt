/*
 * Checks that the PushKit EmagApp holds starts with the app itself and gets an installation
 * objectId from the server that ShopServerRule runs for the class.
 */
package ro.calmero.android.pushkit

import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.waitUntil

/** PushKit as EmagApp gets it from the Hilt component and starts it. */
@RunWith(RobolectricTestRunner::class)
class PushKitStartTest {

    @Test
    fun theAppsFirstStartCreatesItsInstallationOnThePushServer() {
        // The test never calls init, so any installation comes from the app's own start.
        val pushKit = (RuntimeEnvironment.getApplication() as EmagApp).pushKit.get()

        // Polls the suspending getter until the installation has an objectId.
        waitUntil { runBlocking { pushKit.getPushAttribute(PushCoreAttribute.ObjectId) } != null }
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
