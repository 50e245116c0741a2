package ro.calmero.android.cleancode.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads Firebase Remote Config. The defaults are handed to Firebase on first use, so keys that
 * were never fetched answer with them; until Firebase has stored them (setDefaultsAsync), a key
 * answers from the defaults map.
 */
open class EmagRemoteConfigAdapterImpl : RemoteConfigAdapter {

    private val defaults: Map<String, String> by lazy { getRemoteConfigDefaultValues().mapValues { it.value.toString() } }

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(getRemoteConfigDefaultValues()) }
    }

    override fun getBoolean(key: String): Boolean = stored(key)?.asBoolean() ?: (defaults[key] == "true")

    override fun getString(key: String): String = stored(key)?.asString() ?: defaults[key].orEmpty()

    override fun getLong(key: String): Long = stored(key)?.asLong() ?: defaults[key]?.toLongOrNull() ?: 0L

    /** The key's fetched or stored default value; null while Firebase has neither (its static value). */
    private fun stored(key: String) =
        remoteConfig.getValue(key).takeIf { it.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }

    override fun getServerABTestProperties(): String? =
        getString(RemoteConfigKeys.REMOTE_CONFIG_KEY_X_AB_TESTS_HEADER)
}

object EmagRemoteConfigAdapter : EmagRemoteConfigAdapterImpl()
