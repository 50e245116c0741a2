/*
 * Implements the location repository over a local store and a remote source. Region, locality and
 * postal-code lists go through fetchWithFallback, which receives a local read, a remote call, one
 * mapper for each source and a hook that writes a successful server list back to the cache.
 * Delivery-point lists and the two coordinate lookups go straight to the server. Favourites are
 * read and written only locally, except in the two lookups that fetch a locality from the server
 * and then store it as the favourite.
 */
package ro.calmero.android.data_sdk.delivery.location

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk.delivery.location.domain.GetCoordinatesForLocationName
import ro.calmero.android.data_sdk.delivery.location.domain.GetDeliveryPointsLocalities
import ro.calmero.android.data_sdk.delivery.location.domain.GetDeliveryPointsRegions
import ro.calmero.android.data_sdk.delivery.location.domain.GetFavoriteLocalityRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetFavoritePostalCodeRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetFavoriteRegionRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetLocalityByIdRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetLocalityByNameAndSetToFavorite
import ro.calmero.android.data_sdk.delivery.location.domain.GetLocationNameByCoordinates
import ro.calmero.android.data_sdk.delivery.location.domain.GetPostalCodesRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetPostalCodesWithDeliveryPoints
import ro.calmero.android.data_sdk.delivery.location.domain.GetRegions
import ro.calmero.android.data_sdk.delivery.location.domain.Locality
import ro.calmero.android.data_sdk.delivery.location.domain.LocationRequest
import ro.calmero.android.data_sdk.delivery.location.domain.PostalCode
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.data_sdk.delivery.location.domain.SetFavoriteLocalityRequest
import ro.calmero.android.data_sdk.delivery.location.domain.SetFavoritePostalCodeRequest
import ro.calmero.android.data_sdk.delivery.location.domain.SetFavoriteRegionRequest
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocationCoordinatesRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocationNameRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.domain.toDomain
import ro.calmero.android.data_sdk.delivery.location.domain.toLocal
import ro.calmero.android.data_sdk.delivery.location.local.LocationLocalDS
import ro.calmero.android.data_sdk.delivery.location.remote.LocationRemoteDS

/**
 * A singleton scope means one instance per component, so every caller shares the same local and
 * remote sources.
 */
