package ro.calmero.android.pushkit

import android.content.Context
import com.google.gson.Gson
import com.parse.Parse
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.network.ABTestStore
import ro.calmero.android.core.network.NetworkConfig
import ro.calmero.android.core.network.ScreenIdProvider
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.core.network.internal.RetrofitProvider
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.notification.NotificationGatewayModule
import ro.calmero.android.data_sdk.notification.notificationGateway
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.pushkit.internal.PushKitInitializerImpl
import ro.calmero.android.pushkit.internal.PushKitMigraterImpl
import ro.calmero.android.pushkit.internal.RequestValuesHelperImpl

@RunWith(RobolectricTestRunner::class)
class PushKitImplTest {

    private class Call(val method: String, val path: String, val headers: Headers, val fields: Map<*, *>)

    private val calls = CopyOnWriteArrayList<Call>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val scope = CoroutineScope(SupervisorJob())
    private val config = PushKitConfig("app-id", "client-key", "120", "1.2.0", "android", "lt-uuid")
    private lateinit var pushKit: PushKit

    @Before
    fun setUp() {
        server.createContext("/1/classes/_Installation") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            calls.add(Call(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders, Gson().fromJson(body, Map::class.java)))
            val answer = if (exchange.requestMethod == "POST") """{"objectId":"object-1","createdAt":"2026-01-01T00:00:00.000Z"}""" else "{}"
            exchange.sendResponseHeaders(if (exchange.requestMethod == "POST") 201 else 200, answer.length.toLong())
            exchange.responseBody.use { it.write(answer.toByteArray()) }
        }
        server.start()
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        val context = RuntimeEnvironment.getApplication()
        CoreNetwork.config = NetworkConfig.Builder().apply {
            tokenStores { emptyList() }
            screenIdProvider { object : ScreenIdProvider { override fun getScreenId() = "" } }
            abTestStoreProvider {
                object : ABTestStore {
                    override fun getSaved(): Set<String>? = null
                    override fun store(activeCookiesString: String?, expiredCookiesString: String?) = emptySet<String>()
                    override fun getAsHeaderString(): String? = null
                    override fun getValue(key: String): String? = null
                }
            }
            cacheDir { context.cacheDir }
            baseUrl { baseUrl }
            integrityHeaderProvider { "X-Integrity" to "none" }
        }.build()

        // Wired as the Hilt component wires them.
        DataSdk.config = DataSdk.Config(DataSdk.BaseUrls(baseUrl, baseUrl))
        val gateway = notificationGateway(context, NotificationGatewayModule.provideNotificationSettingsDataBase(context), baseUrl)
        val helper = RequestValuesHelperImpl(gateway)
        pushKit = PushKitImpl(scope, gateway, PushKitInitializerImpl(scope, gateway, helper), PushKitMigraterImpl(scope, gateway), helper)
    }

    @After
    fun tearDown() {
        // Parse keeps its installation in static state; its own test hook (destroy) clears it. The
        // command queue is dropped first, as it has no connectivity notifier under Robolectric.
        Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }.set(null, null)
        Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
        // The core network keeps the first client it builds, with this test's config; drop it.
        RetrofitProvider::class.java.getDeclaredField("cachedBuilder").apply { isAccessible = true }.set(RetrofitProvider, null)
        server.stop(0)
    }

    private fun initAndAwait() {
        val context = RuntimeEnvironment.getApplication()
        Parse.initialize(Parse.Configuration.Builder(context).applicationId("legacy-app").server("http://127.0.0.1/").build())
        pushKit.init(config)
        awaitIdle()
    }

    private fun awaitIdle() = runBlocking {
        while (true) {
            val running = scope.coroutineContext.job.children.toList().ifEmpty { break }
            running.joinAll()
        }
    }

    private fun attribute(attribute: PushCoreAttribute) = runBlocking { pushKit.getPushAttribute(attribute) }

    @Test
    fun freshInstallationIsCreatedOnThePushApiAndThenUpdated() {
        initAndAwait()

        val install = calls.single()
        assertEquals("POST" to "/1/classes/_Installation", install.method to install.path)
        assertEquals("app-id", install.headers.getFirst("X-Parse-Application-Id"))
        assertEquals("client-key", install.headers.getFirst("X-Parse-Client-Key"))
        assertEquals("120", install.headers.getFirst("X-Parse-App-Build-Version"))
        val installationId = install.headers.getFirst("X-Parse-Installation-Id")
        assertEquals(mapOf("deviceType" to "android", "LTUUID" to "lt-uuid", "installationId" to installationId), install.fields)
        assertEquals("object-1", attribute(PushCoreAttribute.ObjectId))

        pushKit.updatePushAttribute(PushCoreAttributeWithValue(PushCoreAttribute.DeviceToken, "fcm-token"))
        awaitIdle()

        val update = calls.last()
        assertEquals("PUT" to "/1/classes/_Installation/object-1", update.method to update.path)
        assertEquals(installationId, update.headers.getFirst("X-Parse-Installation-Id"))
        assertEquals("fcm-token", update.fields["deviceToken"])
        assertEquals("fcm-token", attribute(PushCoreAttribute.DeviceToken))
    }

    @Test
    fun legacyParseInstallationIsMigratedWithoutANewInstallation() {
        // The installation file the old Parse SDK left on the device.
        File(RuntimeEnvironment.getApplication().getDir("Parse", Context.MODE_PRIVATE), "currentInstallation").writeText(
            """{"classname":"_Installation","data":{"objectId":"legacy-object","installationId":"legacy-installation","customerId":"42","customerGDPR":2,"userAuthenticated":true}}"""
        )

        initAndAwait()

        assertTrue(calls.isEmpty())
        assertEquals("legacy-object", attribute(PushCoreAttribute.ObjectId))
        assertEquals("legacy-installation", attribute(PushCoreAttribute.InstallationId))
        assertEquals("42", attribute(PushCoreAttribute.CustomerId))
        assertEquals("2", attribute(PushCoreAttribute.CustomerGDPR))
        assertEquals("true", attribute(PushCoreAttribute.UserAuthenticated))
        assertEquals("false", attribute(PushCoreAttribute.NotificationsDisabled))
    }
}
