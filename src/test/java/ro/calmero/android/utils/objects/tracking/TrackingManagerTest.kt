package ro.calmero.android.utils.objects.tracking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.tracking.data.source.TrackingRepository
import ro.calmero.android.cleancode.tracking.data.source.remote.TrackingRemoteDataSource
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitOffLooper
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.objects.tracking.interfaces.HomeEventConfig
import ro.calmero.android.utils.objects.tracking.interfaces.NonLoggedInPopupEvent
import shopserver.ShopServer
import shopserver.TrackingArea

/** Tracking through the legacy stack: push statistics, A/B-test reports and logger events reach the shop. */
@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {

    /**
     * Port 0, as ShopServerRule also uses it, leaves the port to the server; the test reads it
     * back only through the server's URL.
     */
    private val server = ShopServer.start(0)

    init {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        // The mapi URL without its trailing mapi/ is the shop root, the same root ShopServerRule
        // gives EmagApp.
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        // This runs after the host is set, so the instances built on next use take this server.
        dropLegacyInstances(TrackingRepository::class.java, TrackingRemoteDataSource::class.java)
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /** What the server received once it has [count] entries (the calls run in the background). */
    private fun received(count: Int): List<String> {
        // Waits at most five seconds and asserts nothing; the caller's assertEquals fails if fewer
        // entries came in.
        waitOffLooper(5000) { TrackingArea.received(server).size >= count }
        return TrackingArea.received(server)
    }

    @Test
    fun pushStatsAndABTestsReachTheShop() {
        Utils.sendEventToPushStats(Utils.buildWarrantyPushStatsRef("checkout", "42", 1), null)
        // The parts "checkout", "42" and 1 are joined into the ref checkout_warranty_42_1, and the
        // null referrer arrives as the text null.
        assertEquals(listOf("push-stats ref=checkout_warranty_42_1 referrer=null"), received(1))

        Injection.provideTrackingRepository().logABTest(mapOf("new_cart" to "B", "dark_pdp" to "A"))
        // The keys come out sorted, dark_pdp before new_cart, although the map lists them the
        // other way round.
        assertEquals("ab-tests {dark_pdp=A, new_cart=B}", received(2)[1])
    }

    @Test
    fun loggerEventsGoOutAsOneBulkEntryWithTheirPosition() {
        TrackingManager.trackLoggerEvent(NonLoggedInPopupEvent.NonLoggedInPopupViewEvent)
        TrackingManager.trackEventWithPosition(HomeEventConfig.BannerImpression, 3)

        // The two events reach the server in either order, so sorting gives the assertions a fixed
        // order.
        val entries = received(2).sorted()
        assertTrue(entries[0], entries[0].contains("X-Action-UA=ignore_nonlogged_popup_view&X-PHP-Self=nonlogged_popup_modal&X-Referer="))
        // The position 3 becomes the _pos_3 suffix of the action name.
        assertTrue(entries[1], entries[1].contains("X-Action-UA=ignore_view_homepage_banner_pos_3&X-PHP-Self=homepage_banner&X-Referer=homepage"))
    }
}
