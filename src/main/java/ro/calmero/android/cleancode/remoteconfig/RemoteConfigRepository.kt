package ro.calmero.android.cleancode.remoteconfig

/**
 * Remembers that the locally cached remote config values are out of date (a config push marks them so).
 */
object RemoteConfigRepository {

    @Volatile
    private var isLocalCacheDirty = false

    fun setLocalCacheDirty(dirty: Boolean) {
        isLocalCacheDirty = dirty
    }
}
