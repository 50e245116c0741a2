package ro.calmero.android.cleancode.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeQuickLinksItem
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.ViewRecommendationsList
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    // the legacy ApiService keeps the first instance it builds, on an older server
    @Before
    fun dropOldService() = dropLegacyInstances()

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

    @Test
    fun theHomeTabFillsTheRemoteConfigLayoutFromTheServer() {
        Injection.provideApiService().addProductToHistory("LAPTOP1").blockingAwait()
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = navigation.supportFragmentManager.findFragmentById(android.R.id.content) as FragmentHome
        val list = home.requireView() as RecyclerView
        fun items(): List<DisplayableHomeItem> = (list.adapter as HomeContentAdapter).items
        fun rows() = items().filterIsInstance<Recommendations>()
        val deadline = System.currentTimeMillis() + 15_000
        while ((rows().none { it.recommendationType == RecommendationType.HISTORY } || items().none { it is HomeQuickLinksItem })
            && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // the recommendation placeholders became the catalogue's rows, the history row shows the product viewed,
        // the quick links are the home page's
        assertTrue(rows().any { row -> row.recProducts.any { it.product.partNumberKey == "PHONE1" } })
        assertEquals(listOf("LAPTOP1"), rows().single { it.recommendationType == RecommendationType.HISTORY }.recProducts.map { it.product.partNumberKey })
        assertEquals(listOf("Phones", "Laptops", "TVs"), items().filterIsInstance<HomeQuickLinksItem>().single().quickList.map { it.name })
        assertEquals(emptyList<MockItem>(), items().filterIsInstance<MockItem>().filter { it.type == Recommendations::class.java })
    }

    @Test
    fun tappingARecommendedProductOpensItsDetailsInTheBottomNavigation() {
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (navigation.supportFragmentManager.findFragmentById(android.R.id.content) as FragmentHome).requireView() as RecyclerView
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
        card(list)!!.performClick()
        val opened = shadowOf(navigation).nextStartedActivity
        assertEquals(ActivityBottomNavigation::class.java.name, opened.component?.className)
        assertEquals("ProductDetails", opened.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        val args = ProductArgs.fromBundle(opened.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS))
        // the product tapped is one of the feed's recommendations
        val shown = (list.adapter as HomeContentAdapter).items.filterIsInstance<Recommendations>().flatMap { it.recProducts }
        assertTrue(shown.any { it.product.partNumberKey == args.product.partNumberKey })
    }
}
