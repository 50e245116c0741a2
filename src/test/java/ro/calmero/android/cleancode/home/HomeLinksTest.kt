package ro.calmero.android.cleancode.home

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.waitUntil

/** The home tab's stories and quick links open the shop addresses they carry. */
@RunWith(RobolectricTestRunner::class)
class HomeLinksTest : AppGatewayTest() {

    @After
    fun restore() = remoteConfig(getRemoteConfigDefaultValues())

    /** Taps the second entry of the card's inner list (by its id); the link that the bottom navigation is asked to open. */
    private fun tapSecond(card: String, row: Int): String? {
        // the stories in the server's order
        remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"$card"}]}""", "is_stories_shuffle_enabled" to false))
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        val list = { (navigation.supportFragmentManager.findFragmentById(android.R.id.content) as FragmentHome?)?.view as RecyclerView? }
        val entries = {
            list()?.apply { measure(0, 0); layout(0, 0, 1080, 4000) }?.findViewById<RecyclerView>(row)
                ?.apply { measure(0, 0); layout(0, 0, 1080, 400) }
        }
        waitUntil { (entries()?.childCount ?: 0) > 1 }
        entries()!!.getChildAt(1).performClick()
        val opened = shadowOf(navigation).nextStartedActivity
        assertEquals(BottomDestination.ProductListing.name, opened.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        return opened.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS)?.getString("referer")
    }

    @Test
    fun aStoryOpensItsLink() =
        assertEquals("https://www.shop.example/telefoane-mobile/c", tapSecond("stories", R.id.storiesListView))

    @Test
    fun aQuickLinkOpensItsLink() =
        assertEquals("https://www.shop.example/laptopuri/c", tapSecond("quick_links", R.id.rvQuickLinkBand))
}
