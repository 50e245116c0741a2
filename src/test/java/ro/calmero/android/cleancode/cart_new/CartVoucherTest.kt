/*
 * Tests voucher handling in the cart tab against a class-wide server. Each test adds products to
 * its account's cart and saves a voucher through direct server calls, opens the cart tab, and
 * reads the order summary and voucher rows from its RecyclerView. signIn resets the network client
 * and the cached cart and voucher singletons and stores a fresh token. The row, summary and
 * voucher helpers find rows by adapter position, scrolling and idling the main looper first. They
 * rely on the summary being the last item and the vouchers row the one before it. The personalised
 * voucher test changes the remote config defaults and restores them in finally.
 */
package ro.calmero.android.cleancode.cart_new

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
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
import ro.calmero.android.activities.VoucherDetailsActivity
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_IS_PERSONALIZATION_VOUCHERS_ENABLED
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.dropNetworkClient
import ro.calmero.android.testutil.openCartTab
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The vouchers of the order: applied from a voucher's details or from the cart's vouchers row, the cart tab's summary takes their value off the total. */
@RunWith(RobolectricTestRunner::class)
class CartVoucherTest {

    /**
     * nanoTime gives each test instance a different token, so no two tests send the same token to
     * the shared server.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun signIn() {
        // The network client and the legacy instances are dropped before the token is stored, so
        // newly built clients use this class's server and session.
        dropNetworkClient()
        dropLegacyInstances(CartNewRepository::class.java, CartRemoteDataSource::class.java, VoucherRemoteDataSource::class.java)
        CartRepository.destroyInstance()
        VoucherRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
    }

    @Test
    fun aVoucherAppliedFromItsDetailsIsTakenOffTheTotalUntilTheCartsRowRemovesIt() {
        // One product; the total before vouchers is 1999.99 Lei, as the later assertion shows.
        server.call("POST", "cart/products", token, """{"products":[{"part_number_key":"PHONE1"}]}""")
        // The returned id is what the details activity is opened with.
        val id = save("WELCOME10")

        // the voucher's details apply it (the legacy call sends no order value: the server takes its cart's) and open the cart tab
        val details = Robolectric.buildActivity(VoucherDetailsActivity::class.java,
            VoucherDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), id)).setup().get()
        val rows = details.requireViewById<RecyclerView>(R.id.voucher_details_recycler_view)
        waitUntil { rows.findViewById<View>(R.id.apply_button) != null }
        // The waitUntil above ensures the button exists, so the not-null assertion cannot fail
        // here.
        rows.findViewById<View>(R.id.apply_button)!!.performClick()
        // peek leaves the intent in the queue, so nextStartedActivity below still gets it.
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(ActivityBottomNavigation::class.java, shadowOf(details).nextStartedActivity).setup().get()
            .requireViewById<RecyclerView>(R.id.rvCart)
        // 1999.99 minus the voucher's 10.00 gives 1989.99.
        waitUntil { summary(list)?.first == "1989.99 Lei" }
        assertEquals("10.00 Lei", summary(list)?.second)
        // The row's radio button shows the voucher as applied.
        assertEquals(true, voucher(list).requireViewById<RadioButton>(R.id.tvVoucherInfo).isChecked)

        // the cart's row takes it off the order, and applies it again
        voucher(list).performClick()
        // the row's tick may follow the summary by a frame
        waitUntil { summary(list) == "1999.99 Lei" to null && !voucher(list).requireViewById<RadioButton>(R.id.tvVoucherInfo).isChecked }
        // A second click applies the voucher again, so the total drops back to 1989.99.
        voucher(list).performClick()
        waitUntil { summary(list)?.first == "1989.99 Lei" }
    }

    @Test
    fun aVoucherTheOrderDoesNotReachIsRefusedWithTheShopsReasonAndItsCampaignOpens() {
        // This cart's total is below the voucher's minimum order, so applying it is refused.
        server.call("POST", "cart/products", token, """{"products":[{"part_number_key":"HEADSET1"}]}""")
        save("NOVA100")
        val cartTab = openCartTab()
        val list = cartTab.requireViewById<RecyclerView>(R.id.rvCart)
        // Waits for the summary, which also means the vouchers row just above it is bound.
        waitUntil { summary(list) != null }

        voucher(list).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The voucher NOVA100 applies to orders of at least 1000 lei" }
        // A refused voucher leaves the radio button unchecked.
        assertEquals(false, voucher(list).requireViewById<RadioButton>(R.id.tvVoucherInfo).isChecked)
        // its campaign's link opens the campaign's products
        val campaign = voucher(list).requireViewById<TextView>(R.id.tvVoucherCampaign)
        assertEquals("See the Nova products", campaign.text.toString())
        campaign.performClick()
        // The campaign link starts the navigation activity on the product listing destination,
        // compared here by the enum's name.
        assertEquals(BottomDestination.ProductListing.name,
            shadowOf(cartTab).nextStartedActivity.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
    }

    @Test
    fun theCoinsVouchersPillAppliesItToTheOrder() {
        server.call("POST", "cart/products", token, """{"products":[{"part_number_key":"PHONE1"}]}""")
        save("COINS25")
        val cartTab = openCartTab()
        val pill = cartTab.requireViewById<View>(R.id.coinsVoucherCartPill)
        // The pill shows only once the cart has loaded with a coins voucher saved.
        waitUntil { pill.isShown }
        assertEquals("Your coins voucher", pill.requireViewById<TextView>(R.id.tvLabel).text.toString())

        pill.requireViewById<View>(R.id.btnApply).performClick()
        // 1999.99 minus the coins voucher's 25 gives 1974.99.
        waitUntil { summary(cartTab.requireViewById(R.id.rvCart))?.first == "1974.99 Lei" }
        // The pill hides once its voucher is applied.
        assertEquals(false, pill.isShown)
    }

    @Test
    fun withPersonalisedVouchersTheCartShowsTheDiscountBarWithTheUsedVouchers() {
        val flag = REMOTE_CONFIG_KEY_IS_PERSONALIZATION_VOUCHERS_ENABLED
        // Adding a pair to a Map replaces that key's value, so every default stays except the
        // flag, which is set to true.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(getRemoteConfigDefaultValues() + (flag to true))
        try {
            // setDefaultsAsync completes later, so the test waits until the adapter reads the flag
            // as true.
            waitUntil { RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(flag) }
            server.call("POST", "cart/products", token, """{"products":[{"part_number_key":"PHONE1"}]}""")
            save("WELCOME10")
            // The voucher is applied on the server before the tab opens, so the cart loads with it
            // already in use.
            server.call("POST", "cart/vouchers/series", token, """{"series":"WELCOME10"}""")
            val bar = openCartTab().requireViewById<View>(R.id.cartVouchersDiscount)
            waitUntil { bar.isShown }
            assertEquals("-10.00 Lei", bar.requireViewById<TextView>(R.id.tvDiscount).text.toString())

            bar.requireViewById<View>(R.id.ivInfo).performClick()
            // The info icon opens a popup whose texts list the voucher's value and the discount it
            // gives.
            assertEquals(listOf("-10 lei", "-10.00 Lei"), texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView))
        } finally {
            // Restored in finally, so later tests see the flag off even when an assertion above
            // fails.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(getRemoteConfigDefaultValues())
            waitUntil { !RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(flag) }
        }
    }

    @Test
    fun eachLineShowsItsShareOfTheAppliedVoucher() {
        server.call("POST", "cart/products", token, """{"products":[{"part_number_key":"PHONE1"},{"part_number_key":"CHARGER1"}]}""")
        save("WELCOME10")
        server.call("POST", "cart/vouchers/series", token, """{"series":"WELCOME10"}""")
        val list = openCartTab().requireViewById<RecyclerView>(R.id.rvCart)
        // Waits for the summary's discount, which means the voucher has been applied and the lines
        // bound.
        waitUntil { summary(list)?.second == "10.00 Lei" }
        // 10 lei over 1999.99 and 79 lei of products
        val shares = (0 until list.adapter!!.itemCount).mapNotNull { position ->
            row(list, position)?.findViewById<TextView>(R.id.lineVouchersView)?.takeIf { it.isShown }?.text?.toString()
        }
        // The 10 lei is split by line value over a total of 2078.99: 10 × 1999.99 / 2078.99 ≈ 9.62
        // and 10 × 79 / 2078.99 ≈ 0.38.
        assertEquals(listOf("WELCOME10 -9.62", "WELCOME10 -0.38"), shares)
    }

    /** Saves the voucher of code to the user's account on the server; its id. */
    private fun save(code: String): String {
        // Gson parses JSON numbers into a Map as Double, so the id arrives as a value such as 7.0
        // and becomes "7".
        val answer = Gson().fromJson(server.call("POST", "account/vouchers", token, """{"voucher_code":"$code"}"""), Map::class.java)
        return ((answer["data"] as Map<*, *>)["id"] as Double).toInt().toString()
    }

    /** The row at a position, once the list has scrolled to it. */
    private fun row(list: RecyclerView, position: Int): View? {
        // scrollToPosition only requests the scroll; idling the looper lets layout run, so the
        // holder gets bound.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // Null while the position is still not laid out.
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The order summary's total and vouchers' discount (null when it shows none), once the cart is shown. */
    private fun summary(list: RecyclerView): Pair<String, String?>? {
        // The summary is the last adapter item; the function returns null until that row is bound
        // and has the total view, which waitUntil treats as not yet.
        val summary = row(list, (list.adapter?.itemCount ?: 0) - 1)?.findViewById<TextView>(R.id.tvOrderTotalValue) ?: return null
        // The discount value sits in the same parent as the total.
        val discount = (summary.parent as View).requireViewById<TextView>(R.id.tvSummaryVoucherDiscountValue)
        // The second value is null when the discount is hidden, which matches the pair with null
        // that the first test waits for.
        return summary.text.toString() to discount.text.toString().takeIf { discount.isShown }
    }

    /** The first voucher of the cart's vouchers row, just above the summary. */
    private fun voucher(list: RecyclerView): View =
        (row(list, list.adapter!!.itemCount - 2) as RecyclerView).getChildAt(0)

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
