package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** The listing tab for a search: the server's matching products on cards, sorted from the sort menu, one added to the cart. */
@RunWith(RobolectricTestRunner::class)
class FragmentProductListingV2Test {

    @Test
    fun aSearchListsTheMatchingProductsSortsThemAndAddsOneToTheCart() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val token = "token-" + System.nanoTime()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.ProductListing, ProductListingArgs(query = "telefon").toBundle(), false
        )).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("PHONE1", "PHONE2", "PHONE3") }
        assertEquals("Nova Telefon Nova X 128GB", row(list, 0).requireViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("telefon", activity.requireViewById<TextView>(R.id.tvListingTitle).text.toString())

        // the answer's sort options, cheapest first
        activity.requireViewById<TextView>(R.id.btnListingSort).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val cheapest = (0 until menu.size()).first { menu.getItem(it).title == "price asc" }
        menu.performIdentifierAction(menu.getItem(cheapest).itemId, 0)
        waitUntil { pnks(list) == listOf("PHONE3", "PHONE2", "PHONE1") }

        // the second card's cart button (shown where the remote config turns it on) puts that phone in the user's cart
        row(list, 1).requireViewById<View>(R.id.viewProductAddToCart).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The product was added to the cart" }
        val cart = (URL(server.url("mapi") + "cart").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("X-Tokens", token) }.inputStream.reader().readText()
        assertEquals(true, cart.contains("PHONE2"))
    }

    private fun pnks(list: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (list.adapter as LiveAdapter<*>).currentList.filterIsInstance<ProductListingModel>().map { it.original.partNumberKey }
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    companion object {
        private lateinit var server: ShopServer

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
