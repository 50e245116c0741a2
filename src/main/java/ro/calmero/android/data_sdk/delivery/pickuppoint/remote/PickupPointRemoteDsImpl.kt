/*
 * Turns each pickup-point domain request into one call on the injected PickupPointApiService and
 * returns whatever makeApiCall produces for it. Every method follows the same path: it reads
 * fields from the request, passes them to one service method as named arguments, and runs that
 * call inside makeApiCall. The class has no state beyond the service reference, so the methods
 * need no particular call order.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote

import javax.inject.Inject
import javax.inject.Singleton

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetAvailablePickupPoints
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetNearestPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetNearestPickupPointWithEstimates
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointInfo
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsForLocalityAndRegion
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithLocalityIdAndOfferIds
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithLocation
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithPostalCodeAndOfferIds
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.FavoritePickupPointRequestBodyRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.FavoritePickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GeolocationPickupPointsResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GetNearestPickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointInfoResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointsResponseRemoteEntity

/**
 * Only one instance is created per injection scope, and it holds no mutable fields, so concurrent
 * callers share nothing but the service.
 */
@Singleton
internal class PickupPointRemoteDsImpl @Inject constructor(private val pickupPointApiService: PickupPointApiService): PickupPointRemoteDS {

    /**
     * orEmpty replaces a null offerIds with an empty value, so the service never receives null
     * here; for example, a request with offerIds = null sends an empty offer list.
     */
    override suspend fun getPickupPoints(request: GetPickupPointsWithLocalityIdAndOfferIds): Result<ApiResponse<PickupPointsResponseRemoteEntity>> {
        return makeApiCall {
            pickupPointApiService.getPickupPoints(
                localityId = request.localityId,
                offerIds = request.offerIds.orEmpty()
            )
        }
    }

    /**
     * This uses the same response type as the locality lookup, so callers can handle the
     * postal-code and locality results the same way.
     */
    override suspend fun getPickupPoints(request: GetPickupPointsWithPostalCodeAndOfferIds): Result<ApiResponse<PickupPointsResponseRemoteEntity>> {
        return makeApiCall {
            pickupPointApiService.getPickupPointsByPostalCode(
                postalCode = request.postalCode,
                offerIds = request.offerIds.orEmpty()
            )
        }
    }

    /**
     * This overload returns a geolocation-specific response type, and latitude, longitude and
     * radius are forwarded without any range check.
     */
    override suspend fun getPickupPoints(request: GetPickupPointsWithLocation): Result<ApiResponse<GeolocationPickupPointsResponseRemoteEntity>> {
        return makeApiCall {
            pickupPointApiService.getDeliveryPointsByGeolocation(
                latitude = request.latitude,
                longitude = request.longitude,
                radius = request.radius,
                offerIds = request.offerIds.orEmpty()
            )
        }
    }

    /**
     * This sends regionId together with localityId, and offers are normalised with orEmpty in the
     * same way as the other list lookups.
     */
    override suspend fun getPickupPointsForLocalityAndRegion(request: GetPickupPointsForLocalityAndRegion): Result<ApiResponse<PickupPointsResponseRemoteEntity>> {
        return makeApiCall {
            pickupPointApiService.getPickupPointsByLocationAndRegion(
                localityId = request.localityId,
                regionId = request.regionId,
                offerIds = request.offerIds.orEmpty()
            )
        }
    }

    /**
     * This calls the same service method as the locality overload of getPickupPoints, so equal
     * localityId and offerIds values produce the same request.
     */
    override suspend fun getAvailablePickupPoints(request: GetAvailablePickupPoints): Result<ApiResponse<PickupPointsResponseRemoteEntity>> {
        return makeApiCall{
            pickupPointApiService.getPickupPoints(
                localityId = request.localityId,
                offerIds = request.offerIds.orEmpty()
            )
        }
    }

    /**
     * Unlike the list lookups, this passes offerIds straight through without orEmpty, so a null
     * value reaches the service unchanged.
     */
    override suspend fun getNearestPickupPoints(request: GetNearestPickupPoint): Result<ApiResponse<GetNearestPickupPointResponseRemoteEntity>> {
        return makeApiCall{
            pickupPointApiService.getNearestPickupPoint(
                localityId = request.localityId,
                regionId = request.regionId,
                latitude = request.latitude,
                longitude = request.longitude,
                offerIds = request.offerIds
            )
        }
    }

    /**
     * The request's addressId is sent as the service's localityId argument, and params is sent as
     * offerIds.
     */
    override suspend fun getNearestPickupPointWithEstimates(request: GetNearestPickupPointWithEstimates): Result<ApiResponse<GetNearestPickupPointResponseRemoteEntity>> {
        return makeApiCall{
            pickupPointApiService.getNearestPickupPointWithEstimates(
                localityId = request.addressId,
                offerIds = request.params
            )
        }
    }

    /**
     * This takes no input, so the result depends only on what the service returns for the current
     * session.
     */
    override suspend fun getFavPickupPoint(): Result<ApiResponse<FavoritePickupPointResponseRemoteEntity>> {
        return makeApiCall {
            pickupPointApiService.getFavoritePickUpPoint()
        }
    }

    /**
     * Only the pickup point's commonKey goes into the request body, and referer is sent
     * separately. The Result<Any> type gives callers no typed body.
     */
    override suspend fun setFavPickupPoint(request: SetFavPickupPoint): Result<Any> {
        return makeApiCall {
            pickupPointApiService.saveFavoritePickupPoint(
                requestBody = FavoritePickupPointRequestBodyRemoteEntity(
                    commonKey = request.pickupPoint.commonKey
                ),
                referer = request.referer
            )
        }
    }

    /**
     * The request's localityId is sent as the service's addressId argument.
     */
    override suspend fun getPickupPointInfo(request: GetPickupPointInfo): Result<ApiResponse<PickupPointInfoResponseRemoteEntity>> {
        return makeApiCall {
            pickupPointApiService.getPickupPointInfo(
                addressId = request.localityId
            )
        }
    }
}
