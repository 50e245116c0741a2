package ro.calmero.android.data_sdk.user

import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

/**
 * The stand-in shop server with the app's network settings pointed at it. [token] is the session
 * token the calls send as X-Auth-Token (empty: a guest), as login would keep it.
 */
class ShopTestServer : AutoCloseable {
    val server: ShopServer = ShopServer.start(0)
    var token = ""

    init {
        useShopServer(server) { token }
    }

    override fun close() = server.stop()
}