@Singleton
internal class LocationRepositoryImpl @Inject constructor(
    private val localDS: LocationLocalDS,
    private val remoteDS: LocationRemoteDS,
) : LocationRepository {

    /**
     * A null data list becomes an empty list. onRemoteSuccess receives the mapped domain list and
     * turns it back into local entities for saving. Server regions arrive with isFavorite false,
     * because the remote mapper doesn't set it, and saveRegions puts the stored favourite back
     * afterwards.
     */
    override suspend fun getRegions(request: GetRegions): Result<List<Region>> =
        fetchWithFallback(
            fetchLocal = { localDS.getRegions(request) },
            fetchRemote = { remoteDS.getRegions() },
            mapRemoteToResponse = { response -> response.data.orEmpty().map { it.toDomain() } },
            mapLocalToResponse = { local -> local.map { it.toDomain() } },
            onRemoteSuccess = { regions -> localDS.saveRegions(regions.map { it.toLocal() }) },
        )

    /**
     * Same flow as getRegions. The remote call doesn't use the request, which serves only the
     * local ttl check.
     */
    override suspend fun getLocalities(request: LocationRequest): Result<List<Locality>> =
        fetchWithFallback(
            fetchLocal = { localDS.getLocalities(request) },
            fetchRemote = { remoteDS.getLocalities() },
            mapRemoteToResponse = { response -> response.data.orEmpty().map { it.toDomain() } },
            mapLocalToResponse = { local -> local.map { it.toDomain() } },
            onRemoteSuccess = { localities -> localDS.saveLocalities(localities.map { it.toLocal() }) },
        )

    /**
     * Same flow again for postal codes, with the favourite kept by savePostalCodes.
     */
    override suspend fun getPostalCodes(request: GetPostalCodesRequest): Result<List<PostalCode>> =
        fetchWithFallback(
            fetchLocal = { localDS.getPostalCodes(request) },
            fetchRemote = { remoteDS.getPostalCodes() },
            mapRemoteToResponse = { response -> response.data.orEmpty().map { it.toDomain() } },
            mapLocalToResponse = { local -> local.map { it.toDomain() } },
            onRemoteSuccess = { postalCodes -> localDS.savePostalCodes(postalCodes.map { it.toLocal() }) },
        )

    /**
     * mapCatching turns a reply whose data is null into a failed Result through requireNotNull.
     * onSuccess then runs only for a mapped locality, so a failed lookup leaves the stored
     * favourite untouched.
     */
    override suspend fun getLocalityByIpAndSetToFavorite(request: GetLocalityByIdRequest): Result<Locality> =
        remoteDS.getLocalityByIp()
            .mapCatching { requireNotNull(it.data).toDomain() }
            .onSuccess { localDS.setFavoriteLocality(it.toLocal()) }

    /**
     * The first locality the server finds under the name becomes the favourite.
     */
    override suspend fun getLocalityByNameAndSetToFavorite(request: GetLocalityByNameAndSetToFavorite): Result<Locality> =
        remoteDS.getLocalities(request.name)
            .mapCatching { requireNotNull(it.data?.firstOrNull()).toDomain() }
            .onSuccess { localDS.setFavoriteLocality(it.toLocal()) }

    /**
     * The region id and offer filters travel inside the request. Null data becomes an empty
     * success, and nothing is cached.
     */
    override suspend fun getDeliveryPointsLocalities(request: GetDeliveryPointsLocalities): Result<List<Locality>> =
        remoteDS.getDeliveryPointsLocalities(request).map { response -> response.data.orEmpty().map { it.toDomain() } }

    /**
     * Mapped the same way as the other delivery-point list; the postal code and offers go to the
     * server.
     */
    override suspend fun getPostalCodesWithDeliveryPoints(request: GetPostalCodesWithDeliveryPoints): Result<List<PostalCode>> =
        remoteDS.getPostalCodesWithDeliveryPoints(request).map { response -> response.data.orEmpty().map { it.toDomain() } }

    /**
     * Server regions map with isFavorite false here, and the result is not cached.
     */
    override suspend fun getDeliveryPointsRegions(request: GetDeliveryPointsRegions): Result<List<Region>> =
        remoteDS.getDeliveryPointsRegions(request).map { response -> response.data.orEmpty().map { it.toDomain() } }

    override suspend fun getFavoriteLocality(request: GetFavoriteLocalityRequest): Result<Locality> =
        localDS.getFavoriteLocality().map { it.toDomain() }

    override suspend fun getFavoriteRegion(request: GetFavoriteRegionRequest): Result<Region> =
        localDS.getFavoriteRegion().map { it.toDomain() }

    override suspend fun getFavoritePostalCode(request: GetFavoritePostalCodeRequest): Result<PostalCode> =
        localDS.getFavoritePostalCode().map { it.toDomain() }

    /**
     * The local store unflags the earlier favourite first, so only this locality ends up marked.
     */
    override suspend fun setFavoriteLocality(request: SetFavoriteLocalityRequest) =
        localDS.setFavoriteLocality(request.locality.toLocal())

    override suspend fun setFavoriteRegion(request: SetFavoriteRegionRequest) =
        localDS.setFavoriteRegion(request.region.toLocal())

    override suspend fun setFavoritePostalCode(request: SetFavoritePostalCodeRequest) =
        localDS.setFavoritePostalCode(request.postalCode.toLocal())

    /**
     * Passed through unchanged, so callers receive the remote entity and not a domain type.
     */
    override suspend fun getLocationNameByCoordinates(request: GetLocationNameByCoordinates): Result<LocationNameRemoteEntity> =
        remoteDS.getLocationNameByCoordinates(request)

    override suspend fun getCoordinatesForLocationName(request: GetCoordinatesForLocationName): Result<LocationCoordinatesRemoteEntity> =
        remoteDS.getCoordinatesForLocationName(request)
}
