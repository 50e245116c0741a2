package ro.calmero.android.data_sdk.delivery.pickuppoint

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk._common.fetchWithFallback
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
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.toDomain
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalDS
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointRemoteDS

@Singleton
internal class PickupPointRepositoryImpl @Inject constructor(
    private val localDS: PickupPointLocalDS,
    private val remoteDS: PickupPointRemoteDS
) : PickupPointRepository {
    /**
     * Result.map does not catch exceptions from its lambda, so mapCatching is used here: a success
     * whose data is null (or maps to null) returns a failed Result. The same holds for every
     * requireNotNull mapping below.
     */
    override suspend fun getPickupPoints(request: GetPickupPointsWithLocalityIdAndOfferIds): Result<PickupPointsResponse> =
        remoteDS.getPickupPoints(request).mapCatching { requireNotNull(it.data?.toDomain()) }

    /**
     * The request type picks which overload runs. A remote failure passes through mapCatching
     * unchanged, and only a success is unwrapped.
     */
    override suspend fun getPickupPoints(request: GetPickupPointsWithPostalCodeAndOfferIds): Result<PickupPointsResponse> =
        remoteDS.getPickupPoints(request).mapCatching { requireNotNull(it.data?.toDomain()) }

    /**
     * This overload differs from the other two in its result type: its data maps to a
     * GeolocationPickupPointsResponse instead of a PickupPointsResponse.
     */
    override suspend fun getPickupPoints(request: GetPickupPointsWithLocation): Result<GeolocationPickupPointsResponse> =
        remoteDS.getPickupPoints(request).mapCatching { requireNotNull(it.data?.toDomain()) }

    override suspend fun getPickupPointsForLocalityAndRegion(request: GetPickupPointsForLocalityAndRegion): Result<PickupPointsResponse> =
        remoteDS.getPickupPointsForLocalityAndRegion(request).mapCatching { requireNotNull(it.data?.toDomain()) }

    override suspend fun getAvailablePickupPoints(request: GetAvailablePickupPoints): Result<PickupPointsResponse> =
        remoteDS.getAvailablePickupPoints(request).mapCatching { requireNotNull(it.data?.toDomain()) }

    /**
     * This method and getNearestPickupPointWithEstimates both return GetNearestPickupPointData, so
     * callers get the same type whether or not estimates were requested.
     */
    override suspend fun getNearestPickupPoints(request: GetNearestPickupPoint): Result<GetNearestPickupPointData> =
        remoteDS.getNearestPickupPoints(request).mapCatching { requireNotNull(it.data?.toDomain()) }

    override suspend fun getNearestPickupPointWithEstimates(request: GetNearestPickupPointWithEstimates): Result<GetNearestPickupPointData> =
        remoteDS.getNearestPickupPointWithEstimates(request).mapCatching { requireNotNull(it.data?.toDomain()) }

    /**
     * The remote mapping reads data.favoritePickUpPoint, so a success with data present but no
     * favourite point still fails the requireNotNull. The onRemoteSuccess lambda wraps its
     * argument in a SetFavPickupPoint and stores it through localDS.
     */
    override suspend fun getFavPickupPoints(request: GetFavPickupPoint): Result<PickupPoint> =
        fetchWithFallback(
            fetchLocal = { localDS.getFavPickupPoint(request) },
            fetchRemote = { remoteDS.getFavPickupPoint() },
            mapRemoteToResponse = { requireNotNull(it.data?.favoritePickUpPoint?.toDomain()) },
            mapLocalToResponse = { it.toDomain() },
            onRemoteSuccess = { localDS.setFavPickupPoint(SetFavPickupPoint(pickupPoint = it)) }
        )

    /**
     * This method writes only to remoteDS and returns its Result without mapping. Within this
     * class, the local favourite is written only by the onRemoteSuccess lambda in
     * getFavPickupPoints.
     */
    override suspend fun setFavPickupPoint(request: SetFavPickupPoint): Result<Any> =
        remoteDS.setFavPickupPoint(request)

    /**
     * Like the other remote-only reads, a success whose data is null becomes a failed Result. For
     * example, requireNotNull throws IllegalArgumentException, which mapCatching captures.
     */
    override suspend fun getPickupPointInfo(request: GetPickupPointInfo): Result<PickupPointInfoResponse> =
        remoteDS.getPickupPointInfo(request).mapCatching { requireNotNull(it.data?.toDomain()) }

}
