package ro.calmero.android.cleancode.cart_new

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

/** The cart tab and the cart repository behind it, for a signed-in user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FragmentCartRegularNewTest {

    @Before
    fun signIn() {
        // the legacy stack and the cart sources keep the first instance they build, on an older server
        dropLegacyInstances()
        CartRepository.destroyInstance()
        for (type in listOf(CartNewRepository::class.java, CartRemoteDataSource::class.java)) {
            type.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
        TokenStoreImpl.getSapiTokenInstance().store("token-" + System.nanoTime(), "")
    }

    @Test
    fun theCartTabShowsEachVendorsPartAndTheTotals() {
        add("PHONE1", "HEADSET1")

        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, FragmentCartRegularNew()).commitNow()
        val list = activity.requireViewById<RecyclerView>(R.id.rvCart)
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // two vendors (heading and sums each) and the order summary
        assertEquals(5, list.adapter?.itemCount)
        assertEquals("Sold and delivered by Shop Direct", list.findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<TextView>(R.id.tvItemVendorTitle).text.toString())
        // 1999.99 + 149.90, with delivery paid only on the vendor part under the free-delivery value
        list.scrollToPosition(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2165.88 Lei", list.findViewHolderForAdapterPosition(4)!!.itemView
            .requireViewById<TextView>(R.id.tvOrderTotalValue).text.toString())
    }

    @Test
    fun changingTheQuantityAndRemovingALineChangeTheTotals() = runBlocking {
        val repository = provideNewCartRepository()
        add("PHONE2")
        val line = cart().vendorLines()[0]

        assertEquals(true, repository.updateCartVendorLine(line.id, 3) is ApiResult.Success)
        assertEquals(2697.0, cart().total, 0.001)
        // only three are in stock: the cart stays as it was
        assertEquals(true, repository.updateCartVendorLine(line.id, 4) is ApiResult.GenericError)
        assertEquals(2697.0, cart().total, 0.001)

        assertEquals(true, repository.deleteCartVendorLine(line.id, line.id) is ApiResult.Success)
        assertEquals(true, cart().isEmpty)
        // the legacy cart's badge count follows the cart read last
        var count = -1
        Injection.provideCartRepository().getCartProductsCount(object :
            ro.calmero.android.cleancode._common.utils.LoadDataCallback<ro.calmero.android.cleancode._common.utils.DataSourceResponse<Int>> {
            override fun onDataLoaded(data: ro.calmero.android.cleancode._common.utils.DataSourceResponse<Int>) { count = data.data }
            override fun onDataNotAvailable(failReason: Throwable?) = Unit
        })
        assertEquals(0, count)
    }

    private fun add(vararg pnks: String) = runBlocking {
        val added = provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(pnks.map { ATCProductRequest(it) }), null)
        assertEquals(true, added is ApiResult.Success)
    }

    private suspend fun cart() = (provideNewCartRepository().getCart("cart", true, "cart") as ApiResult.Success).data.data!!

    private fun ro.calmero.android.cleancode.cart.data.model.CartData.vendorLines() = _vendorCart.orEmpty().flatMap { it.vendorLines.orEmpty() }

    companion object {
        private lateinit var server: ShopServer

        // Before the application is created, so EmagApp points the app at the stand-in server.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShopServer.start(0)
            System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(EmagApp.SHOP_HOST)
            server.stop()
        }
    }
}
