/*
 * Declares the contract the pickup-point feature uses to query pickup points and to read or set a
 * favourite one. Each method suspends, takes a request object from the domain package and returns
 * a kotlin Result, so callers must check for success or failure. PickupPointModule binds this
 * interface to PickupPointRepositoryImpl.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint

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

interface PickupPointRepository {
    /**
     * This call is keyed by an address id plus free-form string parameters rather than by
     * locality.
     */
    suspend fun getNearestPickupPointWithEstimates(request: GetNearestPickupPointWithEstimates): Result<GetNearestPickupPointData>
    suspend fun getAvailablePickupPoints(request: GetAvailablePickupPoints): Result<PickupPointsResponse>
    suspend fun getPickupPointInfo(request: GetPickupPointInfo): Result<PickupPointInfoResponse>
    /**
     * getPickupPoints is overloaded three ways, and the request's static type picks the variant at
     * compile time. Only the location variant returns GeolocationPickupPointsResponse instead of
     * PickupPointsResponse.
     */
    suspend fun getPickupPoints(request: GetPickupPointsWithLocalityIdAndOfferIds): Result<PickupPointsResponse>
    suspend fun getPickupPoints(request: GetPickupPointsWithLocation): Result<GeolocationPickupPointsResponse>
    suspend fun getPickupPoints(request: GetPickupPointsWithPostalCodeAndOfferIds): Result<PickupPointsResponse>
    suspend fun getPickupPointsForLocalityAndRegion(request: GetPickupPointsForLocalityAndRegion): Result<PickupPointsResponse>
    suspend fun getNearestPickupPoints(request: GetNearestPickupPoint): Result<GetNearestPickupPointData>
    /**
     * This takes the parameterless GetFavPickupPoint object and yields a single PickupPoint.
     */
    suspend fun getFavPickupPoints(request: GetFavPickupPoint): Result<PickupPoint>
    /**
     * The success payload is typed Any, so callers can rely only on success or failure, not on the
     * returned value.
     */
    suspend fun setFavPickupPoint(request: SetFavPickupPoint): Result<Any>
}
