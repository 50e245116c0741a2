/*
 * Declares the Retrofit suspend endpoints for pickup points. They search points by geolocation,
 * region, locality, postal code or nearest match, fetch one point's details, and read or save the
 * account's favorite point. Each response is decoded into an ApiResponse around the matching
 * remote entity. The seven search calls put fixed filter flags in the relative URL and add
 * per-call offer filters through a QueryMap, so one offer map can go to any of them.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.FavoritePickupPointRequestBodyRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.FavoritePickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GeolocationPickupPointsResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GetNearestPickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointInfoResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointsResponseRemoteEntity

internal interface PickupPointApiService {

    /**
     * Only this call and getPickupPointsByLocationAndRegion add show_inactive=1 to the fixed
     * flags.
     */
    @GET("delivery-points/by-geolocation?&show_inactive=1&no_supermarket=1&include_fanbox=1")
    suspend fun getDeliveryPointsByGeolocation(
        @Query("lat") latitude: Double?,
        @Query("long") longitude: Double?,
        @Query("radius") radius: Double?,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<GeolocationPickupPointsResponseRemoteEntity>

    @GET("delivery-points/regions?no_supermarket=1&include_fanbox=1")
    suspend fun getDeliveryPointsRegions(
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<PickupPointsResponseRemoteEntity>

    @GET("account/pickup-points/favorite")
    suspend fun getFavoritePickUpPoint(): ApiResponse<FavoritePickupPointResponseRemoteEntity>

    @GET("delivery-points/nearest?no_supermarket=1&include_fanbox=1")
    suspend fun getNearestPickupPoint(
        @Query("locality") localityId: Int?,
        @Query("region") regionId: Int?,
        @Query("lat") latitude: Double?,
        @Query("long") longitude: Double?,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<GetNearestPickupPointResponseRemoteEntity>

    /**
     * The Int passed as localityId goes out under the address_id key.
     */
    @GET("delivery-points/nearest-with-estimates?no_supermarket=1&include_fanbox=1")
    suspend fun getNearestPickupPointWithEstimates(
        @Query("address_id") localityId: Int?,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<GetNearestPickupPointResponseRemoteEntity>

    /**
     * The id fills the {item_id} segment, which Retrofit URL-encodes by default.
     */
    @GET("delivery-points/{item_id}")
    suspend fun getPickupPointInfo(
        @Path("item_id") addressId: String,
    ): ApiResponse<PickupPointInfoResponseRemoteEntity>

    /**
     * This hits the same endpoint as getPickupPointsByPostalCode but filters by one locality, sent
     * as the first element of a localities array.
     */
    @GET("delivery-points?no_supermarket=1&include_fanbox=1")
    suspend fun getPickupPoints(
        @Query("localities[0]") localityId: Int?,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<PickupPointsResponseRemoteEntity>

    @GET("delivery-points/by-location?show_inactive=1&no_supermarket=1&include_fanbox=1")
    suspend fun getPickupPointsByLocationAndRegion(
        @Query("locality") localityId: Int?,
        @Query("region") regionId: Int?,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<PickupPointsResponseRemoteEntity>

    @GET("delivery-points?no_supermarket=1&include_fanbox=1")
    suspend fun getPickupPointsByPostalCode(
        @Query("postal_code") postalCode: String?,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<PickupPointsResponseRemoteEntity>

    /**
     * A null referer drops the Referer header entirely, and the response body is left untyped.
     */
    @POST("account/pickup-points/favorite")
    suspend fun saveFavoritePickupPoint(
        @Body requestBody: FavoritePickupPointRequestBodyRemoteEntity,
        @Header("Referer") referer: String?,
    ): ApiResponse<Any?>
}
