/*
 * Fetches the homepage quick links from a local shop server and renders them through
 * HomeQuickLinkAdapterDelegate in a RecyclerView on a bare activity. It checks the names shown,
 * the link a click reports, and where that link navigates. Layout is forced by hand in three
 * steps: the outer list is measured and laid out, the main looper is idled so the nested band is
 * bound, and then the band gets its own layout pass so its children exist. Clicks go to the
 * delegate's callback, which only records the link.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeQuickLinksItem
import ro.calmero.android.cleancode.home.data.source.HomeRepository
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.cleancode.home.data.source.remote.HomeApiService
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class HomeQuickLinkAdapterDelegateTest {

    /**
     * A new server is created for each test instance and stopped after each test.
     */
    private val server = ShopServer.start(0).also { useShopServer(it) }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theHomeQuickLinksShowTheirNamesAndOpenTheirDeeplinks() {
        val repository = HomeRepository(ApiServiceBuilder.instance.create(HomeApiService::class.java, server.url("mapi")))
        // runBlocking turns the suspend call into a plain value, and orEmpty turns a missing list
        // into an empty one.
        val links = runBlocking { (repository.getQuickLinks("homepage") as ApiResult.Success).data.data?.quickList.orEmpty() }
        val opened = mutableListOf<String>()
        // The callback's first argument is the clicked link, which is recorded. The second
        // argument is ignored.
        val adapter = ListDelegationAdapter(AdapterDelegatesManager<List<DisplayableHomeItem>>().addDelegate(HomeQuickLinkAdapterDelegate { link, _ -> opened.add(link) }))
        // All links go into one HomeQuickLinksItem, so the list has a single row holding the band.
        // Entries whose link is null are dropped.
        adapter.items = listOf(HomeQuickLinksItem(links.mapNotNull { it.link }))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // measure(0, 0) passes unspecified specs. The fixed 1080×1920 frame then lets the list
        // bind its visible rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Idling the main looper runs any posted work before the nested band is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val band = list.findViewById<RecyclerView>(ro.calmero.android.R.id.rvQuickLinkBand)!!
        // The inner band gets its own layout pass, 1080×200, so its item views are created before
        // they are counted.
        band.measure(0, 0); band.layout(0, 0, 1080, 200)
        // Reads the name of each laid-out child in position order. The !! fails at once if a child
        // lacks the name view.
        val names = (0 until band.childCount).map { band.getChildAt(it).findViewById<TextView>(ro.calmero.android.R.id.tvQuickFilterName)!!.text.toString() }
        assertEquals(listOf("Phones", "Laptops", "TVs"), names)
        // Clicking the second child must report that link's deeplink and nothing else.
        band.getChildAt(1).performClick()
        assertEquals(listOf("https://www.shop.example/laptopuri/c"), opened)
        // as the home tab opens it: the category's listing in the bottom navigation
        DeepLinkHandler.open(activity, opened.single())
        val listing = shadowOf(activity).nextStartedActivity
        assertEquals(BottomDestination.ProductListing.name, listing.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
    }
}
