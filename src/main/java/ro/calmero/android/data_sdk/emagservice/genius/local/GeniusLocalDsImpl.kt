/*
 * Keeps a view counter and a display guard for each modal, with keys built from the modal's key so
 * the two modals never share state. The repository calls incrementAndGetViewCount on every check.
 * markShown zeroes the counter and refreshes the guard, so counting restarts after each display.
 * clear applies the same reset to both modals but invalidates the guards instead.
 */
package ro.calmero.android.data_sdk.emagservice.genius.local

import android.content.SharedPreferences
import androidx.core.content.edit
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.TTL
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.emagservice.genius.domain.GeniusModal

/**
 * View counts live in the shared preferences, the time of the last display of each modal in a
 * cache guard.
 */
class GeniusLocalDsImpl(
    private val dataStoreHelper: DataStoreHelper,
    private val sharedPreferences: SharedPreferences,
) : GeniusLocalDS {

    override fun incrementAndGetViewCount(modal: GeniusModal): Int {
        // A missing entry reads as 0, so the first check for a modal returns 1.
        val count = sharedPreferences.getInt(countKey(modal), 0) + 1
        sharedPreferences.edit { putInt(countKey(modal), count) }
        return count
    }

    override suspend fun wasShownWithin(modal: GeniusModal, ttl: TTL): Boolean = guard(modal).isValid(ttl)

    override suspend fun markShown(modal: GeniusModal) {
        sharedPreferences.edit { putInt(countKey(modal), 0) }
        guard(modal).refresh()
    }

    override suspend fun clear() {
        GeniusModal.entries.forEach {
            sharedPreferences.edit { putInt(countKey(it), 0) }
            guard(it).invalidate()
        }
    }

    /**
     * A new guard object is built on each call; only the key and the shared helper carry state
     * between calls.
     */
    private fun guard(modal: GeniusModal) = CacheGuardImpl("GeniusLocalDsImpl_${modal.key}_CACHE_KEY", dataStoreHelper)

    private fun countKey(modal: GeniusModal) = "GENIUS_${modal.key}_VIEW_COUNT_KEY"
}
