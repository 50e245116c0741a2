package ro.calmero.android.cleancode.home

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.discount.NonLoggedInDiscountBottomSheet
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.cleancode.orders.presentation.ActivityQrOrders
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapterImpl
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** The home feed of a Remote Config layout that names every card, and what the home shows beside the feed. */
@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {

    /** Remote Config as the shop would set it; the app's adapter keeps one Firebase instance across tests. */
    private fun remoteConfig(values: Map<String, Any>) {
        val adapter = Injection.provideRemoteConfigAdapter()
        waitUntil { adapter.getString("emag_foundation_layout") == "radio" }
        @Suppress("UNCHECKED_CAST")
        val firebase = EmagRemoteConfigAdapterImpl::class.java.getDeclaredField("remoteConfig\$delegate")
            .apply { isAccessible = true }.get(EmagRemoteConfigAdapter) as Lazy<FirebaseRemoteConfig>
        firebase.value.setDefaultsAsync(getRemoteConfigDefaultValues() + values)
        waitUntil { values.all { (key, value) -> adapter.getString(key) == value.toString() } }
    }

    // the Remote Config adapter and the user repository are kept across tests: leave them as the next test finds them
    @After
    fun restore() {
        remoteConfig(getRemoteConfigDefaultValues())
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        TokenStoreImpl.getJwtTokenInstance().store(null, "")
    }

    private fun home(): Pair<ActivityBottomNavigation, FragmentHome> {
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return navigation to navigation.supportFragmentManager.findFragmentById(android.R.id.content) as FragmentHome
    }

    @Test
    fun aSignedInUsersFeedFillsEveryCardOfTheLayoutAndOpensTheWheel() {
        dropLegacyInstances()
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        TokenStoreImpl.getJwtTokenInstance().store("token-ana", "")
        (URL(server.url("mapi") + "account/vouchers").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("X-Auth-Token", "token-ana")
            outputStream.use { it.write("""{"voucher_code":"WEEK20"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val cards = listOf("banner", "billboard", "billboard_video", "buttons", "categories", "horizontal_categories",
            "expiring_vouchers", "flash_deals", "product_history", "stories", "qr_code", "login_incentive", "quick_links")
            .joinToString(",") { """{"type":"$it"}""" }
        val rec = """{"type":"%s","url":"/recommendations/by-zone-position?zone=home_mapp&position=%d&identifier=0"}"""
        remoteConfig(mapOf(
            "home_page_cards_order" to """{"layout":[$cards,${rec.format("recommendation", 1)},${rec.format("old_rec_and_banners", 2)},""" +
                """{"type":"legal_disclaimer","url":"https://www.shop.example/legal"}]}""",
            "voucher_widget_areas" to """["home"]""",
            "is_app_start_webview_enabled" to true
        ))

        val (navigation, home) = home()
        val list = home.requireView() as RecyclerView
        val adapter = list.adapter as HomeContentAdapter
        fun shown() = adapter.items.map { if (it is MockItem) "placeholder" else it.javaClass.simpleName }.toSet()
        // the ad slots answer no ad, so the carousel and billboards leave, and a signed-in user with notifications on
        // gets no login incentive; every other card gets its content
        val expected = setOf("HomeSearchSpaceItem", "HomeButtonsItem", "CategoriesItem", "HomeHorizontalCategoriesItem",
            "VouchersWidgetListingItem", "HomeFlashDealsItem", "HomeEmptyHistoryItem", "HomeStoriesItem", "HomeOrdersDomainModel",
            "HomeQuickLinksItem", "Recommendations", "HomeLegalDisclaimerItem")
        runCatching { waitUntil { shown() == expected } }
        assertEquals(expected, shown())
        // each card has its delegate
        list.measure(0, 0); list.layout(0, 0, 1080, 60_000)
        assertEquals(adapter.itemCount, list.childCount)
        assertEquals(true, "Your order is waiting for you" in (0 until list.childCount).flatMap {
            ro.calmero.android.testutil.texts(list.getChildAt(it))
        })

        // the user's running wheel campaign opens in the web view
        val opened = shadowOf(navigation).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("https://shop.example/wheel-of-fortune/winter-wheel", opened.getStringExtra(WebViewActivity.EXTRA_URL))
        // the QR card opens the orders that wait in an easybox
        list.getChildAt(adapter.items.indexOfFirst { it is HomeOrdersDomainModel }).performClick()
        assertEquals(ActivityQrOrders::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
    }

    @Test
    fun aGuestIsOfferedTheSignInDiscountOnTheSecondVisit() {
        dropLegacyInstances()
        remoteConfig(mapOf("nonlogged_modal_popup" to
            """{"days_to_redisplay":7,"title":"10% off your first order","subtitle":"Sign in","button_text":"Sign in","button_deeplink":"app://login"}"""))
        fun sheet(home: FragmentHome) = home.childFragmentManager
            .findFragmentByTag(NonLoggedInDiscountBottomSheet.NON_LOGGED_IN_DISCOUNT_BOTTOM_SHEET_TAG) as NonLoggedInDiscountBottomSheet?

        // the first visit's check (local, at the start) is done by the time its feed has come from the server
        val first = home().second
        val feed = (first.requireView() as RecyclerView).adapter as HomeContentAdapter
        waitUntil { feed.items.isNotEmpty() && feed.items.none { it is MockItem } }
        assertEquals(null, sheet(first))
        val (navigation, second) = home()
        waitUntil { sheet(second)?.view != null }
        assertEquals("10% off your first order", sheet(second)!!.requireView().requireViewById<TextView>(R.id.tvLabel).text.toString())

        // the login incentive card opens the sign-in
        val list = second.requireView() as RecyclerView
        val card = { (list.adapter as HomeContentAdapter).items.indexOfFirst { it is HomeInteractionWidget } }
        waitUntil { card() >= 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 60_000)
        list.getChildAt(card()).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
    }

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
