/*
 * Declares for Retrofit the two calls behind the filters screen: one filter's values for the
 * current listing, and the recommended categories to narrow it to. Both take the listing's current
 * params as a query map.
 */
package ro.calmero.android.cleancode.products.filters.v2.data.remote

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.products.filters.data.model.response.RecommendedCategoriesData
import ro.calmero.android.responses.ListingResponse

interface FiltersApiService {

    /**
     * filterId fills the path. ref and image_token are added to the query only when they are not
     * null.
     */
    @GET("listing/filters/{filterId}")
    suspend fun getFilterValues(
        @Path("filterId") filterId: String?,
        @QueryMap dynamicParams: Map<String, @JvmSuppressWildcards Any>?,
        @Query("ref") ref: String?,
        @Query("image_token") imageToken: String?
    ): ApiResponse<ListingResponse.ListingData?>

    @GET("listing/recommended-categories")
    suspend fun getMoreRuptureCategories(
        @QueryMap filters: Map<String, @JvmSuppressWildcards Any>?
    ): ApiResponse<RecommendedCategoriesData?>
}
