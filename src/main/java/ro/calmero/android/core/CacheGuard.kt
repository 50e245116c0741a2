package ro.calmero.android.core

/**
 * Remembers when a cached value was last refreshed and tells whether it is still valid for a TTL.
 */
interface CacheGuard {
    suspend fun isValid(ttl: TTL): Boolean
    suspend fun refresh()
    suspend fun invalidate()
}
