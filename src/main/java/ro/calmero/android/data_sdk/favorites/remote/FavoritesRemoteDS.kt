/*
 * Internal contract between favourites callers and the HTTP layer. Each method takes one of the
 * domain request types, or nothing, and returns a Result that wraps the ApiResponse, so callers
 * handle outcomes through Result. There are three move variants, which differ in where the source
 * list travels.
 */
package ro.calmero.android.data_sdk.favorites.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListResponse
import ro.calmero.android.data_sdk.favorites.domain.AddProductsToFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.DeleteFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.Favorites
import ro.calmero.android.data_sdk.favorites.domain.FavoritesListingResponse
import ro.calmero.android.data_sdk.favorites.domain.GetAllFavoritesProductsRequest
import ro.calmero.android.data_sdk.favorites.domain.GetFavoriteListByHashRequest
import ro.calmero.android.data_sdk.favorites.domain.GetFavoriteListByIdRequest
import ro.calmero.android.data_sdk.favorites.domain.GetProductsFromFavoriteListIdRequest
import ro.calmero.android.data_sdk.favorites.domain.MoveFavoriteProductsRequest
import ro.calmero.android.data_sdk.favorites.domain.MoveProductsFromFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.MoveProductsFromFavoriteListV2Request
import ro.calmero.android.data_sdk.favorites.domain.RemoveProductsFromFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.UpdateFavoriteListRequest

/**
 * Every method suspends, so it must be called from a coroutine.
 */
internal interface FavoritesRemoteDS {
    suspend fun getFavoriteLists(): Result<ApiResponse<Favorites>>

    /**
     * Create, rename, fetch by id and fetch by hash all answer with the single-list
     * AddFavoriteListResponse shape.
     */
    suspend fun addFavoriteList(request: AddFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun updateFavoriteList(request: UpdateFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>>

    /**
     * The payload is typed Any, so no list comes back from a delete.
     */
    suspend fun deleteFavoriteList(request: DeleteFavoriteListRequest): Result<ApiResponse<Any>>

    suspend fun getFavoriteListById(request: GetFavoriteListByIdRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun getFavoriteListByHash(request: GetFavoriteListByHashRequest): Result<ApiResponse<AddFavoriteListResponse>>

    /**
     * Both listing calls page with the request's offset and limit and share
     * FavoritesListingResponse.
     */
    suspend fun getProductsFromFavoriteListId(request: GetProductsFromFavoriteListIdRequest): Result<ApiResponse<FavoritesListingResponse>>

    suspend fun getAllFavoritesProducts(request: GetAllFavoritesProductsRequest): Result<ApiResponse<FavoritesListingResponse>>

    /**
     * Takes no request because the TTL in GetAllProductsPnkRequest is read by the local source,
     * not here.
     */
    suspend fun getAllProductsPnk(): Result<ApiResponse<Favorites>>

    /**
     * Add and remove take the requests whose pnks the local cache also uses; only their
     * requestBody is sent.
     */
    suspend fun addProducts(request: AddProductsToFavoriteRequest): Result<ApiResponse<Any>>

    suspend fun removeProducts(request: RemoveProductsFromFavoriteRequest): Result<ApiResponse<Any>>

    /**
     * The source list id travels in the URL path.
     */
    suspend fun moveProductsFromFavoriteList(request: MoveProductsFromFavoriteListRequest): Result<ApiResponse<Any>>

    /**
     * A body-only move that sends the body exactly as the caller built it.
     */
    suspend fun moveProductsFromFavoriteListV2(request: MoveProductsFromFavoriteListV2Request): Result<ApiResponse<Any>>

    /**
     * A body-only move whose source list is cleared before sending.
     */
    suspend fun moveFavoriteProducts(request: MoveFavoriteProductsRequest): Result<ApiResponse<Any>>
}
