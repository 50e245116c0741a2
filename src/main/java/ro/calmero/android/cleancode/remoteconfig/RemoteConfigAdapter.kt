package ro.calmero.android.cleancode.remoteconfig

/**
 * Typed reads of remote config values. A key with no fetched value gives its default from
 * getRemoteConfigDefaultValues.
 */
interface RemoteConfigAdapter {
    fun getBoolean(key: String): Boolean
    fun getString(key: String): String
    fun getLong(key: String): Long
    fun getServerABTestProperties(): String?
}
