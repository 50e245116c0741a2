/*
 * Opens ActivityAccessibilitySettings with Robolectric once remote config holds a declaration URL,
 * then checks the two buttons' labels, their layout and what each click starts. The URL is added
 * on top of the app's defaults, and the test waits off the main looper until the adapter returns
 * it. The settings button must start the system accessibility settings. The download button must
 * queue exactly one download manager request for that URL, which is checked through its
 * Robolectric shadow.
 */
package ro.calmero.android.cleancode.accessibility

import android.app.DownloadManager
import android.content.Context
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.stackedTopDown
import ro.calmero.android.testutil.awaitAppDefaults
import ro.calmero.android.testutil.waitOffLooper
import ro.calmero.android.testutil.waitUntil

/** The accessibility settings screen (the account tab's "accessibility" item), with its view model from the Hilt component. */
@RunWith(RobolectricTestRunner::class)
class AccessibilitySettingsTest {

    @Test
    fun theScreenOpensTheSystemSettingsAndDownloadsTheDeclarationNamedByRemoteConfig() {
        val context = RuntimeEnvironment.getApplication()
        AndroidContext.instance().init(context)
        startFirebase()
        val url = "https://shop.example/declaratie-accesibilitate.pdf"
        val adapter = EmagRemoteConfigAdapter
        // The app's own defaults land first; the declaration's address is then added as the console would add it.
        awaitAppDefaults()
        // The app's defaults are passed together with the new key so that the other keys keep
        // their values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(getRemoteConfigDefaultValues() + ("accessibility_declaration_url" to url))
        waitOffLooper(5000) { adapter.getString("accessibility_declaration_url") == url }
        val screen = Robolectric.buildActivity(ActivityAccessibilitySettings::class.java).setup().get()
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

        // the toolbar leads back; the two buttons carry their words, one under the other
        val toolbar = screen.requireViewById<Toolbar>(R.id.toolbar)
        val configure = screen.requireViewById<Button>(R.id.btnConfigure)
        val download = screen.requireViewById<Button>(R.id.btnDownload)
        assertEquals(listOf("Open the accessibility settings", "Download the accessibility declaration"), listOf(configure.text.toString(), download.text.toString()))
        assertTrue(toolbar.navigationIcon != null && stackedTopDown(toolbar, configure, download))

        configure.performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        download.performClick()
        // The request may be queued after the click returns, so the test polls until one is
        // recorded before reading request 0.
        waitUntil { downloads.requestCount == 1 }
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
