/*
 * Covers the other sellers' offers screen against the shop server. It checks how the screen opens
 * from the product page's price card, that it lists two offers cheapest first, and what a card's
 * add to cart does for a plain offer, a Genius-only offer and a showroom-only offer. Other tests
 * cover the resealed offers' voucher button, opening a tapped offer, the view report sent to the
 * server, the redesigned card's seller row, and a view model that outlives a recreated activity.
 * Most tests start the screen through twoOffersOf from fetched product details, and remote config
 * is put back to its defaults after every test.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model.OtherOffersType
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ActivityOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.FragmentOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.tracking.data.source.TrackingRepository
import ro.calmero.android.cleancode.tracking.data.source.remote.TrackingRemoteDataSource
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.testutil.sideBySide
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.useShopServer
import ro.calmero.android.testutil.waitUntil
import shopserver.TrackingArea
import java.lang.ref.WeakReference

/** The other sellers' offers of a product, opened from its page, are listed cheapest first; a card's button puts that offer in the cart. */
@RunWith(RobolectricTestRunner::class)
class ActivityOtherOffersTest {

    /**
     * A new token per test instance, so no two tests sign in alike.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun onThisServer() {
        // Both sources are cleared before signing in, so this test's requests are not served by
        // instances from an earlier test.
        dropLegacyInstances(ProductRemoteDataSource::class.java, VoucherRemoteDataSource::class.java)
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
        // the vouchers' network stack is set once per process: on this server, as this user
        useShopServer(server.server) { token }
    }

    @After
    fun restore() = remoteConfig(getRemoteConfigDefaultValues())

    @Test
    fun theOtherOffersAreListedAndOneGoesToTheCart() {
        // the product page's price card opens them
        val app = RuntimeEnvironment.getApplication()
        val page = openProductPage("PHONE1")
        // the price card, under the product's pictures, laid out
        val pageList = page.requireViewById<View>(R.id.rvProductDetails)
        // The price card sits far down the page, so each try lays the list out 6000 tall and waits
        // until the other offers link is actually shown, not merely present.
        waitUntil { pageList.measure(0, 0); pageList.layout(0, 0, 1080, 6000); page.findViewById<View>(R.id.tvOtherOffers)?.isShown == true }
        page.requireViewById<View>(R.id.tvOtherOffers).performClick()
        val screen = Robolectric.buildActivity(ActivityOtherOffers::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The offers fragment is the primary navigation fragment of the screen's navigation host.
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as FragmentOtherOffers
        waitUntil { fragment.viewModel.products.value.orEmpty().isNotEmpty() }
        // Each item is a ProductListingModel whose original product carries the seller's offer;
        // for example, 0.97 x 1999.99 = 1939.9903 and 1.04 x 1999.99 = 2079.9896, which round to
        // the two prices asserted, cheapest first.
        val offers = fragment.viewModel.products.value!!.map { (it as ProductListingModel).original.offer }
        // 0.97 and 1.04 of 1999.99
        assertEquals(listOf(101001 to 1939.99, 101002 to 2079.99), offers.map { it.id to it.price?.current })
        // their count titles the screen
        assertEquals("2 offers", screen.requireViewById<Toolbar>(R.id.toolbarOtherOffers).title)

        val list = screen.requireViewById<RecyclerView>(R.id.rvOtherOffers)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        // Position 0 is the cheaper offer, at 1939.99, whose vendor and subtotal the cart check
        // below expects.
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.viewProductAddToCart).performClick()
        // The success toast marks the add as finished, so the cart is read only after it.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.product_add_success) }
        // that seller's offer, at its price, not the shop's
        val cart = server.call("GET", "cart", token)
        assertEquals(true, cart.contains("\"vendor_name\":\"Alfa Distribution\"") && cart.contains("\"subtotal\":1939.99"))
    }

    @Test
    fun aGeniusOnlyOfferOpensTheGeniusOfferForAGuestInsteadOfTheCart() {
        val (_, fragment) = twoOffersOf("LAPTOP1")
        // The view model is called directly with position 1 instead of tapping a card.
        fragment.viewModel.onClickAddToCart(1)
        // The Genius dialog is looked up by its tag in the fragment's child fragment manager, and
        // the laptop must not reach the server's cart.
        waitUntil { fragment.childFragmentManager.findFragmentByTag(GeniusExclusiveDialog.TAG) != null }
        val cart = server.call("GET", "cart", token)
        assertEquals(false, cart.contains("LAPTOP1"))
    }

    @Test
    fun anOfferOnlyInAShowroomOpensItsReservationInsteadOfTheCart() {
        val (screen, fragment) = twoOffersOf("TV1")
        // Offer 0 of TV1 must lead to the reservation screen, not to the cart.
        fragment.viewModel.onClickAddToCart(0)
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ActivityReserveInShowroom::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun theVoucherOfAllTheResealedOffersIsSavedFromItsButton() {
        // the shop turns on the vouchers of listings
        remoteConfig(mapOf("is_voucher_listings_enabled" to true))
        val product = Injection.provideApiService().getProductDetails("PHONE1", null, null, null).blockingGet().body()!!.data!!
        // The Resealed offers type is what gives the screen the voucher button checked below.
        val screen = Robolectric.buildActivity(ActivityOtherOffers::class.java, ActivityOtherOffers.getStartIntent(RuntimeEnvironment.getApplication(),
            OtherOffersArgs(product, product.offer, offersType = OtherOffersType.Resealed))).setup().get()
        val voucher = screen.requireViewById<Button>(R.id.btnResealedOffersVoucher)
        waitUntil { voucher.isShown }
        assertEquals("100 lei off Nova products", voucher.text.toString())
        voucher.performClick()
        // After the success toast, the voucher's code must be listed among the account's vouchers
        // on the server.
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.voucher_saved_successfuly_message) }
        assertEquals(true, server.call("GET", "account/vouchers", token).contains("NOVA100"))
    }

    @Test
    fun aTappedOfferOpensTheProductPageWithThatOffer() {
        val (screen, _) = twoOffersOf("PHONE1")
        val list = screen.requireViewById<RecyclerView>(R.id.rvOtherOffers)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        // Tapping the card itself, not its cart button, opens the product page.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The started intent's extras are read back through ProductArgs.fromBundle to get the
        // offer the page opens with.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // the dearer seller's offer, not the product's own
        assertEquals(101002, ProductArgs.fromBundle(shadowOf(screen).nextStartedActivity.extras).offer?.id)
    }

    @Test
    fun theOffersOnScreenAreReportedToTheShop() {
        // The tracking classes are also cleared, only for this test.
        dropLegacyInstances(TrackingRepository::class.java, TrackingRemoteDataSource::class.java)
        // Each call re-reads everything the server's tracking area has received and keeps only the
        // other-offers view reports, matched on their header text.
        val viewed = { TrackingArea.received(server.server).filter { "X-PHP-Self=[view_other_offers]" in it } }
        // Earlier reports are counted first, so the check looks only at the first report that
        // arrives after this screen opens.
        val before = viewed().size
        val (screen, _) = twoOffersOf("PHONE1")
        val list = screen.requireViewById<RecyclerView>(R.id.rvOtherOffers)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        // The report is awaited only after the list has been laid out, so the cards are on screen.
        waitUntil { viewed().size > before }
        // Both offer ids travel in one header, in the list's order.
        assertEquals(true, viewed()[before].contains("X-Offer-Ids=[101001,101002]"))
    }

    @Test
    fun theRedesignedCardsLinkToTheSellersProducts() {
        // This flag is added to the full defaults map.
        remoteConfig(getRemoteConfigDefaultValues() + ("is_other_offers_redesign_without_open_enabled" to true))
        val (screen, _) = twoOffersOf("PHONE1")
        val list = screen.requireViewById<RecyclerView>(R.id.rvOtherOffers)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        // the seller's row: its icon, its text and the arrow side by side
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<ViewGroup>(R.id.additionalLinksLayout).let { it.getChildAt(it.childCount - 1) }
        val (icon, text, arrow) = listOf(R.id.ivInfo, R.id.tvInfo, R.id.ivArrow).map { row.requireViewById<View>(it) }
        assertEquals(true, (text as TextView).text.startsWith("Products of "))
        // Besides sideBySide on the three views, the text must have a width above zero.
        assertEquals(true, sideBySide(icon, text, arrow) && text.width > 0)
    }

    @Test
    fun afterTheScreenTurnsAFailureIsToldOnTheTurnedScreen() {
        val product = Injection.provideApiService().getProductDetails("PHONE1", null, null, null).blockingGet().body()!!.data!!
        // The controller is kept, not just its activity, so the activity can be recreated later.
        val controller = Robolectric.buildActivity(ActivityOtherOffers::class.java,
            ActivityOtherOffers.getStartIntent(RuntimeEnvironment.getApplication(), OtherOffersArgs(product, product.offer))).setup()
        // A local function because recreate replaces the activity and its fragment; each call
        // reads the current ones.
        fun shown() = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as FragmentOtherOffers
        waitUntil { shown().viewModel.products.value.orEmpty().size == 2 }
        val viewModel = shown().viewModel
        // A weak reference lets the test see whether the old activity can be collected.
        val before = WeakReference(controller.get())
        controller.recreate()
        // Idling the main looper runs what recreate left posted before the new fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        // the turned screen keeps its offers, and the screen before the turn is let go
        assertSame(viewModel, shown().viewModel)
        // Garbage collection is requested on each try; the wait succeeds only once nothing holds
        // the old activity.
        waitUntil { System.gc(); before.get() == null }
        // the phone loses its connection, and the offer is put in the cart
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The view model kept across the turn must report the failure as a toast while the new
        // screen is showing.
        viewModel.onClickAddToCart(0)
        waitUntil { ShadowToast.showedToast("No internet connection") }
    }

    /** The other offers screen of [pnk]'s offer, once it lists the two other sellers' offers. */
    private fun twoOffersOf(pnk: String): Pair<ActivityOtherOffers, FragmentOtherOffers> {
        val product = Injection.provideApiService().getProductDetails(pnk, null, null, null).blockingGet().body()!!.data!!
        val screen = Robolectric.buildActivity(ActivityOtherOffers::class.java,
            ActivityOtherOffers.getStartIntent(RuntimeEnvironment.getApplication(), OtherOffersArgs(product, product.offer))).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as FragmentOtherOffers
        // Waits for exactly two offers, the count every caller relies on.
        waitUntil { fragment.viewModel.products.value.orEmpty().size == 2 }
        return screen to fragment
    }

    /**
     * One shop server for the whole class, shared by all its tests.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
