package ro.calmero.android.cleancode.orders.presentation

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.orders.data.source.OrdersRepository
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.useShopServer
import ro.calmero.android.testutil.waitUntil

/** The QR orders screen shows each waiting order's locker code, products and price; once seen, it is not new. */
@RunWith(RobolectricTestRunner::class)
class ActivityQrOrdersTest {

    // after the app is created: the calls go to this server as the session below
    @Before
    fun useServer() = useShopServer(server.server) { session }

    @Test
    fun theWaitingOrderIsShownWithItsCodeAndIsNoLongerNew() {
        session = "token-ana"
        val screen = Robolectric.buildActivity(ActivityQrOrders::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvOrders)
        waitUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        val qr = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(6, qr.requireViewById<LinearLayout>(R.id.llPassword).childCount)
        assertEquals("K7Q2M9".map { it.toString() }, (0 until 6).map {
            (qr.requireViewById<LinearLayout>(R.id.llPassword).getChildAt(it) as TextView).text.toString()
        })
        val price = list.findViewHolderForAdapterPosition(2)!!.itemView.requireViewById<TextView>(R.id.tvPrice)
        assertEquals("Total to pay: 2078.99 lei", price.text.toString())

        val repository = KoinContextHandler.get().get<OrdersRepository>()
        val widget = runBlocking { (repository.getHomeWidgetOrders() as ApiResult.Success).data.data!! }
        assertEquals(false, HomeOrdersDomainModel.create(widget, repository.getViewedOrders()).hasNewOrders)
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        @get:ClassRule @JvmStatic val server = ShopServerRule()
        private var session = ""
    }
}
