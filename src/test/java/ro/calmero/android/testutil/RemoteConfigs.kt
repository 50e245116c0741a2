package ro.calmero.android.testutil

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapterImpl
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues

/** Remote Config as the shop would set it (the app's adapter keeps its Firebase instance across tests). */
fun remoteConfig(values: Map<String, Any>) {
    val adapter = Injection.provideRemoteConfigAdapter()
    waitUntil { adapter.getString("emag_foundation_layout") == "radio" }
    @Suppress("UNCHECKED_CAST")
    val firebase = EmagRemoteConfigAdapterImpl::class.java.getDeclaredField("remoteConfig\$delegate")
        .apply { isAccessible = true }.get(EmagRemoteConfigAdapter) as Lazy<FirebaseRemoteConfig>
    firebase.value.setDefaultsAsync(getRemoteConfigDefaultValues() + values)
    waitUntil { values.all { (key, value) -> adapter.getString(key) == value.toString() } }
}
