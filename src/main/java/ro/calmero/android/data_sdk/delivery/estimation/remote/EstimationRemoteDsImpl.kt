/*
 * Implements the remote data source by passing each domain request to the Retrofit service through
 * GenericResultApiHelper, which wraps the outcome in Result. Both estimate calls use the helper's
 * retry path. The helper hands each attempt a request number, which the block forwards as
 * request_no. A payload with its error flag set becomes an IOException, so that attempt counts as
 * failed. The fast-delivery call uses makeApiCall, which takes no retry settings.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote

import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper
import ro.calmero.android.data_sdk.delivery.estimation.domain.DeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.FastDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.FastDeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.NewDeliveryEstimationRemoteEntity

/**
 * A single injected instance is shared, and its only state is the immutable service reference.
 */
@Singleton
internal class EstimationRemoteDsImpl @Inject constructor(
    private val estimationApiService: EstimationApiService
) : EstimationRemoteDS {

    companion object {
        /**
         * Given as the retry limit to both estimate calls. The helper decides how attempts are
         * counted against it.
         */
        private const val retryCountLimit = 2
    }

    override suspend fun getDeliveryEstimation(request: DeliveryEstimationRequest): Result<ApiResponse<DeliveryEstimationRemoteEntity>> {

        // The delay between attempts comes from each request, so callers choose it, while the
        // limit is fixed here.
        return GenericResultApiHelper.makeRetryApiCall(
            retryCountLimit = retryCountLimit,
            retryDelayTimeInSeconds = request.retryDelayTime
        ) { requestNo ->
            val response = estimationApiService.getDeliveryEstimation(
                source = request.source,
                requestNo = requestNo,
                params = request.params
            )

            // An error flag in the payload is turned into an exception so the helper retries
            if (response.data?.data?.isError == true) {
                throw IOException("Request has failed, should retry")
            }
            // A payload whose data or nested data is null has no true error flag, so it is
            // returned as a success.
            response
        }
    }

    override suspend fun getFastDeliveryEstimation(request: FastDeliveryEstimationRequest): Result<ApiResponse<FastDeliveryEstimationRemoteEntity>> {
        return GenericResultApiHelper.makeApiCall {
            // The request's params map becomes the entire query string.
            estimationApiService.getFastDeliveryEstimation(request.params)
        }
    }

    override suspend fun getNewDeliveryEstimation(request: NewDeliveryEstimationRequest): Result<ApiResponse<NewDeliveryEstimationRemoteEntity>> {
        // Follows getDeliveryEstimation step for step. Only the service method and the decoded
        // entity type differ.
        return GenericResultApiHelper.makeRetryApiCall(
            retryCountLimit = retryCountLimit,
            retryDelayTimeInSeconds = request.retryDelayTime
        ) { requestNo ->
            val response = estimationApiService.getNewDeliveryEstimation(
                source = request.source,
                requestNo = requestNo,
                params = request.params
            )

            // An error flag in the payload is turned into an exception so the helper retries
            if (response.data?.data?.isError == true) {
                throw IOException("Request has failed, should retry")
            }
            // Only reached when the error flag is not true. The response becomes this attempt's
            // result.
            response
        }
    }
}
