/*
 * Retrofit endpoints for reading a product's reviews and for adding or removing a vote on one
 * review; every call suspends and returns the server body wrapped in ApiResponse.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsItemRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsRemoteEntity

internal interface ProductReviewsApiService {

    /**
     * filters carries the filter, sort and tracking parameters as they are, e.g. filters[rating]=5
     * or sort[created]=desc.
     */
    @GET("product/{pnk}/reviews")
    suspend fun getProductReviews(
        @Path("pnk") partNumberKey: String?,
        @Query("page_offset") pageOffset: Int?,
        @Query("page_limit") pageLimit: Int?,
        @Query("image_sizes") imageSizes: String?,
        @QueryMap filters: Map<String, String>,
    ): ApiResponse<ProductReviewsRemoteEntity>

    /**
     * Vote and unvote share the path reviews/{id}/vote and differ only by HTTP verb, POST to add
     * and DELETE to remove; both answer with a single review item.
     */
    @POST("reviews/{id}/vote")
    suspend fun voteProductReview(
        @Path("id") id: Int,
        @Query("image_sizes") imageSizes: String,
    ): ApiResponse<ProductReviewsItemRemoteEntity>

    @DELETE("reviews/{id}/vote")
    suspend fun unVoteProductReview(
        @Path("id") id: Int,
        @Query("image_sizes") imageSizes: String,
    ): ApiResponse<ProductReviewsItemRemoteEntity>
}
