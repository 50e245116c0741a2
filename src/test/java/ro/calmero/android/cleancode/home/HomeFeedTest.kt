/*
 * Robolectric tests that open the bottom navigation against a local shop server, give the home tab
 * a Remote Config layout, and check what the home adapter ends up holding and what tapping its
 * cards starts. The server comes from a class rule kept in the companion object, so every test
 * shares it and one test swaps it and puts it back. Each test first sets tokens, Remote Config
 * keys or a stored delivery location, then builds ActivityBottomNavigation, idles the main looper
 * and polls the adapter's items until the MockItem placeholders give way to real cards. The
 * @Before step rebuilds cached legacy instances against the rule's server, and the @After step
 * resets config, delivery location, user and tokens.
 */
package ro.calmero.android.cleancode.home

import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.VoucherDetailsActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.discount.NonLoggedInDiscountBottomSheet
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeChangeNotificationStatusItem
import ro.calmero.android.cleancode.home.data.model.HomeDeliveryEstimationLocationItem
import ro.calmero.android.cleancode.home.data.model.HomeQuickLinksItem
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.cleancode.orders.presentation.ActivityQrOrders
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.ViewRecommendationsList
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.cleancode.voucher.presentation.widget.VouchersWidgetListingItem
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.testutil.stackedTopDown
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.setNetworkConfig
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    // the legacy ApiService, the vouchers' sources and the core network keep the first instance they build, on an older server
    @Before
    fun dropOldService() {
        // Dropping the cached voucher remote source and repository makes their next use build new
        // ones against this server; it runs before any activity is built, so the home screen's
        // first requests already go through the new instances.
        dropLegacyInstances(VoucherRemoteDataSource::class.java)
        VoucherRepository.destroyInstance()
        setNetworkConfig(CoreNetwork.config)
    }

    /**
     * One ShopServer runs for the whole class; as a JvmStatic companion field JUnit sees it as the
     * static rule it needs, and the empty-cards test replaces its server field and restores one on
     * the same port.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

    // leave the kept Remote Config, user and tokens as the next test finds them
    @After
    fun restore() {
        // Restores the default Remote Config so a layout or flag set by one test is not found by
        // the next.
        remoteConfig(getRemoteConfigDefaultValues())
        // Stores a null locality and region in place of the location the signed-in test saved.
        saveDeliveryLocation(null, null)
        dropLegacyInstances(UserRepository::class.java)
        // Both token stores get a null token, so the next test starts signed out unless it stores
        // its own.
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        TokenStoreImpl.getJwtTokenInstance().store(null, "")
    }

    /**
     * Resolves SetFavLocationTask from the Koin context and blocks on its Completable, so the
     * location is fully stored before the test goes on to build the home screen.
     */
    private fun saveDeliveryLocation(locality: Locality?, region: Region?) =
        KoinContextHandler.get().get<SetFavLocationTask>().buildUseCaseCompletable(SetFavLocationTask.Params(locality, region)).blockingAwait()

    /**
     * Sets up the activity, idles the main looper so posted work runs, and pairs the activity with
     * the fragment in bottomNavigationContent; the cast throws if that container holds anything
     * but FragmentHome.
     */
    private fun home(): Pair<ActivityBottomNavigation, FragmentHome> {
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return navigation to navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome
    }

    @Test
    fun aSignedInUsersFeedFillsEveryCardOfTheLayoutAndOpensTheWheel() {
        // Both token stores hold the same token before addVoucher runs, and the call must come
        // back successful, or the assertion stops the test before the feed is built.
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        TokenStoreImpl.getJwtTokenInstance().store("token-ana", "")
        assertEquals(true, Injection.provideApiService().addVoucher("WEEKEND15")!!.blockingGet().isSuccessful)
        val region = Region(1, "Bucuresti")
        // The locality named "Sector 1" in region "Bucuresti" is what the delivery estimate label
        // checked below is expected to read back.
        saveDeliveryLocation(Locality(10, "Sector 1", region), region)
        // Each card type becomes one JSON object, e.g. "banner" gives {"type":"banner"}; the
        // fourteen objects are joined with commas to go inside the layout array.
        val cards = listOf("banner", "billboard", "billboard_video", "buttons", "categories", "horizontal_categories", "delivery_estimate",
            "expiring_vouchers", "flash_deals", "product_history", "stories", "qr_code", "login_incentive", "quick_links")
            .joinToString(",") { """{"type":"$it"}""" }
        // The template takes a type and a position: rec.format("recommendation", 1) fills %s with
        // recommendation and %d with 1, giving a card whose url asks for position 1 of the home
        // zone; the second call asks for position 2.
        val rec = """{"type":"%s","url":"/recommendations/by-zone-position?zone=home_mapp&position=%d&identifier=0"}"""
        // The layout is the fourteen simple cards, two recommendation cards and a legal disclaimer
        // with its own url; the voucher widget is enabled for the home area and the start web view
        // flag is on.
        remoteConfig(mapOf(
            "home_page_cards_order" to """{"layout":[$cards,${rec.format("recommendation", 1)},${rec.format("old_rec_and_banners", 2)},""" +
                """{"type":"legal_disclaimer","url":"https://www.shop.example/legal"}]}""",
            "voucher_widget_areas" to """["home"]""",
            "is_app_start_webview_enabled" to true
        ))

        val (navigation, home) = home()
        val list = home.requireView() as RecyclerView
        val adapter = list.adapter as HomeContentAdapter
        // no ad: the carousel and billboards leave; notifications on: no login incentive; the rest get their content
        val expected = setOf("HomeSearchSpaceItem", "HomeButtonsItem", "CategoriesItem", "HomeHorizontalCategoriesItem",
            "VouchersWidgetListingItem", "HomeFlashDealsItem", "HomeEmptyHistoryItem", "HomeStoriesItem", "HomeOrdersDomainModel",
            "HomeQuickLinksItem", "Recommendations", "HomeLegalDisclaimerItem", "HomeDeliveryEstimationLocationItem")
        // Mapping every MockItem to "placeholder" keeps the set unequal to the expected one while
        // any placeholder remains, so the wait ends only once each card holds its content and the
        // class names match exactly, with none missing and none extra.
        waitUntil { adapter.items.map { if (it is MockItem) "placeholder" else it.javaClass.simpleName }.toSet() == expected }
        // single() also requires exactly one delivery estimate item in the feed.
        assertEquals("Delivery in Sector 1, Bucuresti", adapter.items.filterIsInstance<HomeDeliveryEstimationLocationItem>().single().label)
        // each card is drawn by its delegate
        list.measure(0, 0); list.layout(0, 0, 1080, 60_000)
        assertEquals(adapter.itemCount, list.childCount)

        // the running wheel campaign opens in the web view; the QR card opens the orders waiting in an easybox
        val opened = shadowOf(navigation).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("https://shop.example/wheel-of-fortune/winter-wheel", opened.getStringExtra(WebViewActivity.EXTRA_URL))
        // The child index equals the adapter position here only because the whole list was laid
        // out from the top with every item bound.
        list.getChildAt(adapter.items.indexOfFirst { it is HomeOrdersDomainModel }).performClick()
        assertEquals(ActivityQrOrders::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
        // an expiring voucher opens its details
        val vouchers = list.getChildAt(adapter.items.indexOfFirst { it is VouchersWidgetListingItem }).requireViewById<RecyclerView>(R.id.rvVouchers)
        vouchers.measure(0, 0); vouchers.layout(0, 0, 1080, 400)
        vouchers.getChildAt(0).performClick()
        assertEquals(VoucherDetailsActivity::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
    }

    @Test
    fun aGuestIsOfferedTheSignInDiscountOnTheSecondVisit() {
        // The popup config asks for a redisplay after 7 days; the test expects no sheet on the
        // first home screen and the sheet on the second.
        remoteConfig(mapOf("nonlogged_modal_popup" to
            """{"days_to_redisplay":7,"title":"10% off your first order","subtitle":"Sign in","button_text":"Sign in","button_deeplink":"app://login"}"""))
        // Looks the sheet up by its tag among the home fragment's child fragments; the safe cast
        // gives null while it has not been added.
        fun sheet(home: FragmentHome) = home.childFragmentManager
            .findFragmentByTag(NonLoggedInDiscountBottomSheet.NON_LOGGED_IN_DISCOUNT_BOTTOM_SHEET_TAG) as NonLoggedInDiscountBottomSheet?

        // the first visit's (local) check is done once its feed is in
        val first = home().second
        val feed = (first.requireView() as RecyclerView).adapter as HomeContentAdapter
        // Waits until the feed has items and no placeholder is left, so the first visit's check
        // has run before the sheet is looked for.
        waitUntil { feed.items.isNotEmpty() && feed.items.none { it is MockItem } }
        assertEquals(null, sheet(first))
        val (navigation, second) = home()
        // Waits until the second home screen's sheet exists and has a view, so requireView below
        // does not throw.
        waitUntil { sheet(second)?.view != null }
        val shown = sheet(second)!!.requireView()
        assertEquals("10% off your first order", shown.requireViewById<TextView>(R.id.tvLabel).text.toString())
        assertTrue(stackedTopDown(shown.requireViewById(R.id.tvLabel), shown.requireViewById(R.id.tvDescription), shown.requireViewById(R.id.btnAction)))

        // the login incentive card opens the sign-in
        val list = second.requireView() as RecyclerView
        // A lambda, so each call reads the adapter's current items; the card's index can move
        // while the feed fills, so it is read again after the layout.
        val card = { (list.adapter as HomeContentAdapter).items.indexOfFirst { it is HomeInteractionWidget } }
        waitUntil { card() >= 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 60_000)
        // The close icon must have a drawable set once the card is bound.
        assertTrue(list.getChildAt(card()).requireViewById<ImageView>(R.id.ivClose).drawable != null)
        list.getChildAt(card()).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(navigation).nextStartedActivity.component?.className)
    }

    @Test
    fun cardsWithNothingToShowTakeTheirPlaceholdersAway() {
        // on the same port, a server whose home page has no quick links (it answers once the placeholders are seen; 404 for the rest)
        val answer = CountDownLatch(1)
        // The rule's server is stopped first to free its port, since the replacement binds the
        // same local port the app already calls.
        server.server.stop()
        val noLinks = HttpServer.create(InetSocketAddress("127.0.0.1", server.port), 0).apply {
            // The handler blocks on the latch, so the empty quick links answer comes only after
            // the test has seen a placeholder; an early answer could clear the feed before the
            // first wait sees any MockItem.
            createContext("/mapi/home/quick-links") { call ->
                answer.await()
                val body = """{"code":200,"data":{"items":[]}}""".toByteArray()
                // The content length is the body's byte count, and closing the response body with
                // use finishes the exchange.
                call.sendResponseHeaders(200, body.size.toLong())
                call.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // and the flash deals module is off
            remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"quick_links"},{"type":"flash_deals"}]}""",
                "is_module_status_enabled_flash_deals_home" to false))
            // The first wait sees the placeholders, the latch then releases the answer, and the
            // second wait needs every placeholder gone.
            val feed = (home().second.requireView() as RecyclerView).adapter as HomeContentAdapter
            waitUntil { feed.items.any { it is MockItem } }
            answer.countDown()
            waitUntil { feed.items.none { it is MockItem } }
        } finally {
            // Counting down again frees a handler thread still blocked if the test failed before
            // the release; stop(0) closes at once, and a new ShopServer on the same port is put
            // back on the rule for the tests after this one.
            answer.countDown()
            noLinks.stop(0)
            server.server = ShopServer.start(server.port)
        }
    }

    @Test
    fun theHomeTabFillsTheRemoteConfigLayoutFromTheServer() {
        // Adds LAPTOP1 to the history through the legacy service and blocks, so the history row
        // has that product when the home loads.
        Injection.provideApiService().addProductToHistory("LAPTOP1").blockingAwait()
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome
        val list = home.requireView() as RecyclerView
        fun items(): List<DisplayableHomeItem> = (list.adapter as HomeContentAdapter).items
        fun rows() = items().filterIsInstance<Recommendations>()
        // Only placeholders standing for Recommendations count; placeholders of other cards are
        // ignored here.
        fun placeholders() = items().filterIsInstance<MockItem>().filter { it.type == Recommendations::class.java }
        // Polls for up to 15 seconds: idling the looper runs posted results and the sleep gives
        // background work time; the loop ends once a history row, the quick links and no
        // recommendation placeholders are all there, or at the deadline, and the assertions then
        // show what is missing.
        val deadline = System.currentTimeMillis() + 15_000
        while ((rows().none { it.recommendationType == RecommendationType.HISTORY } || items().none { it is HomeQuickLinksItem }
                || placeholders().isNotEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // the recommendation placeholders became the catalogue's rows, the history row shows the product viewed,
        // the quick links are the home page's
        assertTrue(rows().any { row -> row.recProducts.any { it.product.partNumberKey == "PHONE1" } })
        // single requires exactly one history row, and its products must be LAPTOP1 alone.
        assertEquals(listOf("LAPTOP1"), rows().single { it.recommendationType == RecommendationType.HISTORY }.recProducts.map { it.product.partNumberKey })
        assertEquals(listOf("Phones", "Laptops", "TVs"), items().filterIsInstance<HomeQuickLinksItem>().single().quickList.map { it.name })
        assertEquals(emptyList<MockItem>(), placeholders())
    }

    /** The home tab's list and the first product card of its first recommendation row with products, once drawn. */
    private fun firstRecommendedCard(navigation: ActivityBottomNavigation): Pair<RecyclerView, View> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = (navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome).requireView() as RecyclerView
        // Searches the view tree depth first and returns the first child of the first
        // ViewRecommendationsList's inner list, or null while no such row has bound a card yet.
        fun card(view: View): View? = when (view) {
            is ViewRecommendationsList -> view.recyclerView.getChildAt(0)
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { card(view.getChildAt(it)) }
            else -> null
        }
        val deadline = System.currentTimeMillis() + 15_000
        while (card(list) == null && System.currentTimeMillis() < deadline) {
            // brings the first row with products into view, and lets the frames lay it out
            val row = (list.adapter as HomeContentAdapter).items.indexOfFirst { it is Recommendations && it.recProducts.isNotEmpty() }
            if (row >= 0) list.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The !! throws if no card was drawn within the 15 seconds.
        return list to card(list)!!
    }

    @Test
    fun tappingARecommendedProductOpensItsDetailsInTheBottomNavigation() {
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        val (list, card) = firstRecommendedCard(navigation)
        card.performClick()
        val opened = shadowOf(navigation).nextStartedActivity
        // A product opens as a new ActivityBottomNavigation whose destination extra is
        // "ProductDetails" and whose args bundle ProductArgs.fromBundle reads.
        assertEquals(ActivityBottomNavigation::class.java.name, opened.component?.className)
        assertEquals("ProductDetails", opened.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        val args = ProductArgs.fromBundle(opened.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS))
        // the product tapped is one of the feed's recommendations
        val shown = (list.adapter as HomeContentAdapter).items.filterIsInstance<Recommendations>().flatMap { it.recProducts }
        // Only requires the tapped product to be one of the feed's recommendations, whichever row
        // it came from.
        assertTrue(shown.any { it.product.partNumberKey == args.product.partNumberKey })
    }

    @Test
    fun aRecommendedProductMarkedFavouriteOnTheHomeJoinsTheUsersFavourites() {
        // The favourites repository and both of its sources are dropped, so they are built anew
        // for this test's signed-in token and do not keep an earlier instance.
        dropLegacyInstances(FavoritesRepository::class.java, FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-mihai", "")
        val (_, card) = firstRecommendedCard(Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get())
        card.findViewById<CheckBox>(R.id.cbFavorite)!!.performClick()
        // Polls the server's favourites for the same token until PHONE1 appears there, which needs
        // the checkbox click to reach the server.
        waitUntil { server.call("GET", "favorites/products", "token-mihai").contains("\"PHONE1\"") }
    }

    @Test
    fun withNotificationsOffTheHomeAsksToTurnThemOnUntilTheyAre() {
        // The shadow of the notification manager lets the test turn the app's notifications off
        // and later on.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        // Quick links follow the notification card in the layout so the last wait can tell that
        // the feed was loaded again.
        remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"push_notification"},{"type":"quick_links"}]}"""))
        // The controller is kept, not just the activity, so the lifecycle can be driven after the
        // settings screen.
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (navigation.get().supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome).requireView() as RecyclerView
        val feed = list.adapter as HomeContentAdapter
        val card = { feed.items.indexOfFirst { it is HomeChangeNotificationStatusItem } }
        waitUntil { feed.items.isNotEmpty() && feed.items.none { it is MockItem } }
        // its button opens the notification settings, which tell that the system's are off and open them
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        list.getChildAt(card()).requireViewById<View>(R.id.btnPushNotificationOn).performClick()
        val opened = shadowOf(navigation.get()).nextStartedActivity
        assertEquals(ActivityNotifications::class.java.name, opened.component?.className)
        // Building ActivityNotifications from the started intent gives it the same extras the home
        // button sent.
        val settings = Robolectric.buildActivity(ActivityNotifications::class.java, opened).setup().get()
        assertEquals("Notifications are off on this device: turn them on to get the ones below",
            settings.requireViewById<TextView>(R.id.tvNotificationsSystem).text.toString())
        settings.requireViewById<View>(R.id.btnNotificationsSystem).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).nextStartedActivity.action)
        // back with notifications on, the card leaves
        notifications.setNotificationsEnabled(true)
        // Pausing, stopping, restarting and resuming stands for coming back from the system
        // settings; the wait then needs the notification card gone and the quick links present.
        navigation.pause().stop().restart().start().resume()
        waitUntil { card() < 0 && feed.items.any { it is HomeQuickLinksItem } }
    }
}
