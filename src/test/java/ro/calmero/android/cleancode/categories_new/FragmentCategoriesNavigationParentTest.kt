/*
 * Starts ActivityBottomNavigation with intents for the categories tab and checks the department
 * page it lays out, then what its taps open. rows builds the activity from an intent and finds the
 * categories fragment's list. It then measures and lays the list out until it has children, so the
 * rows can be read without a window. Each tap is checked through the next activity the application
 * started: opened reads it and asserts its destination extra. That intent is then fed back into
 * rows, or into a new activity for the listing.
 */
package ro.calmero.android.cleancode.categories_new

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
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
import ro.calmero.android.cleancode.categories_new.presentation.view.FragmentCategoriesNavigationParent
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The categories tab with a department's page from the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class FragmentCategoriesNavigationParentTest {

    /**
     * Read on each use, so it always gives the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun dropLegacyStack() = dropLegacyInstances()

    /** The rows of the screen that the intent opens, once they came. */
    private fun rows(started: Intent): List<View> {
        // setup takes the activity through create, start and resume, so the fragment is in place
        // before the list is looked up.
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the intent opened a tab other than categories.
        val list = (activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentCategoriesNavigationParent)
            .requireView().requireViewById<RecyclerView>(R.id.rvCategoriesWidgets)
        // With no window the list never lays out on its own. Measuring with 0, 0 (unspecified) and
        // laying out in a 1000 by 4000 box makes it bind the rows that fit.
        val rows = {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            list.children.toList()
        }
        // The rows only appear once the department's page is fetched, so the lambda is re-run
        // until at least one child exists; it is then called once more for the list to return.
        waitUntil { rows().isNotEmpty() }
        return rows()
    }

    @Suppress("DEPRECATION")
    private fun opened(destination: BottomDestination): Intent = shadowOf(app).nextStartedActivity
        .also { assertEquals(destination.name, it.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION)) }

    @Test
    fun aDepartmentShowsItsCategoriesThatOpenTheirListingsAndRibbonsThatOpenTheOtherDepartments() {
        // The second argument is the department's slug; the fourth, widget, comes back below as
        // the listing's ref.
        val args = FragmentCategoriesNavigationParent.Args(null, "telefoane-tablete", null, "widget", null, true, null)
        val rows = rows(ActivityBottomNavigation.getStartIntent(app, BottomDestination.Categories, args.toBundle(), false))
        // Three rows: the first has no text, the second holds the department and its categories,
        // and the third is a ribbon for the other department.
        assertEquals(
            listOf(emptyList(), listOf("Telefoane tablete", "Telefoane mobile", "Accesorii telefoane"), listOf("Laptop tv audio")),
            rows.map { texts(it) }
        )

        // The first card leads to the telefoane-mobile listing, and the ref from the args travels
        // with it.
        rows[1].requireViewById<ViewGroup>(R.id.llCategoriesCards).getChildAt(0).performClick()
        val listing = ProductListingArgs.fromBundle(opened(BottomDestination.ProductListing).getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS))
        assertEquals("/telefoane-mobile/c" to "widget", listing.linkPath to listing.ref)

        // The ribbon opens the categories tab again for the other department, and its intent is
        // loaded the same way as the first.
        rows[2].performClick()
        val next = rows(opened(BottomDestination.Categories))
        assertEquals(listOf("Laptop tv audio", "Laptopuri", "Televizoare", "Casti"), texts(next[1]))
    }

    @Test
    fun aCategoryOpenedFromTheTabShowsItsSiblingsInTheListing() {
        // This test goes on to the listing, so the product remote source is dropped as well.
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val args = FragmentCategoriesNavigationParent.Args(null, "laptop-tv-audio", null, null, null, true, null)
        rows(ActivityBottomNavigation.getStartIntent(app, BottomDestination.Categories, args.toBundle(), false))[1]
            .requireViewById<ViewGroup>(R.id.llCategoriesCards).getChildAt(0).performClick()
        // The listing intent is built into its own activity, separate from the categories one.
        val listing = Robolectric.buildActivity(ActivityBottomNavigation::class.java, opened(BottomDestination.ProductListing)).setup().get()
        val siblings = listing.requireViewById<RecyclerView>(R.id.customSiblingsView)
        // The siblings view is laid out 3000 wide so all siblings fit, and blank texts are
        // filtered out before comparing.
        waitUntil {
            siblings.measure(0, 0)
            siblings.layout(0, 0, 3000, 300)
            siblings.isShown && siblings.children.flatMap { texts(it) }.filter { it.isNotBlank() }.toList() == listOf("Laptopuri", "Televizoare", "Casti")
        }
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
