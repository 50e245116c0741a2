/*
 * Contract for the location cache: list reads checked against a request ttl, list saves, and one
 * favourite read and write each for regions, localities and postal codes.
 */
package ro.calmero.android.data_sdk.delivery.location.local

import ro.calmero.android.data_sdk.delivery.location.domain.LocationRequest
import ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.PostalCodeLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity

/**
 * A stale cache or a missing favourite comes back as a failed Result.
 */
interface LocationLocalDS {
    /**
     * The request's ttl is checked before the stored rows are read.
     */
    suspend fun getRegions(request: LocationRequest): Result<List<RegionLocalEntity>>
    /**
     * Saving writes the rows and refreshes that list's cache guard.
     */
    suspend fun saveRegions(regions: List<RegionLocalEntity>)
    suspend fun getLocalities(request: LocationRequest): Result<List<LocalityLocalEntity>>
    suspend fun saveLocalities(localities: List<LocalityLocalEntity>)
    suspend fun getPostalCodes(request: LocationRequest): Result<List<PostalCodeLocalEntity>>
    suspend fun savePostalCodes(postalCodes: List<PostalCodeLocalEntity>)
    suspend fun getFavoriteRegion(): Result<RegionLocalEntity>
    /**
     * Setting a favourite unflags any earlier favourite of the same kind.
     */
    suspend fun setFavoriteRegion(region: RegionLocalEntity)
    suspend fun getFavoriteLocality(): Result<LocalityLocalEntity>
    suspend fun setFavoriteLocality(locality: LocalityLocalEntity)
    suspend fun getFavoritePostalCode(): Result<PostalCodeLocalEntity>
    suspend fun setFavoritePostalCode(postalCode: PostalCodeLocalEntity)
}
