package ro.calmero.android.data_sdk.favorites

import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.network.ABTestStore
import ro.calmero.android.core.network.NetworkConfig
import ro.calmero.android.core.network.ScreenIdProvider
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.core.network.internal.RetrofitProvider
import ro.calmero.android.data_sdk.DataSdk
import shopserver.ShopServer

/**
 * Starts the stand-in shop server and points the data SDK and the core network at it.
 */
fun startTestShop(): ShopServer {
    val server = ShopServer.start(0)
    DataSdk.config = DataSdk.Config(DataSdk.BaseUrls(server.url("mapi"), server.url("sapi")))
    CoreNetwork.config = NetworkConfig.Builder().apply {
        tokenStores { listOf() }
        screenIdProvider { object : ScreenIdProvider { override fun getScreenId() = "test" } }
        abTestStoreProvider { object : ABTestStore {
            override fun getSaved(): Set<String> = setOf()
            override fun store(activeCookiesString: String?, expiredCookiesString: String?) = setOf<String>()
            override fun getAsHeaderString() = ""
            override fun getValue(key: String): String? = null
        } }
        cacheDir { RuntimeEnvironment.getApplication().cacheDir }
        baseUrl { server.url("mapi") }
        integrityHeaderProvider { "X-Firebase-AppCheck" to "INVALID_TOKEN" }
    }.build()
    return server
}

/**
 * Stops the server and drops the Retrofit that the core network keeps from the first config it saw,
 * so that a later test builds one from its own config.
 */
fun ShopServer.stopTestShop() {
    stop()
    RetrofitProvider::class.java.getDeclaredField("cachedBuilder").apply { isAccessible = true }.set(null, null)
}
