/*
 * Checks the values the remote config adapter returns before anything has been fetched, with
 * Firebase brought up inside Robolectric by startFirebase. That function lives at top level so
 * other tests, such as SearchVMTest, can start Firebase the same way.
 */
package ro.calmero.android.cleancode.remoteconfig

import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.RemoteConfigInjection

@RunWith(RobolectricTestRunner::class)
class EmagRemoteConfigAdapterTest {

    @Test
    fun readsGiveTheDefaultsWhenNothingIsFetched() {
        startFirebase()
        val adapter = RemoteConfigInjection.provideRemoteConfigAdapter()
        // at once: the defaults reach Firebase asynchronously on first use, and the adapter answers with them meanwhile
        assertEquals("radio", adapter.getString("emag_foundation_layout"))
        assertEquals(true, adapter.getBoolean("is_dark_mode_enabled"))
        // Long reads give a Long: 15L, not 15.
        assertEquals(15L, adapter.getLong("product_view_limit_for_location_permission_request"))
        // mapToStringArray turns the string value into a list of four areas.
        assertEquals(listOf("homepage", "listing", "favorites", "account"), adapter.getString("voucher_coins_areas").mapToStringArray())
        // The TTL comes back in milliseconds: 48 hours is 48 × 3,600,000 = 172,800,000 ms.
        assertEquals(48 * 3_600_000L, adapter.getLongAsTTL("cache_duration_saved_addresses").ms)
        // A key with no default reads as false.
        assertEquals(false, adapter.getBoolean("a_key_without_default"))
    }
}

/** Registers the Firebase components that the merged manifest would declare, and starts Firebase. */
fun startFirebase() {
    val app = RuntimeEnvironment.getApplication()
    // Returns early if Firebase is already up, since the default app is initialized only once per
    // process.
    if (FirebaseApp.getApps(app).isNotEmpty()) return
    val registrars = listOf(
        "com.google.firebase.remoteconfig.RemoteConfigRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsRegistrar",
        "com.google.firebase.abt.component.AbtRegistrar",
    )
    // Firebase finds its components through the meta-data of a ComponentDiscoveryService entry.
    // Each key is the "com.google.firebase.components:" prefix plus a registrar class name.
    shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
        packageName = app.packageName
        name = ComponentDiscoveryService::class.java.name
        metaData = Bundle().apply {
            registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
        }
    })
    // initializeApp needs an application id, an API key and a project id. The registrars listed
    // above are discovered during this call.
    FirebaseApp.initializeApp(
        app,
        FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
    )
}
