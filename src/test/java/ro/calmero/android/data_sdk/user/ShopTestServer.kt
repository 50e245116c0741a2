package ro.calmero.android.data_sdk.user

import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.network.ABTestStore
import ro.calmero.android.core.network.NetworkConfig
import ro.calmero.android.core.network.ScreenIdProvider
import ro.calmero.android.core.network.TokenStore
import ro.calmero.android.core.network.TokenStoreType
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.data_sdk.DataSdk
import shopserver.ShopServer

/**
 * The stand-in shop server with the app's network settings pointed at it. [token] is the session
 * token the calls send as X-Auth-Token (empty: a guest), as login would keep it.
 */
class ShopTestServer : AutoCloseable {
    val server: ShopServer = ShopServer.start(0)
    var token = ""

    init {
        CoreNetwork.config = NetworkConfig.Builder().apply {
            tokenStores { listOf(Session()) }
            screenIdProvider { object : ScreenIdProvider { override fun getScreenId() = "test" } }
            abTestStoreProvider { NoABTests }
            cacheDir { RuntimeEnvironment.getApplication().cacheDir }
            baseUrl { server.url("mapi") }
            integrityHeaderProvider { "X-Firebase-AppCheck" to "" }
        }.build()
        DataSdk.config = DataSdk.Config(DataSdk.BaseUrls(mapi = server.url("mapi"), sapi = server.url("sapi")))
        forgetClient()
    }

    override fun close() {
        server.stop()
        forgetClient()
    }

    /** The core network keeps the first client it builds; this one must carry the session store above. */
    private fun forgetClient() {
        val provider = Class.forName("ro.calmero.android.core.network.internal.RetrofitProvider")
        provider.getDeclaredField("cachedBuilder").apply { isAccessible = true }.set(null, null)
    }

    private inner class Session : TokenStore {
        override fun store(token: String?, callerUrl: String) {}
        override fun read() = token
        override fun getKey() = "X-Auth-Token"
        override fun shouldAddTokenOnRequests() = true
        override fun getType() = TokenStoreType.Jwt
    }

    private object NoABTests : ABTestStore {
        override fun getSaved(): Set<String>? = null
        override fun store(activeCookiesString: String?, expiredCookiesString: String?) = emptySet<String>()
        override fun getAsHeaderString(): String? = null
        override fun getValue(key: String): String? = null
    }
}
