package ro.calmero.android.cleancode.accessibility

import android.app.DownloadManager
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapterImpl
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.singletons.AndroidContext

@RunWith(RobolectricTestRunner::class)
class AccessibilitySettingsVMTest {

    private fun awaitValue(adapter: EmagRemoteConfigAdapterImpl, key: String, value: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (adapter.getString(key) != value && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun theDeclarationNamedByRemoteConfigIsDownloadedOnceTheScreenCollects() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        AndroidContext.instance().init(context)
        startFirebase()
        val url = "https://shop.example/declaratie-accesibilitate.pdf"
        val adapter = EmagRemoteConfigAdapter
        // The app's own defaults land first; the declaration's address is then added as the console would add it.
        awaitValue(adapter, "emag_foundation_layout", "radio")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(getRemoteConfigDefaultValues() + ("accessibility_declaration_url" to url))
        awaitValue(adapter, "accessibility_declaration_url", url)
        val vm = AccessibilitySettingsVM(adapter)
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

        vm.downloadAccessibilityDeclaration()
        val beforeCollecting = downloads.requestCount
        vm.collectEvents(this)
        yield()
        coroutineContext.cancelChildren()

        assertEquals(0, beforeCollecting)
        assertEquals(1, downloads.requestCount)
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
