/*
 * Declares the suspend operations of the location layer: region, locality and postal-code lists,
 * lists filtered by delivery points, favourite reads and writes, and lookups between names and
 * coordinates. Every read returns a Result, so a failure reaches the caller as a value and not as
 * a thrown exception; the three setters return nothing.
 */
package ro.calmero.android.data_sdk.delivery.location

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

/**
 * Regions, localities and postal codes are cached locally for the request's ttl; the
 * delivery-point lists always come from the server. One favourite of each kind is kept locally.
 */
interface LocationRepository {
    /**
     * The request carries the ttl that the local list is checked against before its rows are read.
     */
    suspend fun getRegions(request: GetRegions): Result<List<Region>>
    /**
     * Any LocationRequest subtype is accepted here, since the parameter is the base type.
     */
    suspend fun getLocalities(request: LocationRequest): Result<List<Locality>>
    suspend fun getPostalCodes(request: GetPostalCodesRequest): Result<List<PostalCode>>
    /**
     * The request object carries no data; the implementation stores the locality it gets back as
     * the favourite.
     */
    suspend fun getLocalityByIpAndSetToFavorite(request: GetLocalityByIdRequest): Result<Locality>
    /**
     * Succeeds only when the server returns at least one locality for the name, and that first
     * match is stored as the favourite.
     */
    suspend fun getLocalityByNameAndSetToFavorite(request: GetLocalityByNameAndSetToFavorite): Result<Locality>
    /**
     * The three delivery-point lists take optional offer ids and are not written to the local
     * store.
     */
    suspend fun getDeliveryPointsLocalities(request: GetDeliveryPointsLocalities): Result<List<Locality>>
    suspend fun getPostalCodesWithDeliveryPoints(request: GetPostalCodesWithDeliveryPoints): Result<List<PostalCode>>
    suspend fun getDeliveryPointsRegions(request: GetDeliveryPointsRegions): Result<List<Region>>
    /**
     * Each favourite read fails when no row of that kind is flagged locally.
     */
    suspend fun getFavoriteLocality(request: GetFavoriteLocalityRequest): Result<Locality>
    suspend fun getFavoriteRegion(request: GetFavoriteRegionRequest): Result<Region>
    suspend fun getFavoritePostalCode(request: GetFavoritePostalCodeRequest): Result<PostalCode>
    /**
     * Each setter unflags the earlier favourite of its kind before storing the new one.
     */
    suspend fun setFavoriteLocality(request: SetFavoriteLocalityRequest)
    suspend fun setFavoriteRegion(request: SetFavoriteRegionRequest)
    suspend fun setFavoritePostalCode(request: SetFavoritePostalCodeRequest)
    /**
     * Both lookups return the server's remote entities as they are, with no mapping to domain
     * types.
     */
    suspend fun getLocationNameByCoordinates(request: GetLocationNameByCoordinates): Result<LocationNameRemoteEntity>
    suspend fun getCoordinatesForLocationName(request: GetCoordinatesForLocationName): Result<LocationCoordinatesRemoteEntity>
}
