/*
 * Declares the delivery data contract: suspending lookups for localities, regions, postal codes,
 * pickup points and delivery estimates. Each call takes its own request type. Most calls return a
 * Kotlin Result, so callers branch on success or failure instead of catching. The three favorite
 * setters for postal code, locality and region return nothing. The three estimation calls nest an
 * ApiResponse inside the Result, so callers unwrap two layers to reach the estimate.
 */
package ro.calmero.android.data_sdk.delivery

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest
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
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetAvailablePickupPoints
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetNearestPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetNearestPickupPointWithEstimates
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointInfo
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsForLocalityAndRegion
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithLocalityIdAndOfferIds
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithLocation
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithPostalCodeAndOfferIds
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.GeolocationPickupPointsResponse
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.GetNearestPickupPointData
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPointInfoResponse
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPointsResponse

/**
 * Every member is suspend, so calls must come from a coroutine or another suspend function.
 */
interface DeliveryGatewayApi {

    /**
     * Returns the remote entity type rather than a domain model, so callers depend on the remote
     * data package.
     */
    suspend fun getCoordinatesForLocationName(
        request: GetCoordinatesForLocationName
    ): Result<LocationCoordinatesRemoteEntity>

    suspend fun getDeliveryPointsLocalities(
        request: GetDeliveryPointsLocalities
    ): Result<List<Locality>>

    suspend fun getDeliveryPointsRegions(
        request: GetDeliveryPointsRegions
    ): Result<List<Region>>

    /**
     * The getPickupPoints overloads are chosen by the compile-time type of the request. This one
     * yields a GeolocationPickupPointsResponse; the two below yield PickupPointsResponse.
     */
    suspend fun getPickupPoints(
        request: GetPickupPointsWithLocation
    ): Result<GeolocationPickupPointsResponse>

    suspend fun getPickupPoints(
        request: GetPickupPointsWithLocalityIdAndOfferIds
    ): Result<PickupPointsResponse>

    suspend fun getPickupPoints(
        request: GetPickupPointsWithPostalCodeAndOfferIds
    ): Result<PickupPointsResponse>

    suspend fun getPickupPointsForLocalityAndRegion(
        request: GetPickupPointsForLocalityAndRegion
    ): Result<PickupPointsResponse>

    /**
     * Like the coordinates lookup, this exposes a remote entity type directly to callers.
     */
    suspend fun getLocationNameByCoordinates(
        request: GetLocationNameByCoordinates
    ): Result<LocationNameRemoteEntity>

    /**
     * Returns Unit rather than a Result, so a failure can only reach the caller as a thrown
     * exception; callers that must react to failure need to catch.
     */
    suspend fun setFavoritePostalCode(
        request: SetFavoritePostalCodeRequest
    )

    /**
     * An empty list inside a successful Result is a valid outcome, distinct from a failed Result.
     */
    suspend fun getPostalCodesWithDeliveryPoints(
        request: GetPostalCodesWithDeliveryPoints
    ): Result<List<PostalCode>>

    suspend fun getFavoritePostalCode(
        request: GetFavoritePostalCodeRequest
    ): Result<PostalCode>

    suspend fun getLocalityByIpAndSetToFavorite(
        request: GetLocalityByIdRequest
    ): Result<Locality>

    /**
     * Shares the GetNearestPickupPointData result type with getNearestPickupPointWithEstimates;
     * the two differ only in their request type.
     */
    suspend fun getNearestPickupPoints(
        request: GetNearestPickupPoint
    ): Result<GetNearestPickupPointData>

    suspend fun getNearestPickupPointWithEstimates(
        request: GetNearestPickupPointWithEstimates
    ): Result<GetNearestPickupPointData>

    suspend fun getFavPickupPoints(
        request: GetFavPickupPoint
    ): Result<PickupPoint>

    suspend fun getAvailablePickupPoints(
        request: GetAvailablePickupPoints
    ): Result<PickupPointsResponse>

    /**
     * Result<Any> carries no typed payload, so callers can rely only on whether it succeeded or
     * failed.
     */
    suspend fun setFavPickupPoint(
        request: SetFavPickupPoint
    ): Result<Any>

    suspend fun getLocalityByNameAndSetToFavorite(
        request: GetLocalityByNameAndSetToFavorite
    ): Result<Locality>

    suspend fun getPickupPointInfo(
        request: GetPickupPointInfo
    ): Result<PickupPointInfoResponse>

    /**
     * Like setFavoritePostalCode, returns Unit, so failures surface only as exceptions.
     */
    suspend fun setFavoriteLocality(
        request: SetFavoriteLocalityRequest
    )

    suspend fun getFavoriteLocality(
        request: GetFavoriteLocalityRequest
    ): Result<Locality>

    /**
     * Also returns Unit; any failure surfaces as an exception rather than a failed Result.
     */
    suspend fun setFavoriteRegion(
        request: SetFavoriteRegionRequest
    )

    suspend fun getFavoriteRegion(
        request: GetFavoriteRegionRequest
    ): Result<Region>

    /**
     * Success may hold an empty list, which callers must tell apart from a failed Result.
     */
    suspend fun getLocalities(
        request: LocationRequest
    ): Result<List<Locality>>

    suspend fun getRegions(
        request: GetRegions
    ): Result<List<Region>>

    suspend fun getPostalCodes(
        request: GetPostalCodesRequest
    ): Result<List<PostalCode>>

    /**
     * The Result wraps an ApiResponse, so even a success must be unwrapped a second time to reach
     * DeliveryEstimation.
     */
    suspend fun getDeliveryEstimation(
        request: DeliveryEstimationRequest
    ): Result<ApiResponse<DeliveryEstimation>>

    /**
     * Same two-layer shape, with FastDeliveryEstimation inside the ApiResponse.
     */
    suspend fun getFastDeliveryEstimation(
        request: FastDeliveryEstimationRequest
    ): Result<ApiResponse<FastDeliveryEstimation>>

    /**
     * Same two-layer shape, with NewDeliveryEstimation inside the ApiResponse.
     */
    suspend fun getNewDeliveryEstimation(
        request: NewDeliveryEstimationRequest
    ): Result<ApiResponse<NewDeliveryEstimation>>
}
