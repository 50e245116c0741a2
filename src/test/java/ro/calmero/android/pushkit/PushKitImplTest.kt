/*
 * Tests PushKitImpl wired by hand from the notification gateway, the request helper, the
 * initializer and the migrater. All of them share one coroutine scope and a local push server.
 * Each test resets Parse's static installation, calls init with a fixed config, then waits until
 * that scope has no child coroutines before reading attributes. The cases are a fresh installation
 * that is created and then updated, a push server that is down, and an installation file from old
 * Parse that is migrated.
 */
package ro.calmero.android.pushkit

import android.content.Context
import com.parse.Parse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.data_sdk.notification.NotificationGatewayModule
import ro.calmero.android.data_sdk.notification.notificationGateway
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.pushkit.internal.PushKitInitializerImpl
import ro.calmero.android.pushkit.internal.PushKitMigraterImpl
import ro.calmero.android.pushkit.internal.RequestValuesHelperImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class PushKitImplTest {
    /**
     * The server starts when the test class is built, and useShopServer hands it to the app code;
     * tearDown stops it.
     */
    private val server = ShopServer.start(0).also { useShopServer(it) }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings, so awaitIdle can still
     * join the rest.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * The last value is the LTUUID that the first test expects to read back.
     */
    private val config = PushKitConfig("app-id", "client-key", "120", "1.2.0", "android", "lt-uuid")

    // Wired as the Hilt component wires them.
    private val gateway = notificationGateway(context, NotificationGatewayModule.provideNotificationSettingsDataBase(context), server.url("push"))
    /**
     * The kit and its initializer share one helper, so both build request values from the same
     * gateway.
     */
    private val helper = RequestValuesHelperImpl(gateway)
    private val pushKit = PushKitImpl(scope, gateway, PushKitInitializerImpl(scope, gateway, helper), PushKitMigraterImpl(scope, gateway), helper)

    // EmagApp has initialized Parse for the app already; each test starts from a Parse without installation.
    @Before
    fun resetParseOfTheApp() = resetParse()

    @After
    fun tearDown() {
        resetParse()
        server.stop()
    }

    private fun resetParse() {
        // Parse keeps its installation in static state; its own test hook (destroy) clears it. The
        // command queue is dropped first, as it has no connectivity notifier under Robolectric; a
        // Parse background task may create it again meanwhile, so that is tried once more.
        val queue = Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }
        val destroy = Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }
        // If the first try fails, the second try is not caught, so its failure fails the test.
        runCatching { queue.set(null, null); destroy.invoke(null) }
            .onFailure { queue.set(null, null); destroy.invoke(null) }
    }

    private fun initAndAwait() {
        // Parse is set up again after the reset, and before the kit starts.
        Parse.initialize(Parse.Configuration.Builder(context).applicationId("legacy-app").server("http://127.0.0.1/").build())
        pushKit.init(config)
        awaitIdle()
    }

    private fun awaitIdle() = runBlocking {
        while (true) {
            // Runs in a loop because finished children may have launched new ones. It stops only
            // when the scope has no children left.
            val running = scope.coroutineContext.job.children.toList().ifEmpty { break }
            running.joinAll()
        }
    }

    /**
     * runBlocking is needed because getPushAttribute suspends.
     */
    private fun attribute(attribute: PushCoreAttribute) = runBlocking { pushKit.getPushAttribute(attribute) }

    @Test
    fun freshInstallationIsCreatedOnThePushApiAndThenUpdated() {
        initAndAwait()

        val objectId = attribute(PushCoreAttribute.ObjectId)
        // A non-null objectId shows that the push server created the installation.
        assertNotEquals(null, objectId)
        assertEquals("lt-uuid", attribute(PushCoreAttribute.LTUUID))

        pushKit.updatePushAttribute(PushCoreAttributeWithValue(PushCoreAttribute.DeviceToken, "fcm-token"))
        awaitIdle()

        assertEquals("fcm-token", attribute(PushCoreAttribute.DeviceToken))
        // The same objectId shows the update changed the existing installation and did not create
        // a new one.
        assertEquals(objectId, attribute(PushCoreAttribute.ObjectId))
    }

    @Test
    fun installationWithThePushServerDownLeavesNoObjectId() {
        // The server is stopped before init, so the installation cannot be created and no objectId
        // is stored.
        server.stop()

        initAndAwait()

        assertNull(attribute(PushCoreAttribute.ObjectId))
    }

    @Test
    fun legacyParseInstallationIsMigratedWithoutANewInstallation() {
        // The installation file the old Parse SDK left on the device.
        File(context.getDir("Parse", Context.MODE_PRIVATE), "currentInstallation").writeText(
            """{"classname":"_Installation","data":{"objectId":"legacy-object","installationId":"legacy-installation","customerId":"42","customerGDPR":2,"userAuthenticated":true}}"""
        )

        initAndAwait()

        // Each legacy field comes back as a string attribute: customerGDPR 2 gives "2" and
        // userAuthenticated true gives "true".
        assertEquals("legacy-object", attribute(PushCoreAttribute.ObjectId))
        assertEquals("legacy-installation", attribute(PushCoreAttribute.InstallationId))
        assertEquals("42", attribute(PushCoreAttribute.CustomerId))
        assertEquals("2", attribute(PushCoreAttribute.CustomerGDPR))
        assertEquals("true", attribute(PushCoreAttribute.UserAuthenticated))
        // The legacy file has no such field, and the attribute reads "false".
        assertEquals("false", attribute(PushCoreAttribute.NotificationsDisabled))
    }
}
