package ro.calmero.android.utils.objects.tracking.appsflyer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.tracking.data.source.TrackingRepository
import ro.calmero.android.cleancode.tracking.data.source.remote.TrackingRemoteDataSource
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitOffLooper
import shopserver.ShopServer
import shopserver.TrackingArea

/** The install attribution: its data reaches the shop's logger and a first launch opens the deferred link. */
@RunWith(RobolectricTestRunner::class)
class EmagAppsFlyerConversionListenerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer.start(0)
    /**
     * Kotlin runs property initializers and the init block in the order written, so the listener
     * is created before the init block's set-up runs.
     */
    private val listener = EmagAppsFlyerConversionListener(app)

    init {
        AndroidContext.instance().init(app)
        startFirebase()
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        dropLegacyInstances(TrackingRepository::class.java, TrackingRemoteDataSource::class.java)
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    @Test
    fun firstLaunchOpensTheDeferredLinkAndLogsTheInstall() {
        // The af_dp link is a product-page URL ending in /pd/DX12/, which the listener turns into
        // the ProductDetails destination.
        listener.onConversionDataSuccess(
            mapOf("is_first_launch" to true, "media_source" to "newsletter", "af_dp" to "https://www.shop.example/telefon/pd/DX12/")
        )

        // This is read right away with no looper run, so the listener must start the screen within
        // the call itself.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BottomDestination.ProductDetails.name, opened.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        waitOffLooper(5000) { TrackingArea.received(server).isNotEmpty() }
        // single() also asserts that exactly one entry came in; the media source appears in it in
        // brackets.
        val logged = TrackingArea.received(server).single()
        assertTrue(logged, logged.contains("media_source=[newsletter]"))
    }

    @Test
    fun aLaterLaunchOpensNothing() {
        // Only is_first_launch differs from the first test; the deep link is the same.
        listener.onConversionDataSuccess(mapOf("is_first_launch" to false, "af_dp" to "https://www.shop.example/telefon/pd/DX12/"))

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
