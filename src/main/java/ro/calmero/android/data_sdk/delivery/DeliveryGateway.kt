/*
 * Gives the delivery SDK one DeliveryGatewayApi implementation for location, pickup-point and
 * delivery-estimation lookups. Each method hands its request, unchanged, to one of three injected
 * repositories. Region, locality, postal-code, favorite and geocoding calls go to
 * LocationRepository, pickup-point calls go to PickupPointRepository, and the three estimation
 * calls go to EstimationRepository. The gateway keeps no state and adds no caching, ordering,
 * mapping or error handling. It returns each repository Result as it is, so failure, retry and
 * favorite storage all happen in the repositories. Every method is a suspend function and must be
 * called from a coroutine.
 */
package ro.calmero.android.data_sdk.delivery

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.estimation.EstimationRepository
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.location.LocationRepository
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
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointRepository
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
 * With Singleton scope the injection graph shares one instance. It holds only the three repository
 * references and no mutable fields, so sharing it adds no state between callers or coroutines.
 */
@Singleton
internal class DeliveryGateway @Inject constructor(
    private val locationRepository: LocationRepository,
    private val pickupPointRepository: PickupPointRepository,
    private val estimationRepository: EstimationRepository,
) : DeliveryGatewayApi {
    /**
     * The region list is the repository's Result with nothing filtered or sorted. An empty list or
     * a failure reaches the caller exactly as the repository produced it.
     */
    override suspend fun getRegions(request: GetRegions): Result<List<Region>> =
        locationRepository.getRegions(request)

    /**
     * Takes the general LocationRequest type instead of a dedicated request class. Whatever that
     * request carries is interpreted entirely by LocationRepository.getLocalities.
     */
    override suspend fun getLocalities(
        request: LocationRequest
    ): Result<List<Locality>> =
        locationRepository.getLocalities(request)

    override suspend fun getPostalCodes(
        request: GetPostalCodesRequest
    ): Result<List<PostalCode>> =
        locationRepository.getPostalCodes(request)

    /**
     * Both the lookup and the favorite write happen inside one repository call. The caller gets a
     * single Result, and the gateway does not split a failed lookup from a failed save.
     */
    override suspend fun getLocalityByIpAndSetToFavorite(
        request: GetLocalityByIdRequest
    ): Result<Locality> =
        locationRepository.getLocalityByIpAndSetToFavorite(request)

    /**
     * This is the name-based counterpart of the call above. It also stores the found locality as
     * the favorite inside the repository, not here.
     */
    override suspend fun getLocalityByNameAndSetToFavorite(
        request: GetLocalityByNameAndSetToFavorite
    ): Result<Locality> =
        locationRepository.getLocalityByNameAndSetToFavorite(request)

    /**
     * This and the next two methods return only locations the repository associates with delivery
     * points. The gateway only chooses which repository method runs.
     */
    override suspend fun getDeliveryPointsLocalities(
        request: GetDeliveryPointsLocalities
    ): Result<List<Locality>> =
        locationRepository.getDeliveryPointsLocalities(request)

    override suspend fun getPostalCodesWithDeliveryPoints(
        request: GetPostalCodesWithDeliveryPoints
    ): Result<List<PostalCode>> =
        locationRepository.getPostalCodesWithDeliveryPoints(request)

    override suspend fun getDeliveryPointsRegions(
        request: GetDeliveryPointsRegions
    ): Result<List<Region>> =
        locationRepository.getDeliveryPointsRegions(request)

    /**
     * The favorite getters return one item wrapped in Result rather than a nullable value. How "no
     * favorite stored yet" is reported is decided by the repository.
     */
    override suspend fun getFavoriteLocality(
        request: GetFavoriteLocalityRequest
    ): Result<Locality> =
        locationRepository.getFavoriteLocality(request)

    override suspend fun getFavoriteRegion(
        request: GetFavoriteRegionRequest
    ): Result<Region> =
        locationRepository.getFavoriteRegion(request)

    override suspend fun getFavoritePostalCode(
        request: GetFavoritePostalCodeRequest
    ): Result<PostalCode> =
        locationRepository.getFavoritePostalCode(request)

    /**
     * There is no declared return type, so it is inferred from the repository method. If that
     * method's return type changes, this override's signature changes too and must still match
     * DeliveryGatewayApi.
     */
    override suspend fun setFavoriteLocality(
        request: SetFavoriteLocalityRequest
    ) =
        locationRepository.setFavoriteLocality(request)

    override suspend fun setFavoriteRegion(
        request: SetFavoriteRegionRequest
    ) =
        locationRepository.setFavoriteRegion(request)

    /**
     * Like the other two setters, the result type comes from the repository's
     * setFavoritePostalCode.
     */
    override suspend fun setFavoritePostalCode(request: SetFavoritePostalCodeRequest) =
        locationRepository.setFavoritePostalCode(request)

    /**
     * Returns the remote-layer LocationNameRemoteEntity, not a domain model. Callers therefore
     * depend on the network entity's shape.
     */
    override suspend fun getLocationNameByCoordinates(
        request: GetLocationNameByCoordinates
    ): Result<LocationNameRemoteEntity> =
        locationRepository.getLocationNameByCoordinates(request)

    /**
     * This is the reverse of the previous lookup and also returns a remote entity,
     * LocationCoordinatesRemoteEntity.
     */
    override suspend fun getCoordinatesForLocationName(
        request: GetCoordinatesForLocationName
    ): Result<LocationCoordinatesRemoteEntity> =
        locationRepository.getCoordinatesForLocationName(request)

    /**
     * The getPickupPoints overloads are chosen at compile time by the request's static type.
     * Passing a GetPickupPointsWithLocalityIdAndOfferIds selects this one.
     */
    override suspend fun getPickupPoints(
        request: GetPickupPointsWithLocalityIdAndOfferIds
    ): Result<PickupPointsResponse> =
        pickupPointRepository.getPickupPoints(request)

    /**
     * This overload takes a postal-code request and returns the same PickupPointsResponse as the
     * locality-based one.
     */
    override suspend fun getPickupPoints(
        request: GetPickupPointsWithPostalCodeAndOfferIds
    ): Result<PickupPointsResponse> =
        pickupPointRepository.getPickupPoints(request)

    /**
     * The location-based overload returns GeolocationPickupPointsResponse rather than
     * PickupPointsResponse. Callers switching between overloads must handle a different result
     * type.
     */
    override suspend fun getPickupPoints(
        request: GetPickupPointsWithLocation
    ): Result<GeolocationPickupPointsResponse> =
        pickupPointRepository.getPickupPoints(request)

    /**
     * Forwards a request that names both a locality and a region to the matching repository
     * method.
     */
    override suspend fun getPickupPointsForLocalityAndRegion(
        request: GetPickupPointsForLocalityAndRegion
    ): Result<PickupPointsResponse> =
        pickupPointRepository.getPickupPointsForLocalityAndRegion(request)

    /**
     * Which points count as available is decided inside PickupPointRepository.
     */
    override suspend fun getAvailablePickupPoints(
        request: GetAvailablePickupPoints
    ): Result<PickupPointsResponse> =
        pickupPointRepository.getAvailablePickupPoints(request)

    /**
     * This method and the next both return GetNearestPickupPointData. They differ only in request
     * type and in which repository method runs, so any estimate data comes from the repository.
     */
    override suspend fun getNearestPickupPoints(
        request: GetNearestPickupPoint
    ): Result<GetNearestPickupPointData> =
        pickupPointRepository.getNearestPickupPoints(request)

    override suspend fun getNearestPickupPointWithEstimates(
        request: GetNearestPickupPointWithEstimates
    ): Result<GetNearestPickupPointData> =
        pickupPointRepository.getNearestPickupPointWithEstimates(request)

    /**
     * Despite the plural method name, the result is a single PickupPoint.
     */
    override suspend fun getFavPickupPoints(
        request: GetFavPickupPoint
    ): Result<PickupPoint> =
        pickupPointRepository.getFavPickupPoints(request)

    /**
     * The success value is typed Any, so callers get no typed payload. In practice they can only
     * check success or failure.
     */
    override suspend fun setFavPickupPoint(
        request: SetFavPickupPoint
    ): Result<Any> =
        pickupPointRepository.setFavPickupPoint(request)

    /**
     * Returns the repository's PickupPointInfoResponse for the point named in the request.
     */
    override suspend fun getPickupPointInfo(
        request: GetPickupPointInfo
    ): Result<PickupPointInfoResponse> =
        pickupPointRepository.getPickupPointInfo(request)

    /**
     * A failed Result, or an ApiResponse whose data is null: callers handle both.
     */
    override suspend fun getDeliveryEstimation(
        request: DeliveryEstimationRequest
    ): Result<ApiResponse<DeliveryEstimation>> =
        estimationRepository.getDeliveryEstimation(request)

    /**
     * Uses the same two-level wrapping as getDeliveryEstimation. Check the outer Result first,
     * then the ApiResponse contents, before reading a FastDeliveryEstimation.
     */
    override suspend fun getFastDeliveryEstimation(
        request: FastDeliveryEstimationRequest
    ): Result<ApiResponse<FastDeliveryEstimation>> =
        estimationRepository.getFastDeliveryEstimation(request)

    /**
     * Again the value is wrapped in both Result and ApiResponse, typed here as
     * NewDeliveryEstimation. The gateway does no conversion between the three estimation models.
     */
    override suspend fun getNewDeliveryEstimation(
        request: NewDeliveryEstimationRequest
    ): Result<ApiResponse<NewDeliveryEstimation>> =
        estimationRepository.getNewDeliveryEstimation(request)
}
