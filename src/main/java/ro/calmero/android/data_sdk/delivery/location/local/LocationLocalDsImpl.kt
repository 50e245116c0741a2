/*
 * Location cache built on three DAOs, each paired with its own CacheGuard. List reads go through
 * readCached, which fails with InvalidCacheException when the guard rejects the request's ttl.
 * Saves write the rows, put the earlier favourite back on top, then refresh the guard. Favourite
 * setters clear the old flag before inserting the flagged copy, and favourite reads fail when no
 * row is flagged.
 */
package ro.calmero.android.data_sdk.delivery.location.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.delivery.location.domain.LocationRequest
import ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.PostalCodeLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity

class LocationLocalDsImpl(
    private val localityDao: LocalityDao,
    private val localityCacheGuard: CacheGuard,
    private val regionDao: RegionDao,
    private val regionCacheGuard: CacheGuard,
    private val postalCodeDao: PostalCodeDao,
    private val postalCodeCacheGuard: CacheGuard,
) : LocationLocalDS {

    override suspend fun getRegions(request: LocationRequest) =
        readCached(regionCacheGuard, request) { regionDao.getAllRegions() }

    /**
     * Replaces the stored list; the favourite stays marked.
     */
    override suspend fun saveRegions(regions: List<RegionLocalEntity>) {
        // The favourite is read before the insert because server rows carry isFavorite false.
        // Inserting the earlier favourite again afterwards keeps its flag, even when the new list
        // holds the same row unflagged. For example, favourite id 7 is saved, the list also
        // contains id 7, and the second insert flags it again. The re-inserted row also keeps its
        // old field values.
        val favorite = regionDao.getFavoriteRegion()
        regionDao.insertRegions(regions)
        favorite?.let { regionDao.insertRegions(listOf(it)) }
        // The guard is refreshed last, so the cache counts as valid only after both inserts have
        // finished.
        regionCacheGuard.refresh()
    }

    override suspend fun getLocalities(request: LocationRequest) =
        readCached(localityCacheGuard, request) { localityDao.getAllLocalities() }

    override suspend fun saveLocalities(localities: List<LocalityLocalEntity>) {
        // Same order as saveRegions. insertLocalities replaces on conflict, so without the second
        // insert a fresh server row would drop the flag.
        val favorite = localityDao.getFavoriteLocality()
        localityDao.insertLocalities(localities)
        favorite?.let { localityDao.insertLocalities(listOf(it)) }
        localityCacheGuard.refresh()
    }

    override suspend fun getPostalCodes(request: LocationRequest) =
        readCached(postalCodeCacheGuard, request) { postalCodeDao.getAllPostalCodes() }

    override suspend fun savePostalCodes(postalCodes: List<PostalCodeLocalEntity>) {
        val favorite = postalCodeDao.getFavoritePostalCode()
        postalCodeDao.insertPostalCodes(postalCodes)
        favorite?.let { postalCodeDao.insertPostalCodes(listOf(it)) }
        postalCodeCacheGuard.refresh()
    }

    override suspend fun getFavoriteRegion() = runCatching {
        // A missing favourite becomes a failed Result and not a null.
        regionDao.getFavoriteRegion() ?: throw InvalidCacheException()
    }

    override suspend fun setFavoriteRegion(region: RegionLocalEntity) {
        // Clearing first leaves a single flagged row, because the old favourite loses its flag
        // even when the new one has a different id.
        regionDao.clearFavoriteRegion()
        regionDao.insertRegions(listOf(region.copy(isFavorite = true)))
    }

    override suspend fun getFavoriteLocality() = runCatching {
        localityDao.getFavoriteLocality() ?: throw InvalidCacheException()
    }

    override suspend fun setFavoriteLocality(locality: LocalityLocalEntity) {
        localityDao.clearFavoriteLocality()
        localityDao.insertLocalities(listOf(locality.copy(isFavorite = true)))
    }

    override suspend fun getFavoritePostalCode() = runCatching {
        postalCodeDao.getFavoritePostalCode() ?: throw InvalidCacheException()
    }

    override suspend fun setFavoritePostalCode(postalCode: PostalCodeLocalEntity) {
        postalCodeDao.clearFavoritePostalCode()
        postalCodeDao.insertPostalCodes(listOf(postalCode.copy(isFavorite = true)))
    }

    private suspend fun <T> readCached(
        cacheGuard: CacheGuard,
        request: LocationRequest,
        read: suspend () -> List<T>,
    ): Result<List<T>> = runCatching {
        // The guard is checked before the read, so a stale cache fails without querying the
        // database and the caller receives the failure.
        if (!cacheGuard.isValid(request.ttl)) throw InvalidCacheException()
        read()
    }

    companion object {
        const val LOCALITY_CACHE_KEY = "LocationLocalDsImpl_LOCALITY_CACHE_KEY"
        const val REGION_CACHE_KEY = "LocationLocalDsImpl_REGION_CACHE_KEY"
        const val POSTAL_CODE_CACHE_KEY = "LocationLocalDsImpl_POSTAL_CODE_CACHE_KEY"
    }
}
