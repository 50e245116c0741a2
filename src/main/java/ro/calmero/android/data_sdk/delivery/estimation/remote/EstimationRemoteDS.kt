/*
 * Defines the remote data-source contract for delivery estimates. Each method takes a domain
 * request object and returns the HTTP response inside Kotlin's Result, so a failure arrives as a
 * value the caller must check.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.FastDeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.NewDeliveryEstimationRemoteEntity

interface EstimationRemoteDS {

    /**
     * The request carries the source, the query params and the retry delay that implementations
     * may use.
     */
    suspend fun getDeliveryEstimation(
        request: DeliveryEstimationRequest,
    ): Result<ApiResponse<DeliveryEstimationRemoteEntity>>

    /**
     * Fast estimates need only the request's params.
     */
    suspend fun getFastDeliveryEstimation(
        request: FastDeliveryEstimationRequest,
    ): Result<ApiResponse<FastDeliveryEstimationRemoteEntity>>

    /**
     * Takes the same kind of inputs as getDeliveryEstimation but yields the newer response entity.
     */
    suspend fun getNewDeliveryEstimation(
        request: NewDeliveryEstimationRequest,
    ): Result<ApiResponse<NewDeliveryEstimationRemoteEntity>>
}
