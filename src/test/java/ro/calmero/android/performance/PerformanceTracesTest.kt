package ro.calmero.android.performance

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.FirebasePerformance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_IS_PERFORMANCE_TRACING_ENABLED
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.setNetworkConfig
import ro.calmero.android.testutil.waitUntil

/** Remote Config's switch of the traces at the app's start, and the traces that the home ends (seen in PerformanceMonitor's log). */
@RunWith(RobolectricTestRunner::class)
class PerformanceTracesTest {

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

    // the legacy ApiService and the core network keep the first instance they build, on an older server
    @Before
    fun dropOldService() {
        dropLegacyInstances()
        setNetworkConfig(CoreNetwork.config)
    }

    @After
    fun restore() = remoteConfig(mapOf(REMOTE_CONFIG_KEY_IS_PERFORMANCE_TRACING_ENABLED to true))

    /** Starts EmagApp again once Remote Config says [enabled] (the app reads the switch as it starts). */
    private fun startApp(enabled: Boolean) {
        remoteConfig(mapOf(REMOTE_CONFIG_KEY_IS_PERFORMANCE_TRACING_ENABLED to enabled))
        val app = RuntimeEnvironment.getApplication()
        app.onTerminate()
        ShadowLog.clear()
        app.onCreate()
    }

    private fun log() = ShadowLog.getLogsForTag("PerformanceMonitor").map { it.msg }.distinct()

    @Test
    fun theAppsStartTurnsTracingOffWhenRemoteConfigSaysSo() {
        startApp(true)
        assertEquals(true, FirebasePerformance.getInstance().isPerformanceCollectionEnabled)
        startApp(false)
        assertEquals(false, FirebasePerformance.getInstance().isPerformanceCollectionEnabled)
        // and the app open trace is not started
        assertEquals(listOf("Turning performance tracing OFF"), log())
    }

    @Test
    fun theHomesFirstContentStopsItsTraceAndTheAppOpenTrace() {
        startApp(true)
        Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup()
        waitUntil { "Stop trace: home_loaded" in log() }
        assertEquals(listOf("Turning performance tracing ON", "Start trace: complete_app_open", "Start trace: home_loaded",
            "Stop trace: home_loaded", "Stop trace: complete_app_open"), log())
    }

    /** Each trace that ends is sent with the app's installation id: Firebase refuses it to an API key of another form, which ends the sending thread and so the app. */
    @Test
    fun theTracesAreSentWithTheAppsInstallationId() {
        startApp(true)
        val id = FirebaseInstallations.getInstance().id
        waitUntil { id.isComplete }
        assertTrue(id.isSuccessful)
    }
}
