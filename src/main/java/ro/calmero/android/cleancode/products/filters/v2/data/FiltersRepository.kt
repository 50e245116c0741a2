/*
 * Passes both filter requests straight to the FiltersDataSource it wraps, with the same arguments,
 * and returns that source's ApiResult unchanged. It adds no caching or mapping of its own, and
 * since it is a FiltersDataSource itself, it can be used wherever the remote source is expected.
 */
package ro.calmero.android.cleancode.products.filters.v2.data

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.products.filters.data.model.response.RecommendedCategoriesData
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.responses.ListingResponse

class FiltersRepository(
    private val filtersRemoteDataSource: FiltersDataSource
) : FiltersDataSource {
    override suspend fun getFilterValues(
        filterId: String?,
        dynamicParams: Map<String, Any>?,
        ref: String?,
        imageToken: String?
    ): ApiResult<ApiResponse<ListingResponse.ListingData?>> {
        return filtersRemoteDataSource.getFilterValues(
            filterId = filterId,
            dynamicParams = dynamicParams,
            ref = ref,
            imageToken = imageToken
        )
    }

    override suspend fun getMoreRuptureCategories(filters: Map<String, Any>?): ApiResult<ApiResponse<RecommendedCategoriesData?>> {
        return filtersRemoteDataSource.getMoreRuptureCategories(filters)
    }
}
