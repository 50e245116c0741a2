/*
 * Opens a campaign link through the loading screen, then builds the bottom-navigation activity
 * from the intent that screen started, and checks the sections fragment shown in its content
 * container. The two builds must run in this order, because the second one reads its intent from
 * the application's started-activity queue. Each read forces the RecyclerView to measure and lay
 * out, then collects every row's texts. These reads check the row contents, how each row's
 * pictures are arranged, where titles sit relative to pictures, and which listing a tapped section
 * starts.
 */
package ro.calmero.android.cleancode.microsite

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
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
import ro.calmero.android.activities.LoadingActivity
import ro.calmero.android.cleancode.microsite.presentation.sections.view.FragmentMicrositeSections
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** A campaign's microsite as a link opens it, with the stand-in shop's sections. */
@RunWith(RobolectricTestRunner::class)
class FragmentMicrositeSectionsTest {

    /**
     * A getter, so each use reads the application Robolectric holds at that moment rather than one
     * captured when the test class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so that legacy instances kept from an earlier test in the same
     * process are dropped before this one builds its own.
     */
    @Before
    fun dropLegacyStack() = dropLegacyInstances()

    @Test
    fun aCampaignLinkShowsItsSectionsAndTermsAndASectionOpensItsListing() {
        Robolectric.buildActivity(LoadingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("emag://bf/7"))).setup()
        // nextStartedActivity takes the intent the loading activity started. Building from it is
        // what carries the link's destination into the bottom navigation.
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling the main looper runs the pending fragment transactions, so the content container
        // holds its fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the container holds another fragment or none.
        val list = (activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentMicrositeSections)
            .requireView().requireViewById<RecyclerView>(R.id.rvMicrositeSections)
        // A RecyclerView with no parent is never sized, so each read measures it and lays it out
        // in a 1000×4000 box first; it has no children until then. Re-reading on each call picks
        // up rows that arrive later.
        val rows = {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            list.children.map { texts(it) }.toList()
        }
        waitUntil { rows().isNotEmpty() }
        // Six rows are expected: a first row with no text, four sections each with a title and a
        // percentage, and a last row holding the app's terms string.
        assertEquals(
            listOf(
                emptyList(), listOf("Telefoane mobile", "-13%"), listOf("Laptopuri", "-9%"), listOf("Televizoare", "-12%"),
                listOf("Casti", "-25%"), listOf(app.getString(R.string.bf_read_terms))
            ),
            rows()
        )
        // two pictures fill the grid, one shows alone
        val grid = list.getChildAt(1).requireViewById<ViewGroup>(R.id.flMicrositeGridSections)
        // Row 1 shows its grid container with two children.
        assertEquals(2 to true, grid.childCount to grid.isVisible)
        // Row 2 hides the grid and shows the single-image card instead.
        assertEquals(false to true, list.getChildAt(2).run {
            requireViewById<View>(R.id.flMicrositeGridSections).isVisible to requireViewById<View>(R.id.cvSingleImage).isVisible
        })

        // each section's title stands below its pictures, in sight
        (1..4).map { list.getChildAt(it) }.forEach { row ->
            val title = row.requireViewById<View>(R.id.tvMicrositeSectionsTitle)
            // Only visible picture holders are compared, because a hidden holder's bounds say
            // nothing about what is on screen.
            val pictures = listOf(R.id.cvSingleImage, R.id.flMicrositeGridSections).map { row.requireViewById<View>(it) }.filter { it.isVisible }
            // The message is the title's texts, so a failure names the section.
            assertEquals(texts(title).toString(), true, pictures.all { title.top >= it.bottom })
        }

        // Index 1 is the first section; index 0 is the row with no text.
        list.getChildAt(1).performClick()
        // The suppression only silences the deprecation warning on the call below.
        @Suppress("DEPRECATION")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BottomDestination.ProductListing.name, opened.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        val listing = ProductListingArgs.fromBundle(opened.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS))
        // Compared as a pair, so a failure shows both the path and the ref.
        assertEquals("/telefoane-mobile/c" to "cmp_7", listing.linkPath to listing.ref)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
