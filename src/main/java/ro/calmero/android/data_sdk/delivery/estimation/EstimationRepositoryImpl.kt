package ro.calmero.android.data_sdk.delivery.estimation

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk._common.mapResult
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimation
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.toDomain
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationRemoteDS

/**
 * Implementation of EstimationRepository
 */
@Singleton
class EstimationRepositoryImpl @Inject constructor(
    private val remoteDS: EstimationRemoteDS
) : EstimationRepository {

    override suspend fun getDeliveryEstimation(request: DeliveryEstimationRequest): Result<ApiResponse<DeliveryEstimation>> {
        return remoteDS.getDeliveryEstimation(request).mapResult { it.toDomain() }
    }

    override suspend fun getFastDeliveryEstimation(request: FastDeliveryEstimationRequest): Result<ApiResponse<FastDeliveryEstimation>> {
        return remoteDS.getFastDeliveryEstimation(request).mapResult { it.toDomain() }
    }

    override suspend fun getNewDeliveryEstimation(request: NewDeliveryEstimationRequest): Result<ApiResponse<NewDeliveryEstimation>> {
        return remoteDS.getNewDeliveryEstimation(request).mapResult { it.toDomain() }
    }
}
