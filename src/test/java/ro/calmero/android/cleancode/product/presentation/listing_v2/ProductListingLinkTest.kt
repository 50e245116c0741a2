/*
 * Robolectric tests that follow a push or a link to the listing screen it should open, against a
 * shop server that the class rule shares. Pushes go through open(), which starts the loading
 * screen and polls for the bottom-navigation start aimed at the listing destination. Links go
 * through link(), which calls the deep-link handler and takes that start directly. listingArgs()
 * decodes the arguments bundle of such an intent. lists() launches the bottom navigation with the
 * intent and waits for the expected products.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.activities.LoadingActivity
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.local.InAppNotificationsLocalDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.BannerGoto
import ro.calmero.android.holders.SortOption
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.pnks
import ro.calmero.android.testutil.waitUntil

/** A listing push: the loading screen asks the shop for the listing and opens it with what the shop answers; a promotion push or link opens its products' listing, a shop search link its query's. */
@RunWith(RobolectricTestRunner::class)
class ProductListingLinkTest {

    /**
     * open hands the push to the loading screen and returns the first activity start aimed at the
     * listing destination.
     */
    private fun open(push: BannerGoto): Intent {
        // With no classes given, dropLegacyInstances is called without naming any source.
        dropLegacyInstances()
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the loading screen through create, start and resume.
        Robolectric.buildActivity(LoadingActivity::class.java, Intent(app, LoadingActivity::class.java).putExtra("pushData", push)).setup()
        // The loop gives up after 10 seconds; the !! then fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sequence drains every pending start until null, keeping the first aimed at the
            // listing. Other starts in the same pass are discarded.
            started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION) == BottomDestination.ProductListing.name }
            // The short sleep lets background work progress between polls of the looper.
            Thread.sleep(20)
        }
        return started!!
    }

    /**
     * The suppression covers the class-less getParcelableExtra that reads the destination's
     * argument bundle.
     */
    @Suppress("DEPRECATION")
    private fun Intent.listingArgs() = ProductListingArgs.fromBundle(getParcelableExtra<Bundle>(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS))

    @Test
    fun aCategoryPushOpensTheListingOfThatCategoryWithItsSort() {
        val sort = SortOption(name = "price", direction = "desc")
        // The push carries only the category id. The name "Laptopuri" is checked to come from the
        // shop's answer, while the ref, id and sort pass through unchanged.
        val args = open(BannerGoto(type = "listing", categoryId = "2", sort = sort, ref = "push-laptops")).listingArgs()
        assertEquals("Laptopuri", args.category?.name)
        assertEquals("push-laptops", args.category?.ref)
        assertEquals(2, args.category?.id)
        assertEquals(sort, args.sort)
    }

    @Test
    fun aSearchPushOpensTheListingOfItsQuery() {
        val started = open(BannerGoto(type = "listing", query = "nova", ref = "push-nova"))
        assertEquals("nova", started.listingArgs().query)
        assertEquals("push-nova", started.listingArgs().ref)
        // the bottom navigation shows the listing with those args
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the content container holds any other fragment.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentProductListingNavParent
        assertEquals("nova", ProductListingArgs.fromBundle(shown.arguments).query)
    }

    /**
     * A promotion push carries only promoId 7.
     */
    @Test
    fun aPromotionPushListsThePromotionsProducts() = listsThePromotionsProducts(open(BannerGoto(type = "promotion", promoId = "7")))

    /**
     * A promotion link path is expected to resolve to the same promotion's products.
     */
    @Test
    fun aPromotionLinkListsThePromotionsProducts() = listsThePromotionsProducts(link("https://www.shop.example/black-friday--promo7"))

    /**
     * A search link's path segment becomes the query, here "nova".
     */
    @Test
    fun aShopSearchLinkListsItsQuerysProducts() = lists(link("https://www.shop.example/search/nova"), listOf("PHONE1", "PHONE3", "CHARGER1"))

    /** The listing screen that the app's deep-link handler opens for [url]. */
    private fun link(url: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        DeepLinkHandler.open(app, url)
        // Starts are read right after open() without idling. first() throws if none of them
        // targets the listing.
        return generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION) == BottomDestination.ProductListing.name }
    }

    /** The listing that [started] opens shows the campaign's products: those sold below their old price. */
    private fun listsThePromotionsProducts(started: Intent) = lists(started, listOf("PHONE1", "PHONE3", "LAPTOP1", "TV1", "HEADSET1"))

    /** The listing that [started] opens shows the products of [expected], in that order. */
    private fun lists(started: Intent, expected: List<String>) {
        // The product and notification sources are dropped so that the listing builds them again
        // for this server.
        dropLegacyInstances(ProductRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, InAppNotificationsLocalDataSource::class.java)
        val activity = Robolectric.buildActivity(ActivityBottomNavigation::class.java, started).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvListingProducts)
        // The test passes only when the listed products equal expected, in that order.
        waitUntil { pnks(list) == expected }
    }

    /**
     * The server starts once for the class and is exposed as a static getter for JUnit.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
