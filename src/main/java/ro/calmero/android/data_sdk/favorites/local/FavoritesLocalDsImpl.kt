/*
 * Serves favourite product keys from Room, gated by a CacheGuard. Both methods run inside
 * runCatching, so a stale guard or a DAO error comes back as a failed Result instead of being
 * thrown. A read gives keys only after a SetAllProductsPnkRequest has refreshed the guard and
 * while the guard still accepts the request's TTL.
 */
package ro.calmero.android.data_sdk.favorites.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.favorites.domain.AddProductsToFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.FavoritesRequest
import ro.calmero.android.data_sdk.favorites.domain.GetAllProductsPnkRequest
import ro.calmero.android.data_sdk.favorites.domain.RemoveProductsFromFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.SetAllProductsPnkRequest

class FavoritesLocalDsImpl(
    private val favoritesDao: FavoritesDao,
    private val cacheGuard: CacheGuard,
) : FavoritesLocalDS {

    override suspend fun getAllProductsPnk(request: GetAllProductsPnkRequest): Result<List<String>> {
        return runCatching {
            // The guard is checked before the table is read, so a stale cache returns no rows even
            // when rows are stored.
            if (cacheGuard.isValid(ttl = request.ttl).not()) throw InvalidCacheException()
            favoritesDao.getAllPnks().map { it.pnk }
        }
    }

    /**
     * Adding and removing edit the cached keys; only a full replacement marks the cache as fresh.
     */
    override suspend fun updateProductsPnkCache(request: FavoritesRequest): Result<Any> {
        return runCatching {
            // Each branch yields Unit, which becomes the success value; any other request type
            // becomes a failed Result.
            when (request) {
                is AddProductsToFavoriteRequest -> favoritesDao.insertPnks(request.pnks.map { FavoritePnkLocalEntity(it) })
                is RemoveProductsFromFavoriteRequest -> favoritesDao.deletePnks(request.pnks)
                is SetAllProductsPnkRequest -> {
                    // The table is cleared first so that keys missing from the new list are
                    // dropped: stored A, B replaced by B, C leaves B, C.
                    favoritesDao.deleteAllPnks()
                    favoritesDao.insertPnks(request.pnks.map { FavoritePnkLocalEntity(it) })
                    // This runs only after both DAO calls return; if either throws, the guard is
                    // left as it was and the failure is returned.
                    cacheGuard.refresh()
                }
                else -> throw IllegalArgumentException("Not a product key cache update: $request")
            }
        }
    }
}
