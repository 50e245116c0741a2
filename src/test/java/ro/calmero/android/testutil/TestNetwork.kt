package ro.calmero.android.testutil

import java.net.URI
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.network.retrofit.EmagRetrofitApiServiceImpl
import ro.calmero.android.core.network.ABTestStore
import ro.calmero.android.core.network.NetworkConfig
import ro.calmero.android.core.network.ScreenIdProvider
import ro.calmero.android.core.network.TokenStore
import ro.calmero.android.core.network.TokenStoreType
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.core.network.internal.RetrofitProvider
import ro.calmero.android.data_sdk.DataSdk
import shopserver.ShopServer

/**
 * Sets the core network's config. RetrofitProvider keeps the first client it builds, with the
 * interceptors of the config set then, so that client is dropped and the next service gets one
 * built with this config.
 */
fun setNetworkConfig(config: NetworkConfig) {
    dropNetworkClient()
    CoreNetwork.config = config
}

/** Drops the client RetrofitProvider keeps (built with an earlier test's config), so the next service gets one of the config set then. */
fun dropNetworkClient() = RetrofitProvider::class.java.getDeclaredField("cachedBuilder").apply { isAccessible = true }.set(null, null)

/**
 * Points the app's network and data settings at the stand-in shop server, with no A/B tests. [session] is
 * the token the calls send as X-Auth-Token, as login would keep it (empty: a guest).
 */
fun useShopServer(server: ShopServer, session: () -> String = { "" }) {
    setNetworkConfig(NetworkConfig.Builder().apply {
        tokenStores {
            listOf(object : TokenStore {
                override fun store(token: String?, callerUrl: String) {}
                override fun read() = session()
                override fun getKey() = "X-Auth-Token"
                override fun shouldAddTokenOnRequests() = true
                override fun getType() = TokenStoreType.Jwt
            })
        }
        screenIdProvider { object : ScreenIdProvider { override fun getScreenId() = "test" } }
        abTestStoreProvider {
            object : ABTestStore {
                override fun getSaved(): Set<String>? = null
                override fun store(activeCookiesString: String?, expiredCookiesString: String?) = emptySet<String>()
                override fun getAsHeaderString(): String? = null
                override fun getValue(key: String): String? = null
            }
        }
        cacheDir { RuntimeEnvironment.getApplication().cacheDir }
        baseUrl { server.url("mapi") }
        integrityHeaderProvider { "X-Firebase-AppCheck" to "" }
    }.build())
    DataSdk.config = DataSdk.Config(DataSdk.BaseUrls(server.url("mapi"), server.url("sapi"), server.url("push")))
}

/**
 * Drops the instance the legacy stack (EmagRetrofitApiServiceImpl) and each of [singletons] keep from their first
 * use, on an older server, so the next call builds them on the current one, and the session an earlier test
 * left in the legacy token store (the next calls go as a guest).
 */
fun dropLegacyInstances(vararg singletons: Class<*>) {
    TokenStoreImpl.getSapiTokenInstance().store("", "")
    for (type in listOf(EmagRetrofitApiServiceImpl::class.java, *singletons)) {
        val field = type.declaredFields.first { it.name == "instance" || it.name == "INSTANCE" }
        field.apply { isAccessible = true }.set(null, null)
    }
}

/**
 * A class rule (`companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }`) that starts the
 * stand-in shop server before the class's tests, so before the application is created, points EmagApp at it, and
 * stops it after them. [server] is the running server (a class may replace it on the same [port]).
 */
class ShopServerRule : ExternalResource() {
    lateinit var server: ShopServer
    var port = 0
        private set

    fun url(api: String): String = server.url(api)

    /** Runs [block] while the shop is out of reach (the server stopped), then starts the server again on the same port. */
    fun <T> offline(block: () -> T): T {
        server.stop()
        try {
            return block()
        } finally {
            server = ShopServer.start(port)
        }
    }

    override fun before() {
        server = ShopServer.start(0)
        port = URI(server.url("mapi")).port
        System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
    }

    override fun after() {
        System.clearProperty(EmagApp.SHOP_HOST)
        server.stop()
    }
}
