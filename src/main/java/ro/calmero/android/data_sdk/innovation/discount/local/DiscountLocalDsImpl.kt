/*
 * Decides whether the logged-out discount modal may show, using a call counter in shared
 * preferences plus a cache guard checked against the request's ttl. The guard is refreshed
 * whenever the modal is allowed, and clear resets both.
 */
package ro.calmero.android.data_sdk.innovation.discount.local

import android.content.SharedPreferences
import androidx.core.content.edit
import ro.calmero.android.core.CacheGuard
import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest

class DiscountLocalDsImpl(
    private val discountCacheGuard: CacheGuard,
    private val sharedPreferences: SharedPreferences
) : DiscountLocalDS {

    /**
     * After this, the first check returns false and the second returns true.
     */
    override suspend fun clear() {
        refreshCheckCount()
        discountCacheGuard.invalidate()
    }

    // Shown on the second check; afterwards only once the cache has expired, which also restarts the count.
    override suspend fun canDisplayNonLoggedInModal(request: NonLoggedInUserDiscountRequest): Boolean {
        // This is read before the counter changes, and it is ignored on the second check.
        val cacheIsValid = discountCacheGuard.isValid(request.ttl)
        val currentCount = incrementAndGetDiscountCheckCount()
        return when {
            currentCount == 2 -> {
                discountCacheGuard.refresh()
                true
            }

            // Example: while the guard stays valid, checks 3 and 4 return false; after it lapses,
            // a check returns true and zeroes the count, so the next two checks reach 1 (false)
            // and 2 (true).
            currentCount > 2 && !cacheIsValid -> {
                refreshCheckCount()
                discountCacheGuard.refresh()
                true
            }

            else -> false
        }
    }

    private fun incrementAndGetDiscountCheckCount(): Int {
        incrementDiscountCheckCount()
        return discountCheckCount
    }

    private fun incrementDiscountCheckCount() {
        sharedPreferences.edit {
            putInt(DISCOUNT_CHECK_COUNT_KEY, discountCheckCount + 1)
        }
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    private val discountCheckCount: Int
        get() = sharedPreferences.getInt(DISCOUNT_CHECK_COUNT_KEY, 0)

    private fun refreshCheckCount() {
        sharedPreferences.edit {
            putInt(DISCOUNT_CHECK_COUNT_KEY, 0)
        }
    }

    companion object {
        const val DISCOUNT_CACHE_KEY = "DiscountLocalDsImpl_DISCOUNT_CACHE_KEY"
        private const val DISCOUNT_CHECK_COUNT_KEY = "DISCOUNT_CHECK_COUNT_KEY"
    }
}
