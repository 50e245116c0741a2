/*
 * Retrofit declarations for the location endpoints, each a suspend call whose body arrives wrapped
 * in ApiResponse. Three endpoints return full lists and one resolves a single locality. Three
 * delivery-point variants filter by offers through a query map.
 */
package ro.calmero.android.data_sdk.delivery.location.remote

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocalityRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.PostalCodeRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.RegionRemoteEntity

internal interface LocationApiService {

    @GET("locations/regions")
    suspend fun getRegions(): ApiResponse<List<RegionRemoteEntity>>

    /**
     * Retrofit leaves a null name out of the URL, so no name parameter is sent.
     */
    @GET("locations/localities")
    suspend fun getLocalities(
        @Query("name") name: String?,
    ): ApiResponse<List<LocalityRemoteEntity>>

    @GET("locations/postal-codes")
    suspend fun getPostalCodes(): ApiResponse<List<PostalCodeRemoteEntity>>

    /**
     * The server finds the locality from the caller's IP address.
     */
    @GET("locations/localities/by-ip")
    suspend fun getLocalityByIp(): ApiResponse<LocalityRemoteEntity>

    /**
     * Retrofit appends region and each offerIds entry after the two fixed parameters; for region 7
     * and an empty map the path becomes
     * delivery-points/localities?no_supermarket=1&include_fanbox=1&region=7.
     */
    @GET("delivery-points/localities?no_supermarket=1&include_fanbox=1")
    suspend fun getDeliveryPointsLocalities(
        @Query("region") regionId: Int,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<List<LocalityRemoteEntity>>

    @GET("delivery-points/regions?no_supermarket=1&include_fanbox=1")
    suspend fun getDeliveryPointsRegions(
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<List<RegionRemoteEntity>>

    @GET("delivery-points/postal-codes?no_supermarket=1&include_fanbox=1")
    suspend fun getPostalCodesWithDeliveryPoints(
        @Query("postal_code") postalCode: String,
        @QueryMap offerIds: Map<String, String>,
    ): ApiResponse<List<PostalCodeRemoteEntity>>
}
