package ro.calmero.android.cleancode.products.filters.v2.data.remote

import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.products.filters.data.model.response.RecommendedCategoriesData
import ro.calmero.android.cleancode.products.filters.v2.data.FiltersDataSource
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.core.network.ApiHelper
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.responses.ListingResponse

class FiltersRemoteDataSource(
    private val filtersApiService: FiltersApiService,
    private val remoteConfigAdapter: RemoteConfigAdapter
) : FiltersDataSource {

    override suspend fun getFilterValues(
        filterId: String?,
        dynamicParams: Map<String, Any>?,
        ref: String?,
        imageToken: String?
    ): ApiResult<ApiResponse<ListingResponse.ListingData?>> {
        // The same config value is both the on/off switch and the retry delay. A value of zero or
        // less turns retrying off. Missing data, no filters, or a null valuesAreComputed all count
        // as done. At most two extra calls are made.
        return ApiHelper.makeApiCallWithRetry(
            callWithRetry = {
                filtersApiService.getFilterValues(filterId, dynamicParams, ref, imageToken)
            },
            // Retry only while the first filter reports its values as incomplete
            onRetry = {
                val listingData = (it.data as ListingResponse.ListingData?)

                val isFilterValuesCompleted = listingData?.filters?.getOrNull(0)

                (remoteConfigAdapter.getLong("retry_get_filters_values_ms") > 0L &&
                        isFilterValuesCompleted?.valuesAreComputed == false)
            },
            retryInMs = remoteConfigAdapter.getLong("retry_get_filters_values_ms"),
            unit = TimeUnit.MILLISECONDS,
            maxApiRetries = 2
        )
    }

    /**
     * Unlike filter values, this call is made once, with no retry.
     */
    override suspend fun getMoreRuptureCategories(filters: Map<String, Any>?): ApiResult<ApiResponse<RecommendedCategoriesData?>> {
        return makeApiCall {
            filtersApiService.getMoreRuptureCategories(filters)
        }
    }
}
