/*
 * Defines the remote data-source contract for pickup points. It takes request objects from the
 * domain package and returns each server response wrapped in ApiResponse and then in Kotlin
 * Result, which gives callers a success or failure value to branch on. The request type picks one
 * of the three getPickupPoints overloads at compile time. One overload returns the geolocation
 * entity and the other two return the plain list entity.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetAvailablePickupPoints
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetNearestPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetNearestPickupPointWithEstimates
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointInfo
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsForLocalityAndRegion
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithLocalityIdAndOfferIds
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithLocation
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsWithPostalCodeAndOfferIds
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.FavoritePickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GeolocationPickupPointsResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GetNearestPickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointInfoResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointsResponseRemoteEntity

/**
 * The response entity types line up one-to-one with the return types of PickupPointApiService.
 */
interface PickupPointRemoteDS {

    /**
     * Shares its response type with the locality, postal-code and locality-and-region lookups.
     */
    suspend fun getAvailablePickupPoints(
        request: GetAvailablePickupPoints,
    ): Result<ApiResponse<PickupPointsResponseRemoteEntity>>

    /**
     * Takes no request, since the favorite is read for the account rather than passed in.
     */
    suspend fun getFavPickupPoint(
    ): Result<ApiResponse<FavoritePickupPointResponseRemoteEntity>>

    /**
     * Both nearest lookups share one response entity, so the code that handles the result can
     * serve either.
     */
    suspend fun getNearestPickupPointWithEstimates(
        request: GetNearestPickupPointWithEstimates,
    ): Result<ApiResponse<GetNearestPickupPointResponseRemoteEntity>>

    suspend fun getNearestPickupPoints(
        request: GetNearestPickupPoint,
    ): Result<ApiResponse<GetNearestPickupPointResponseRemoteEntity>>

    suspend fun getPickupPointInfo(
        request: GetPickupPointInfo,
    ): Result<ApiResponse<PickupPointInfoResponseRemoteEntity>>

    suspend fun getPickupPoints(
        request: GetPickupPointsWithLocalityIdAndOfferIds,
    ): Result<ApiResponse<PickupPointsResponseRemoteEntity>>

    /**
     * This is the only overload that yields GeolocationPickupPointsResponseRemoteEntity, the same
     * type as the by-geolocation endpoint.
     */
    suspend fun getPickupPoints(
        request: GetPickupPointsWithLocation,
    ): Result<ApiResponse<GeolocationPickupPointsResponseRemoteEntity>>

    suspend fun getPickupPoints(
        request: GetPickupPointsWithPostalCodeAndOfferIds,
    ): Result<ApiResponse<PickupPointsResponseRemoteEntity>>

    suspend fun getPickupPointsForLocalityAndRegion(
        request: GetPickupPointsForLocalityAndRegion,
    ): Result<ApiResponse<PickupPointsResponseRemoteEntity>>

    /**
     * Unlike the other calls, the Result here holds Any rather than a typed ApiResponse.
     */
    suspend fun setFavPickupPoint(
        request: SetFavPickupPoint,
    ): Result<Any>
}
