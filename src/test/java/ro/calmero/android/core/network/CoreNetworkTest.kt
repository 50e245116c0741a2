/*
 * Runs the core network stack against a local JDK HttpServer on a free port and records every
 * request's headers and raw query. setUp installs a NetworkConfig whose token store, generic
 * headers and query params, screen id, A/B tests and integrity header must all appear on outgoing
 * calls. Each test then builds a Retrofit service through ApiServiceBuilder that points at that
 * server. Paths under /fail/ answer attempt=1 with 503 and a JSON error body, so the retry helpers
 * can be seen recovering on attempt 2 or mapping a failure that persists. tearDown stops the
 * server after each test.
 */
package ro.calmero.android.core.network

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.http.GET
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.QueryParamStoreImpl
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.testutil.setNetworkConfig

@RunWith(RobolectricTestRunner::class)
class CoreNetworkTest {

    interface EchoService {
        @GET("echo")
        suspend fun echo(@Query("attempt") attempt: Int): ApiResponse<Map<String, String>>
    }

    /**
     * Keeps the token in memory and records the caller URL of each store call, so a test can see
     * which response delivered the new token; a null token is kept as an empty string.
     */
    private class MemoryTokenStore(private val key: String, var token: String) : TokenStore {
        val callers = mutableListOf<String>()
        override fun store(token: String?, callerUrl: String) {
            this.token = token.orEmpty()
            callers += callerUrl
        }
        override fun read() = token
        override fun getKey() = key
        override fun shouldAddTokenOnRequests() = true
        override fun getType() = TokenStoreType.Sapi
    }

    /**
     * Port 0 lets the OS pick a free port; service() reads the actual one back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Each entry pairs the request headers (first value per name) with the raw query string, in
     * arrival order.
     */
    private val requests = mutableListOf<Pair<Map<String, String?>, String>>()
    private val sapi = MemoryTokenStore("X-Tokens", "old-token")

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val headers = exchange.requestHeaders.keys.associateWith { exchange.requestHeaders.getFirst(it) }
            val query = exchange.requestURI.rawQuery.orEmpty()
            requests += headers to query
            // Only the first attempt on /fail/ fails; any other query or path gets 200, so a retry
            // that sends attempt=2 succeeds.
            val failing = exchange.requestURI.path.startsWith("/fail/") && query.startsWith("attempt=1")
            val body = if (failing) """{"data":{"error":"busy"}}""" else """{"data":{"ok":"yes"}}"""
            // Every response hands back a new token in X-Tokens, which the stack is expected to
            // write into the sapi store (checked in the first test).
            exchange.responseHeaders.add("X-Tokens", "new-token")
            // The declared length is the string's length, which equals the byte count because both
            // bodies are ASCII.
            exchange.sendResponseHeaders(if (failing) 503 else 200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        QueryParamStoreImpl.getUpfVisitorStore().store("visitor-7")
        setNetworkConfig(NetworkConfig.Builder().apply {
            tokenStores { listOf(sapi) }
            genericHeaders { mapOf("X-Platform" to "android") }
            genericQueryParams { mapOf("source" to "app") }
            queryParamStores { listOf(QueryParamStoreImpl.getUpfVisitorStore()) }
            screenIdProvider { object : ScreenIdProvider { override fun getScreenId() = "home" } }
            abTestStoreProvider { object : ABTestStore {
                override fun getSaved(): Set<String> = setOf("a=1")
                override fun store(activeCookiesString: String?, expiredCookiesString: String?) = setOf<String>()
                override fun getAsHeaderString() = "a=1"
                override fun getValue(key: String): String? = null
            } }
            cacheDir { RuntimeEnvironment.getApplication().cacheDir }
            // This is the same address the last test treats as unreachable; the services below
            // pass their own URL to create instead.
            baseUrl { "http://127.0.0.1:1/" }
            integrityHeaderProvider { "X-Firebase-AppCheck" to "INVALID_TOKEN" }
        }.build())
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Each call creates a fresh service for the server's real port, with an optional path prefix
     * such as /fail/.
     */
    private fun service(path: String = "/") = ApiServiceBuilder.instance.create(
        EchoService::class.java, "http://127.0.0.1:${server.address.port}$path"
    )

    @Test
    fun requestCarriesHeadersAndParamsAndResponseTokenIsStored() = runBlocking {
        val result = GenericResultApiHelper.makeApiCall { service().echo(1) }

        assertEquals(mapOf("ok" to "yes"), result.getOrThrow().data)
        // single() also proves that exactly one request went out for one makeApiCall.
        val (headers, query) = requests.single()
        assertEquals("old-token", headers["X-tokens"])
        assertEquals("android", headers["X-platform"])
        assertEquals("home", headers["X-app-screen-id"])
        assertEquals("a=1", headers["X-ab-tests"])
        assertEquals("INVALID_TOKEN", headers["X-firebase-appcheck"])
        // The query is passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(query, query.contains("source=app") && query.contains("upf_visitor_id=visitor-7"))
        assertEquals("new-token", sapi.read())
        assertTrue(sapi.callers.single().contains("/echo"))
    }

    @Test
    fun retryCallsAgainAfterHttpErrorAndErrorBodyIsReadable() = runBlocking {
        val failing = service("/fail/")
        val errors = mutableListOf<ApiResponse<*>?>()

        // A zero delay keeps the test quick. The lambda gets the attempt number and sends it as
        // the attempt param, so the server fails only the first call.
        val result = GenericResultApiHelper.makeRetryApiCall(retryDelayTimeInSeconds = 0) { attempt ->
            runCatching { failing.echo(attempt) }
                .onFailure { errors += GenericResultApiHelper.parseErrorBody(it as retrofit2.HttpException) }
                .getOrThrow()
        }

        assertEquals(mapOf("ok" to "yes"), result.getOrThrow().data)
        // substringBefore("&") drops the generic params that follow attempt, leaving only the
        // attempt numbers in order.
        assertEquals(listOf("attempt=1", "attempt=2"), requests.map { it.second.substringBefore("&") })
        assertEquals(mapOf("error" to "busy"), errors.single()?.data)
    }

    @Test
    fun apiHelperRetriesOnRequestAndMapsFailures() = runBlocking {
        // The predicate always agrees and 2 retries are allowed; the count of 3 shows the call was
        // repeated twice even though every answer was 200.
        val retried = ApiHelper.makeApiCallWithRetry({ service().echo(1) }, { true }, 0, TimeUnit.MILLISECONDS, 2)
        assertTrue(retried.succeeded)
        assertEquals(3, requests.size)

        // On /fail/ with attempt 1, every try gets 503, so the result is a GenericError that
        // carries the status and the parsed error body.
        val http = ApiHelper.makeApiCallWithRetry({ service("/fail/").echo(1) }, { true }, 0, TimeUnit.MILLISECONDS, 2)
        assertEquals(503, (http as ApiResult.GenericError).code)
        assertEquals(mapOf("error" to "busy"), http.error?.errorResponse?.data)

        val down = ApiServiceBuilder.instance.create(EchoService::class.java, "http://127.0.0.1:1/")
        // A connection with no HTTP status maps to NetworkError rather than GenericError.
        assertEquals(ApiResult.NetworkError, ApiHelper.makeApiCallWithRetry({ down.echo(1) }, { true }, 0, TimeUnit.MILLISECONDS, 2))
    }
}
