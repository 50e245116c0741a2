/*
 * Reads the home widget orders through the OrdersRepository in the app's Koin graph. The @Before
 * hook sends its calls to the class server under whatever token the session holds at call time.
 * One test checks that an order counts as new until its ids are in the viewed set; the other
 * checks that an empty token gets no order data.
 */
package ro.calmero.android.cleancode.orders.data.source

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.useShopServer

/** The orders of the home widget, as the home screen reads them through the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class OrdersRepositoryTest {

    // after the app is created: the calls go to this server as the session below
    @Before
    fun useServer() = useShopServer(server.server) { session }

    /**
     * Looked up in Koin on each access rather than held by the test.
     */
    private val repository get() = KoinContextHandler.get().get<OrdersRepository>()

    @Test
    fun anOrderWaitingInAnEasyboxIsNewUntilViewed() = runBlocking {
        // Set before the call, because the session lambda is read when the request is made.
        session = "token-ana"
        val orders = (repository.getHomeWidgetOrders() as ApiResult.Success).data.data!!
        // Called with the current order ids before the viewed set is read below.
        repository.cleanOldOrders(orders.orderIds!!.toSet())

        val model = HomeOrdersDomainModel.create(orders, repository.getViewedOrders())
        assertEquals("Your order is waiting for you", model.title)
        assertEquals(true, model.hasNewOrders)
        // Passing every id as viewed turns hasNewOrders false, which shows that the true above
        // came from the viewed set.
        assertEquals(false, HomeOrdersDomainModel.create(orders, orders.orderIds!!.toSet()).hasNewOrders)
    }

    @Test
    fun aGuestHasNoOrders() = runBlocking {
        session = ""
        assertNull((repository.getHomeWidgetOrders() as ApiResult.Success).data.data)
    }

    companion object {
        @get:ClassRule @JvmStatic val server = ShopServerRule()
        private var session = ""
    }
}
