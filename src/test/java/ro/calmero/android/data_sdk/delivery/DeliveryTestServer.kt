package ro.calmero.android.data_sdk.delivery

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import ro.calmero.android.core.network.ABTestStore
import ro.calmero.android.core.network.NetworkConfig
import ro.calmero.android.core.network.ScreenIdProvider
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.core.network.internal.RetrofitProvider
import ro.calmero.android.data_sdk.DataSdk

/**
 * A tiny HTTP server on 127.0.0.1; the network settings of the app point at it. Each request is
 * recorded as "METHOD /path?decoded-query" and answered by [respond] with a status and a JSON body.
 */
class DeliveryTestServer : AutoCloseable {
    val requests = mutableListOf<String>()
    val bodies = mutableListOf<String>()
    val headers = mutableListOf<Map<String, List<String>>>()
    var respond: (request: String) -> Pair<Int, String> = { 404 to "" }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery?.let { "?" + URLDecoder.decode(it, "UTF-8") }.orEmpty()
            val request = "${exchange.requestMethod} ${exchange.requestURI.path}$query"
            synchronized(requests) {
                requests += request
                bodies += exchange.requestBody.readBytes().decodeToString()
                headers += exchange.requestHeaders.toMap()
            }
            val (status, body) = respond(request)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    init {
        CoreNetwork.config = NetworkConfig.Builder().apply {
            tokenStores { emptyList() }
            screenIdProvider { object : ScreenIdProvider { override fun getScreenId() = "test" } }
            abTestStoreProvider { NoABTests }
            cacheDir { cacheDir }
            baseUrl { baseUrl }
            integrityHeaderProvider { "X-Firebase-AppCheck" to "" }
        }.build()
        DataSdk.config = DataSdk.Config(DataSdk.BaseUrls(mapi = baseUrl, sapi = baseUrl))
    }

    override fun close() {
        server.stop(0)
        // The core network keeps the first HTTP client it builds, with the stores of that config;
        // dropping it lets a later test build one with its own config.
        RetrofitProvider::class.java.getDeclaredField("cachedBuilder").apply { isAccessible = true }.set(null, null)
    }

    private object NoABTests : ABTestStore {
        override fun getSaved(): Set<String>? = null
        override fun store(activeCookiesString: String?, expiredCookiesString: String?) = emptySet<String>()
        override fun getAsHeaderString(): String? = null
        override fun getValue(key: String): String? = null
    }

    private companion object {
        val cacheDir = Files.createTempDirectory("delivery-test-http").toFile()
    }
}
