package ro.calmero.android.cleancode.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads Firebase Remote Config. The defaults are handed to Firebase on first use, so keys that
 * were never fetched answer with them.
 */
open class EmagRemoteConfigAdapterImpl : RemoteConfigAdapter {

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(getRemoteConfigDefaultValues()) }
    }

    override fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    override fun getString(key: String): String = remoteConfig.getString(key)

    override fun getLong(key: String): Long = remoteConfig.getLong(key)

    override fun getServerABTestProperties(): String? =
        getString(RemoteConfigKeys.REMOTE_CONFIG_KEY_X_AB_TESTS_HEADER)
}

object EmagRemoteConfigAdapter : EmagRemoteConfigAdapterImpl()
