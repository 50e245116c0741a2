/*
 * Holds one App Check token in memory and timestamps each fetch through a cache guard backed by
 * DataStore. A single mutex serializes warmup, getToken and the background loop, so callers never
 * see a refresh that is only half done. warmup fetches a token and starts a loop that fetches
 * again shortly before the TTL ends. getToken fetches on demand when the token is missing or
 * stale.
 */
package ro.calmero.android.integritykit.internal

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.TTL
import ro.calmero.android.core.datastore.DataStoreHelper

@Singleton
internal class IntegrityTokenProviderImpl @Inject constructor(
    @Named("AppScope") private val scope: CoroutineScope,
    dataStoreHelper: DataStoreHelper,
) : IntegrityTokenProvider {

    /**
     * The previous loop is cancelled before a new one starts, so repeated warmup calls leave only
     * one loop running.
     */
    private var refreshJob: Job? = null
    private val mutex = Mutex()
    private val cacheGuard: CacheGuard = CacheGuardImpl(KEY_INTEGRITY_TOKEN_CACHE, dataStoreHelper)
    @Volatile
    private var token: String? = null

    override suspend fun warmup() = mutex.withLock {
        Log.d(TAG, "Warming up IntegrityTokenProvider")
        refreshToken()
        startAutoRefreshJob()
    }

    override suspend fun getToken(): String = mutex.withLock {
        // Allow the first call without warmup: if token is empty or cache is invalid, refresh first.
        if (token.isNullOrBlank() || !cacheGuard.isValid(ttl)) {
            refreshToken()
        }
        token!! // non-null after either warmup() or the lines above
    }

    /**
     * Runs only while the mutex is held. It must not lock again, because Mutex is not reentrant.
     */
    private suspend fun refreshToken() {
        try {
            token = Firebase.appCheck.getAppCheckToken(false).await().token
            cacheGuard.refresh()
            Log.d(TAG, "Fresh token received: ${token?.take(20)}...")
        } catch (e: Exception) {
            Log.d(TAG, "Error refreshing token", e)
            // On any failure the token becomes a non-blank placeholder, so the non-null assertion
            // in getToken holds. The cache guard is not refreshed on this path.
            token = "INVALID_TOKEN"
        }
    }

    private fun startAutoRefreshJob() {
        refreshJob?.cancel()
        refreshJob = scope.launch {
            while (isActive) {
                // The loop waits before its first refresh because warmup has just fetched a token.
                delay(REFRESH_INTERVAL_MS)
                Log.d(TAG, "Autorefreshing token")
                mutex.withLock { refreshToken() }
            }
        }
    }

    companion object {
        private val ttl = TTL.OneHour
        /**
         * Refresh one minute before expiry. For example, a TTL of 3,600,000 ms gives a refresh
         * every 3,540,000 ms.
         */
        private val REFRESH_INTERVAL_MS = ttl.ms - 60_000
        private const val TAG = "IntegrityTokenProvider"
        private const val KEY_INTEGRITY_TOKEN_CACHE = "KEY_INTEGRITY_TOKEN_CACHE"
    }
}
