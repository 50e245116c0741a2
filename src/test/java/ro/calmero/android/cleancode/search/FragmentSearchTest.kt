/*
 * Runs the search screen inside ActivityBottomNavigation against the class's server. One test
 * arrives through an ACTION_SEARCH intent that LoadingActivity forwards, then taps a suggestion.
 * The other opens the Search destination directly, types, submits and edits the past searches. The
 * rows helper lays the list out again on every read, openedListing drains the started intents
 * until one targets the product listing, and pastSearches reads the Room store on a worker thread.
 */
package ro.calmero.android.cleancode.search

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoadingActivity
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity
import ro.calmero.android.cleancode.search.presentation.view.FragmentSearch
import ro.calmero.android.cleancode.search.presentation.view.SearchArgs
import ro.calmero.android.cleancode.search.room.SearchRoom
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openListing
import ro.calmero.android.testutil.pnks
import ro.calmero.android.testutil.waitUntil

/** The search screen as the app opens it, above the bottom navigation, with the stand-in shop's suggestions. */
@RunWith(RobolectricTestRunner::class)
class FragmentSearchTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The past searches' database is a singleton: each test starts and leaves with none. The listing's source keeps the first instance it builds, maybe on an older server. */
    @Before
    @After
    fun dropPastSearches() = dropLegacyInstances(SearchRoom::class.java, ProductRemoteDataSource::class.java)

    private fun show(started: Intent): FragmentSearch {
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java, started).setup().get()
        // Runs the pending fragment work, so the search fragment is in bottomNavigationContent
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentSearch
    }

    private val FragmentSearch.query get() = requireView().requireViewById<EditText>(R.id.etSearchQuery)

    /**
     * Lays the list out on every call, so rows that arrived since the last read become children.
     * Only rows that fit in 1000x2000 are returned.
     */
    private fun FragmentSearch.rows(): List<View> = requireView().requireViewById<RecyclerView>(R.id.rvSearchSuggestions).run {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        children.toList()
    }

    private val View.text get() = requireViewById<TextView>(R.id.tvSearchSuggestion).text.toString()
    /**
     * Only past searches show their delete button, so this tells a past search from a server
     * suggestion.
     */
    private val View.deletable get() = requireViewById<View>(R.id.btnSearchSuggestionDelete).isVisible

    /**
     * The sequence ends when no started intent is left. first throws if none of them targets the
     * product listing.
     */
    @Suppress("DEPRECATION")
    private fun openedListing(): ProductListingArgs = generateSequence { shadowOf(app).nextStartedActivity }
        .first { it.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION) == BottomDestination.ProductListing.name }
        .let { ProductListingArgs.fromBundle(it.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS)) }

    @Test
    fun aSearchShowsItsQueryWithTheShopsSuggestionsAndATapOpensItsListing() {
        // LoadingActivity forwards the search query by starting the bottom navigation, and that
        // started intent is replayed into show.
        Robolectric.buildActivity(LoadingActivity::class.java, Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "laptop vega")).setup()
        val screen = show(shadowOf(app).nextStartedActivity)
        assertEquals("laptop vega", screen.query.text.toString())
        waitUntil { screen.rows().isNotEmpty() }
        // A server suggestion cannot be deleted.
        assertEquals(listOf("Laptop Vega 15 16GB RAM" to false), screen.rows().map { it.text to it.deletable })

        screen.rows().single().requireViewById<View>(R.id.tvSearchSuggestion).performClick()
        val listing = openedListing()
        // The listing is opened for the suggestion's product name, not for the typed text.
        assertEquals("Laptop Vega 15 16GB RAM", listing.query)
        // the suggestion lists its product
        val list = openListing(listing).requireViewById<RecyclerView>(R.id.rvListingProducts)
        waitUntil { pnks(list) == listOf("LAPTOP1") }
    }

    @Test
    fun aSubmittedQueryOpensItsListingAndAnEmptyFieldListsThePastSearchesNewestFirstEachDeletable() {
        // Room refuses main-thread queries by default, so the seed insert runs on a thread.
        // Timestamp 1 makes it the oldest entry.
        thread { SearchRoom.getDatabase(app).searchDao().insert(SearchSuggestionsEntity("tv", timestamp = 1)) }.join()
        // The ref "widget" passed here comes back in the opened listing's args.
        val screen = show(ActivityBottomNavigation.getStartIntent(app, BottomDestination.Search, SearchArgs(null, "widget").toBundle(), false))
        // the empty field's past searches land first, so they cannot land over the typed text's suggestions
        waitUntil { screen.rows().map { it.text } == listOf("tv") }
        for (typed in listOf("nova", "orion")) {
            screen.query.setText(typed)
            // the typed text's suggestions (the shop's names that hold it) come first, so they cannot land after the past searches asked below
            waitUntil { screen.rows().run { isNotEmpty() && all { typed in it.text.lowercase() } } }
            // The search IME action submits the typed text as a listing query.
            screen.query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertEquals(typed to "widget", openedListing().let { it.query to it.ref })
            // The submitted query becomes the newest past search.
            waitUntil { pastSearches().firstOrNull() == typed }
        }

        screen.query.setText("")
        // After two submits the list is newest first: orion, then nova, then the seeded tv.
        waitUntil { screen.rows().map { it.text } == listOf("orion", "nova", "tv") }
        assertEquals(true, screen.rows().all { it.deletable })

        // Deleting the first row removes orion, the newest, and leaves the older two in place.
        screen.rows().first().requireViewById<View>(R.id.btnSearchSuggestionDelete).performClick()
        waitUntil { screen.rows().map { it.text } == listOf("nova", "tv") }
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

/** The past searches kept on the device, newest first (read off the main thread, as Room asks). */
internal fun pastSearches(): List<String> {
    var values = emptyList<String>()
    // join makes the thread's write to values visible here before it is returned.
    thread { values = SearchRoom.getDatabase(RuntimeEnvironment.getApplication()).searchDao().getSearchSuggestions().map { it.value } }.join()
    return values
}
