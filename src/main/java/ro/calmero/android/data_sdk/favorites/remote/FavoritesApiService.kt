/*
 * Retrofit endpoints for the favourites API: creating, reading, renaming and deleting lists, paged
 * product listings, adding, removing and moving products, and fetching every product key. Each
 * call suspends and returns the parsed body inside ApiResponse. The paged calls all send
 * page_offset and page_limit as query parameters.
 */
package ro.calmero.android.data_sdk.favorites.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListResponse
import ro.calmero.android.data_sdk.favorites.domain.AddRemoveProductsToFavoritesRequestBody
import ro.calmero.android.data_sdk.favorites.domain.Favorites
import ro.calmero.android.data_sdk.favorites.domain.FavoritesListingResponse
import ro.calmero.android.data_sdk.favorites.domain.MoveFavoriteProductsRequestBody

internal interface FavoritesApiService {

    @GET("favorites/lists")
    suspend fun getFavoriteLists(): ApiResponse<Favorites>

    /**
     * The body is a plain string map; the remote source fills it with a single name entry.
     */
    @POST("favorites/lists")
    suspend fun addFavoriteList(@Body body: Map<String, String>): ApiResponse<AddFavoriteListResponse>

    @GET("favorites/lists/{id}")
    suspend fun getFavoriteListById(@Path("id") listId: String): ApiResponse<AddFavoriteListResponse>

    /**
     * Takes the same kind of map body as create; the id in the path picks the list to rename.
     */
    @PUT("favorites/lists/{id}")
    suspend fun updateFavoriteList(
        @Path("id") listId: String,
        @Body body: Map<String, String>,
    ): ApiResponse<AddFavoriteListResponse>

    @DELETE("favorites/lists/{id}")
    suspend fun deleteFavoriteList(@Path("id") listId: String): ApiResponse<Any>

    /**
     * The paging values go in the query, while the result uses the single-list wrapper type.
     */
    @GET("favorites/lists/by-hash/{hash}")
    suspend fun getFavoriteListByHash(
        @Path("hash") hash: String,
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int,
    ): ApiResponse<AddFavoriteListResponse>

    /**
     * Answers with FavoritesListingResponse, the same paged shape as the all-products listing.
     */
    @GET("favorites/lists/{id}/products")
    suspend fun getProductsFromFavoriteListId(
        @Path("id") listId: String,
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int,
    ): ApiResponse<FavoritesListingResponse>

    /**
     * The source list is addressed by the URL under favorites/lists, whereas moveFavoriteProducts
     * posts to the top-level favorites/products/move.
     */
    @POST("favorites/lists/{id}/products/move")
    suspend fun moveProductsFromFavoriteList(
        @Path("id") fromListId: String,
        @Body body: MoveFavoriteProductsRequestBody,
    ): ApiResponse<Any>

    @GET("favorites/products")
    suspend fun getAllFavoritesProducts(
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int,
    ): ApiResponse<FavoritesListingResponse>

    /**
     * Reuses the Favorites shape; for this call its items are product entries that hold a pnk.
     */
    @GET("favorites/products/pnks")
    suspend fun getAllProductsPnk(): ApiResponse<Favorites>

    @POST("favorites/products")
    suspend fun addProducts(@Body body: AddRemoveProductsToFavoritesRequestBody): ApiResponse<Any>

    @HTTP(method = "DELETE", path = "favorites/products", hasBody = true)
    suspend fun removeProducts(@Body body: AddRemoveProductsToFavoritesRequestBody): ApiResponse<Any>

    /**
     * Both body-only moves in the remote source call this endpoint.
     */
    @POST("favorites/products/move")
    suspend fun moveFavoriteProducts(@Body body: MoveFavoriteProductsRequestBody): ApiResponse<Any>
}
