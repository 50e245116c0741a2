package ro.calmero.android.testutil

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapterImpl
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues

/** The app adapter's Firebase instance, which it keeps across tests. */
@Suppress("UNCHECKED_CAST")
private fun appFirebase() = (EmagRemoteConfigAdapterImpl::class.java.getDeclaredField("remoteConfig\$delegate")
    .apply { isAccessible = true }.get(EmagRemoteConfigAdapter) as Lazy<FirebaseRemoteConfig>).value

/** Waits until Firebase has stored the app's own defaults, which the adapter hands it on first use, so that later values land after them. */
fun awaitAppDefaults() =
    waitUntil { appFirebase().getValue("emag_foundation_layout").source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT }

/** Remote Config as the shop would set it (the app's adapter keeps its Firebase instance across tests). */
fun remoteConfig(values: Map<String, Any>) {
    val adapter = Injection.provideRemoteConfigAdapter()
    awaitAppDefaults()
    // the write itself is awaited too: where the values hold already, it would otherwise land over the next test's
    val stored = appFirebase().setDefaultsAsync(getRemoteConfigDefaultValues() + values)
    waitUntil { stored.isComplete && values.all { (key, value) -> adapter.getString(key) == value.toString() } }
}
