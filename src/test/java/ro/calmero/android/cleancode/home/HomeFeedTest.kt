package ro.calmero.android.cleancode.home

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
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
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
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
}
