package ro.calmero.android.core

import ro.calmero.android.core.datastore.DataStoreHelper

/**
 * Keeps the time of the last refresh under key in the DataStore, so it survives restarts. A guard
 * that was never refreshed, or was invalidated, is valid for no TTL.
 */
class CacheGuardImpl(
    private val key: String,
    private val dataStoreHelper: DataStoreHelper,
) : CacheGuard {

    override suspend fun isValid(ttl: TTL): Boolean {
        val refreshedAt = dataStoreHelper.getDataSync(key, NEVER)
        if (refreshedAt == NEVER) return false
        return System.currentTimeMillis() - refreshedAt < ttl.ms
    }

    override suspend fun refresh() {
        dataStoreHelper.saveData(key, System.currentTimeMillis())
    }

    override suspend fun invalidate() {
        dataStoreHelper.saveData(key, NEVER)
    }

    private companion object {
        const val NEVER = 0L
    }
}
