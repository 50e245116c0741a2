/*
 * Sends real OkHttp calls through each interceptor to a local ShopServer. Its echo route records
 * the X-Tokens header, the X-BF-Simulation header and the order of the query keys it receives. The
 * first test compares the records of two configured interceptors. The second makes the device
 * offline and expects the connectivity interceptor to throw before any record is made.
 */
package ro.calmero.android.cleancode.network.retrofit.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.utils.exception.NoNetworkConnectionException
import ro.calmero.android.cleancode.network.NetworkConnectivityMonitor
import ro.calmero.android.cleancode.network.RequestTokensInputProvider
import ro.calmero.android.singletons.AndroidContext
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class LegacyRequestInterceptorsTest {

    /**
     * Port 0 takes a free port. Each test instance gets its own server, stopped after the test.
     */
    private val server = ShopServer.start(0)
    /**
     * One entry per request that reaches the route, in arrival order; it stays empty if nothing
     * arrives.
     */
    private val seen = mutableListOf<String>()

    init {
        // The Android context singleton is initialised first, for the code under test that reads
        // it.
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        server.route("GET", "/mapi/echo") { call ->
            seen += "${call.header("X-Tokens")}|${call.header("X-BF-Simulation")}|${call.query.keys.joinToString(",")}"
            mapOf("code" to 200)
        }
    }

    @After
    fun stop() = server.stop()

    /**
     * close() releases the response. The repeated b in the query tests how duplicate keys are
     * ordered.
     */
    private fun get(interceptor: okhttp3.Interceptor) =
        OkHttpClient.Builder().addInterceptor(interceptor).build()
            .newCall(Request.Builder().url(server.url("mapi") + "echo?b=2&a=1&b=3").build()).execute().close()

    @Test
    fun requestsCarryTheTokensAndGoOutSortedOnlyWhenSortingIsOn() {
        val tokens = object : RequestTokensInputProvider {
            override fun getTokens() = "tok-1"
        }
        get(EmagRequestNetworkInterceptor.get(tokens, true, true))
        get(EmagRequestNetworkInterceptor.get(object : RequestTokensInputProvider {
            // A blank token gives no X-Tokens header, which is recorded as "null".
            override fun getTokens() = " "
        }, false, false))

        // The call built with true, true carries the token, a simulation value of 1 and sorted
        // keys. The call built with false, false carries neither header and keeps the original key
        // order.
        assertEquals(listOf("tok-1|1|a,b", "null|null|b,a"), seen)
    }

    @Test
    fun anOfflineDeviceFailsTheRequestBeforeItLeaves() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the connectivity monitor reports the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        // runCatching captures what execute throws, so the failure's type can be compared.
        val failure = runCatching { get(NetworkConnectivityInterceptor(NetworkConnectivityMonitor(app))) }.exceptionOrNull()

        assertEquals(NoNetworkConnectionException::class.java, failure?.javaClass)
        assertNull(seen.firstOrNull())
    }
}
