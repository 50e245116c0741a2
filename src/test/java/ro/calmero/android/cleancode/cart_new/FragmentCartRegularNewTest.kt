package ro.calmero.android.cleancode.cart_new

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.ViewFreeDeliveryProgressBar
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.cleancode.cart_new.domain.DisplayableVendorLine
import ro.calmero.android.cleancode.checkout_new.presentation.ActivityCheckout
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openCartTab
import ro.calmero.android.testutil.waitUntil

/** The cart tab (its lines, a line's extra warranty, changing a quantity, removing a line, the donation, free delivery, adding a line to favourites, a guest's sign-in before the checkout, a cart that cannot be read) and the cart repository behind it, for a signed-in user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FragmentCartRegularNewTest {

    @Before
    fun signIn() {
        // the legacy stack and the cart sources keep the first instance they build, on an older server
        dropLegacyInstances(CartNewRepository::class.java, CartRemoteDataSource::class.java, FavoritesRepository::class.java,
            FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java, UserRepository::class.java)
        CartRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
    }

    private val token = "token-" + System.nanoTime()

    @Test
    fun theCartTabShowsEachVendorsPartAndTheTotals() {
        // an empty cart says so; a product out of stock is not added
        val refused = runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("PHONE3"))), null)
        }
        assertEquals(true, refused is ApiResult.GenericError)
        val activity = openCartTab()
        showCart(activity)
        assertEquals(true, activity.requireViewById<TextView>(R.id.tvCartEmpty).isShown)

        add("PHONE1", "HEADSET1")
        val list = showCart(activity)
        assertEquals(false, activity.requireViewById<TextView>(R.id.tvCartEmpty).isShown)
        // two vendors (heading, line, free-delivery progress and sums each), the donation and the order summary
        assertEquals(10, list.adapter?.itemCount)
        assertEquals("Sold and delivered by Shop Direct", list.findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<TextView>(R.id.tvItemVendorTitle).text.toString())
        val line = row(list, 1)!!
        assertEquals("Telefon Nova X 128GB", line.requireViewById<TextView>(R.id.tvProductName).text.toString())
        // 1999.99 + 149.90, with delivery paid only on the vendor part under the free-delivery value
        assertEquals("2165.88 Lei", total(list))

        // a second phone: the line and the totals follow the catalogue's price
        line.requireViewById<Button>(R.id.btnQuantityPlus).performClick()
        waitUntil { total(list) == "4165.87 Lei" }
        assertEquals("2", row(list, 1)!!.requireViewById<TextView>(R.id.tvQuantity).text.toString())

        // removing the phone's line (its menu's Remove) leaves the other vendor's part
        row(list, 1)!!.requireViewById<View>(R.id.ibOptions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.action_remove }, 0)
        waitUntil { list.adapter?.itemCount == 6 }
        assertEquals("165.89 Lei", total(list))

        // the first sum of the donation goes onto the order's total
        row(list, 4)!!.requireViewById<RecyclerView>(R.id.rvDonationsValues).getChildAt(0).performClick()
        waitUntil { total(list) == "170.89 Lei" }
    }

    @Test
    fun aVendorsPartShowsHowMuchIsLeftToFreeDelivery() {
        add("HEADSET1")
        val activity = openCartTab()
        val list = showCart(activity)
        val bar = row(list, 2) as ViewFreeDeliveryProgressBar
        assertEquals("Add 100.10 Lei more for free delivery", bar.requireViewById<TextView>(R.id.tvDesc).text.toString())
        // 149.90 of 250
        assertEquals(59, bar.requireViewById<ProgressBar>(R.id.progressBar).progress)
        assertEquals(false, bar.requireViewById<View>(R.id.ivFreeDeliveryThumb).isShown)

        // a second pair passes the free-delivery value
        row(list, 1)!!.requireViewById<Button>(R.id.btnQuantityPlus).performClick()
        waitUntil { (row(list, 2) as ViewFreeDeliveryProgressBar).requireViewById<TextView>(R.id.tvDesc).text.toString() ==
            "Your order from this seller has free delivery" }
        assertEquals(true, row(list, 2)!!.requireViewById<View>(R.id.ivFreeDeliveryThumb).isShown)
    }

    @Test
    fun anExtraWarrantyBoughtWithAProductShowsUnderItAndCountsInTheTotal() {
        val added = runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("PHONE1", serviceIds = listOf(1011)))), null)
        }
        assertEquals(true, added is ApiResult.Success)
        val activity = openCartTab()
        val list = showCart(activity)
        assertEquals("Extra warranty, 12 months", row(list, 1)!!.requireViewById<TextView>(R.id.cartServiceItem).text.toString())
        // 1999.99 and a tenth of it for the warranty
        assertEquals("2199.99 Lei", total(list))
    }

    @Test
    fun aLineGoesToTheDefaultFavouritesList() {
        add("HEADSET1")
        val activity = openCartTab()
        val list = showCart(activity)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentCartRegularNew
        fragment.addToFavoritesVendorLine((list.adapter as LiveAdapter<*>).currentList[1] as DisplayableVendorLine)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added to your favourites" }
        val favourites = server.call("GET", "favorites/products", token)
        assertEquals(true, favourites.contains("\"HEADSET1\""))
    }

    @Test
    fun anAdultsOnlyLinesPictureIsMaskedUntilTheUserConsented() {
        add("CHARGER1")
        val activity = openCartTab()
        assertEquals(true, row(showCart(activity), 1)!!.requireViewById<View>(R.id.ivConsentAdult).isShown)

        // a product's page took the consent; back to the cart
        provideAdultConsentManagerImpl().giveAdultConsent()
        val list = showCart(activity)
        // (the list shows the lines it had until the cart is read again)
        waitUntil { row(list, 1)?.findViewById<View>(R.id.ivConsentAdult)?.isShown == false }
    }

    @Test
    fun aTapOnAnAdultsOnlyLinesMaskTakesTheConsent() {
        add("CHARGER1")
        val list = showCart(openCartTab())
        row(list, 1)!!.requireViewById<View>(R.id.ivConsentAdult).performClick()
        waitUntil { row(list, 1)?.findViewById<View>(R.id.ivConsentAdult)?.isShown == false }
        assertEquals(true, provideAdultConsentManagerImpl().hasAdultConsent())
    }

    @Test
    fun aGuestSignsInBeforeTheCheckoutAndThenSeesTheirOwnCart() {
        TokenStoreImpl.getSapiTokenInstance().store("", "")
        add("HEADSET1")
        val activity = openCartTab()
        val list = showCart(activity)
        val proceed = activity.requireViewById<Button>(R.id.btnCartContinue)
        proceed.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // the sign-in closes back to the cart
        assertEquals(true, login.hasExtra(LoginActivity.FromCART))

        // signed in, the user's own cart shows, and Continue leads to the checkout
        TokenStoreImpl.getSapiTokenInstance().store("token-ioana", "")
        add("PHONE1")
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent())
        waitUntil { row(list, 1)?.findViewById<TextView>(R.id.tvProductName)?.text?.toString() == "Telefon Nova X 128GB" }
        shadowOf(activity).clearNextStartedActivities()
        proceed.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ActivityCheckout::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aCartThatCannotBeReadIsNotShownAsEmpty() {
        server.offline {
            val activity = openCartTab()
            waitUntil { ShadowToast.getTextOfLatestToast() == "No internet connection" }
            assertEquals(false, activity.requireViewById<TextView>(R.id.tvCartEmpty).isShown)
        }
    }

    @Test
    fun aCartTheShopRefusesWithAnErrorIsNotShownAsEmpty() {
        server.offline {
            // on the same port, a shop that answers every call with a server error
            val failing = HttpServer.create(InetSocketAddress("127.0.0.1", server.port), 0).apply {
                createContext("/") { call -> call.sendResponseHeaders(500, -1); call.close() }
                start()
            }
            try {
                val activity = openCartTab()
                waitUntil { ShadowToast.getTextOfLatestToast() == "Your cart could not be changed" }
                assertEquals(false, activity.requireViewById<TextView>(R.id.tvCartEmpty).isShown)
            } finally {
                failing.stop(0)
            }
        }
    }

    private fun total(list: RecyclerView): String? =
        row(list, list.adapter!!.itemCount - 1)?.findViewById<TextView>(R.id.tvOrderTotalValue)?.text?.toString()

    /** The row at a position, once the list has scrolled to it and finished its animations. */
    private fun row(list: RecyclerView, position: Int): View? {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Opens the cart tab's screen and waits until it has shown the cart the server answers. */
    private fun showCart(activity: ActivityBottomNavigation): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        if (activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) !is FragmentCartRegularNew) error("the cart tab is not shown")
        activity.supportFragmentManager.beginTransaction().detach(activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent)!!).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent)!!).commitNow()
        val list = activity.requireViewById<RecyclerView>(R.id.rvCart)
        val empty = activity.requireViewById<TextView>(R.id.tvCartEmpty)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 || empty.isShown }
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    private fun add(vararg pnks: String) = runBlocking {
        val added = provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(pnks.map { ATCProductRequest(it) }), null)
        assertEquals(true, added is ApiResult.Success)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
