package ro.calmero.android.cleancode.products.filters.v2.data

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.products.filters.data.model.response.RecommendedCategoriesData
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.responses.ListingResponse

/** The filters screen's data: one filter's values for the current listing and more categories to narrow it to. */
interface FiltersDataSource {
    suspend fun getFilterValues(
        filterId: String?,
        dynamicParams: Map<String, Any>?,
        ref: String?,
        imageToken: String?
    ): ApiResult<ApiResponse<ListingResponse.ListingData?>>

    suspend fun getMoreRuptureCategories(filters: Map<String, Any>?): ApiResult<ApiResponse<RecommendedCategoriesData?>>
}
