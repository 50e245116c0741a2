/*
 * Taps links on home layouts that hold a single card and checks which bottom navigation
 * destination and referer link they start. home(card) sets that layout with the stories kept in
 * order, builds the activity into the shared navigation field, and returns a lambda that finds and
 * lays out the list again on each call. opened() reads the next intent started from that same
 * activity, so home must run before it. The story and categories tests go one step further and set
 * up the screen that the started intent asks for.
 */
package ro.calmero.android.cleancode.home

import android.view.View
import android.widget.TextView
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
import ro.calmero.android.cleancode.stories.presentation.StoriesActivity
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The home tab's stories open the stories viewer; quick links and buttons the shop addresses they carry; the history card's "see all" the history. */
@RunWith(RobolectricTestRunner::class)
class HomeLinksTest : AppGatewayTest() {

    @After
    fun restore() = remoteConfig(getRemoteConfigDefaultValues())

    /**
     * Set by each call to home; opened() reads it, so using opened() before home() throws.
     */
    private lateinit var navigation: ActivityBottomNavigation

    /** The home tab with only [card] in its layout, laid out (the stories in the server's order). */
    private fun home(card: String): () -> RecyclerView? {
        // the buttons and the history come through the legacy service: built anew for this class's server
        dropLegacyInstances()
        remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"$card"}]}""", "is_stories_shuffle_enabled" to false))
        navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        return { ((navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome?)?.view as RecyclerView?)
            ?.apply { measure(0, 0); layout(0, 0, 1080, 4000) } }
    }

    /** The destination and the link (referer) that the bottom navigation is asked to open. */
    private fun opened() = shadowOf(navigation).nextStartedActivity.let {
        // Pairs the destination extra with the "referer" string of the args bundle, null when the
        // bundle is missing.
        it.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION) to
            it.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS)?.getString("referer")
    }

    /** Taps the second entry of the card's inner list (by its id). */
    private fun tapSecondOf(card: String, row: Int) {
        val list = home(card)
        val entries = { list()?.findViewById<RecyclerView>(row)?.apply { measure(0, 0); layout(0, 0, 1080, 400) } }
        // More than one child means the second entry is bound and can be clicked.
        waitUntil { (entries()?.childCount ?: 0) > 1 }
        entries()!!.getChildAt(1).performClick()
    }

    /** Taps the second entry of the card's inner list; the link that opens, in a listing. */
    private fun tapSecond(card: String, row: Int): String? {
        tapSecondOf(card, row)
        val (destination, link) = opened()
        // The destination must be a product listing before the link is returned, so callers
        // compare only the link.
        assertEquals(BottomDestination.ProductListing.name, destination)
        return link
    }

    @Test
    fun aStoryOpensTheStoriesOnItAndTheirLinksOpenFromThere() {
        tapSecondOf("stories", R.id.storiesListView)
        // StoriesActivity is built from the intent the story tap started, so it opens on the
        // tapped story.
        val stories = Robolectric.buildActivity(StoriesActivity::class.java, shadowOf(navigation).nextStartedActivity).setup().get()
        val title = stories.requireViewById<TextView>(R.id.tvStoryTitle)
        waitUntil { title.text.isNotEmpty() }
        // The second story shows its title and its position, "2/3".
        assertEquals("New phones" to "2/3", title.text.toString() to stories.requireViewById<TextView>(R.id.tvStoryCount).text.toString())
        stories.requireViewById<View>(R.id.btnStoryNext).performClick()
        waitUntil { title.text.toString() == "Back to school" }
        stories.requireViewById<View>(R.id.btnStoryOpen).performClick()
        assertEquals(BottomDestination.ProductListing.name to "https://www.shop.example/laptopuri/c", opened())
        // Next on the last story must finish the viewer.
        stories.requireViewById<View>(R.id.btnStoryNext).performClick()
        assertEquals(true, stories.isFinishing)
    }

    @Test
    fun aQuickLinkOpensItsLink() =
        assertEquals("https://www.shop.example/laptopuri/c", tapSecond("quick_links", R.id.rvQuickLinkBand))

    @Test
    fun aHomeButtonOpensItsLink() {
        val list = home("buttons")
        waitUntil { list()?.findViewById<View>(R.id.customHomeButton1)?.isShown == true }
        list()!!.requireViewById<View>(R.id.customHomeButton1).performClick()
        assertEquals(BottomDestination.ProductListing.name to "https://www.shop.example/label-campaign/deals?label=promo", opened())
    }

    @Test
    fun theHistoryCardsSeeAllOpensTheHistory() {
        // Adds PHONE1 to the history with no token, so the history card has a product and its
        // view-more button.
        server.call("POST", "account/history", null, """{"pnk":"PHONE1"}""")
        val list = home("product_history")
        waitUntil { list()?.findViewById<View>(R.id.btnRecommendationsViewMore)?.isShown == true }
        list()!!.requireViewById<View>(R.id.btnRecommendationsViewMore).performClick()
        assertEquals(BottomDestination.History.name, opened().first)
    }

    @Test
    fun allCategoriesOpensTheCategoriesPageOnTheHomeCategories() {
        val list = home("horizontal_categories")
        val entries = { list()?.findViewById<RecyclerView>(R.id.rvHorizontalCategoriesBand)?.apply { measure(0, 0); layout(0, 0, 1080, 400) } }
        waitUntil { (entries()?.childCount ?: 0) > 1 }
        // Taps the first entry, index 0, which must start the Categories destination.
        entries()!!.getChildAt(0).performClick()
        val started = shadowOf(navigation).nextStartedActivity
        assertEquals(BottomDestination.Categories.name, started.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))

        // The Categories page is built from the started intent, and its rows lambda lays out its
        // widget list and reads its texts anew on each poll until the first three match.
        val page = Robolectric.buildActivity(ActivityBottomNavigation::class.java, started).setup().get()
        val rows = { page.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent)!!.requireView()
            .requireViewById<RecyclerView>(R.id.rvCategoriesWidgets).apply { measure(0, 0); layout(0, 0, 1080, 4000) }.let { texts(it) } }
        waitUntil { rows().take(3) == listOf("Telefoane mobile", "Laptopuri", "Televizoare") }
    }
}
