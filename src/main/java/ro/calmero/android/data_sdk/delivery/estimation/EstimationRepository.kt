/*
 * Declares the contract callers use to ask for delivery estimations. It has one suspend call per
 * kind of estimate, and each call takes its own request type and returns its own domain model.
 */
package ro.calmero.android.data_sdk.delivery.estimation

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest

/**
 * Every method suspends, so it must be called from a coroutine. The outcome comes back as a Result
 * wrapping an ApiResponse.
 */
interface EstimationRepository {

    suspend fun getDeliveryEstimation(request: DeliveryEstimationRequest): Result<ApiResponse<DeliveryEstimation>>

    /**
     * Has the same shape as getDeliveryEstimation, but uses the fast request and result types.
     */
    suspend fun getFastDeliveryEstimation(request: FastDeliveryEstimationRequest): Result<ApiResponse<FastDeliveryEstimation>>

    /**
     * Kept apart from getDeliveryEstimation because the new variant has its own request and result
     * models.
     */
    suspend fun getNewDeliveryEstimation(request: NewDeliveryEstimationRequest): Result<ApiResponse<NewDeliveryEstimation>>
}
