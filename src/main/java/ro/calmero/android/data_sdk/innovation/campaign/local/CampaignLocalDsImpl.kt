/*
 * Decides whether the wheel should be shown by combining a persisted "seen" flag with a cache
 * guard that tracks how fresh that flag is. Marking the wheel as seen sets the flag and restarts
 * the guard. Cleanup clears only the flag.
 */
package ro.calmero.android.data_sdk.innovation.campaign.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.innovation.campaign.domain.CampaignRequest

internal class CampaignLocalDsImpl(
    private val dataStore: DataStoreHelper,
    private val cacheGuard: CacheGuard,
) : CampaignLocalDs {

    /**
     * If the flag was seen and the guard is still valid, the result is false. If the guard has
     * expired, or the flag was never set, the result is true.
     */
    override suspend fun shouldShowWheelOfFortune(request: CampaignRequest): Result<Boolean> {
        val isValid = cacheGuard.isValid(request.ttl)
        val hasSeen = dataStore.getDataSync(
            key = DATA_STORE_KEY_HAS_SEEN_WHEEL,
            defaultValue = false
        )

        // Show the wheel when it was never seen or the cached "seen" state has expired
        return Result.success(!hasSeen || !isValid)
    }

    override suspend fun updateShouldShowWheelOfFortune() {
        dataStore.saveData(DATA_STORE_KEY_HAS_SEEN_WHEEL, true)
        cacheGuard.refresh()

    }

    /**
     * The guard is left as it is; a false flag already makes the wheel show, whatever the guard
     * says.
     */
    override suspend fun cleanup() {
        dataStore.saveData(DATA_STORE_KEY_HAS_SEEN_WHEEL, false)
    }

    companion object {
        const val CACHE_KEY_HAS_SEEN_WHEEL = "CampaignLocalDsImpl_CACHE_KEY_HAS_SEEN_WHEEL"
        const val DATA_STORE_KEY_HAS_SEEN_WHEEL = "DATA_STORE_KEY_HAS_SEEN_WHEE"
    }
}
