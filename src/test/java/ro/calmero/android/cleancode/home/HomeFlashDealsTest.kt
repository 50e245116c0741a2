/*
 * Checks, with the server that the AppGatewayTest base provides, that a home tab laid out with
 * only the flash deals card opens a product listing when its view-more button is tapped. The list
 * and the button are found through lambdas run again on each poll, because the fragment and its
 * views may not exist yet.
 */
package ro.calmero.android.cleancode.home

import android.view.View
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

/** The home tab's flash deals card leads to the campaign's products. */
@RunWith(RobolectricTestRunner::class)
class HomeFlashDealsTest : AppGatewayTest() {

    /**
     * Restores the default Remote Config so the one-card layout does not reach later tests.
     */
    @After
    fun restore() = remoteConfig(getRemoteConfigDefaultValues())

    @Test
    fun viewMoreOpensTheCampaignsListing() {
        remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"flash_deals"}]}"""))
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        // The safe casts give null while the fragment or its view is missing, which the wait below
        // treats as not yet shown.
        val list = { (navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome?)?.view as RecyclerView? }
        // Each call lays the list out 4000 px tall, so the button is bound and can report isShown.
        val viewMore = {
            list()?.apply { measure(0, 0); layout(0, 0, 1080, 4000) }?.findViewById<View>(R.id.btnFlashDealsViewMore)
        }
        waitUntil { viewMore()?.isShown == true }
        viewMore()!!.performClick()

        val listing = shadowOf(navigation).nextStartedActivity
        // Only the destination extra is checked, not which campaign's products the listing holds.
        assertEquals(BottomDestination.ProductListing.name, listing.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
    }
}
