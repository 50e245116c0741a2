/*
 * Declares the Retrofit HTTP calls for delivery estimates. Two suspend functions query the
 * estimate path and decode it into different entities, and a third fetches fast-delivery estimates
 * from a separate path. Each call returns its decoded body wrapped in ApiResponse.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.FastDeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.NewDeliveryEstimationRemoteEntity

internal interface EstimationApiService {

    /**
     * The fixed flags has_tax=1 and expanded_message=1 go with every call. Retrofit appends
     * source, request_no and each params entry, and omits request_no when it is null.
     */
    @GET("/delivery-estimate?has_tax=1&expanded_message=1")
    suspend fun getDeliveryEstimation(
        @Query("source") source: String,
        @Query("request_no") requestNo: Int?,
        @QueryMap params: Map<String, String>,
    ): ApiResponse<DeliveryEstimationRemoteEntity>

    /**
     * The caller's map supplies the whole query, one pair per entry.
     */
    @GET("/multiple-fast-deliveries")
    suspend fun getFastDeliveryEstimation(
        @QueryMap params: Map<String, String>,
    ): ApiResponse<FastDeliveryEstimationRemoteEntity>

    /**
     * Asks the same endpoint with the same query as getDeliveryEstimation.
     */
    @GET("/delivery-estimate?has_tax=1&expanded_message=1")
    suspend fun getNewDeliveryEstimation(
        @Query("source") source: String,
        @Query("request_no") requestNo: Int?,
        @QueryMap params: Map<String, String>,
    ): ApiResponse<NewDeliveryEstimationRemoteEntity>
}
