/*
 * Room-backed store for the favorite pickup point whose reads are gated by a CacheGuard check on
 * the request's ttl. A write saves the row under a fixed id and then refreshes the guard. A read
 * yields InvalidCacheException inside the Result when the guard reports it invalid or no row
 * exists.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.toLocal

class PickupPointLocalDsImpl(
    private val pickupPointDao: PickupPointDao,
    private val cacheGuard: CacheGuard,
) : PickupPointLocalDS {

    override suspend fun cleanup() {
        pickupPointDao.deleteAllPickupPoints()
    }

    override suspend fun getFavPickupPoint(request: GetFavPickupPoint): Result<PickupPointLocalEntity> {
        return runCatching {
            if (cacheGuard.isValid(ttl = request.ttl).not()) {
                throw InvalidCacheException()
            } else {
                pickupPointDao.getFavoritePickupPoint() ?: throw InvalidCacheException()
            }
        }
    }

    override suspend fun setFavPickupPoint(request: SetFavPickupPoint): Result<Unit> {
        return runCatching {
            // Stored under a fixed id so the favorite replaces the previous one
            val local = request.pickupPoint.toLocal().copy(singleRowId = 1)
            pickupPointDao.insertPickupPoint(local)
            // Runs only after the insert succeeds, so a failed write leaves the guard unchanged.
            cacheGuard.refresh()
        }
    }

    companion object {
        const val PICKUP_POINT_CACHE_KEY = "PickupPintLocalDsImpl_CACHE_KEY"
    }

}
