/*
 * Declares the favourites gateway. Every operation is a suspend function that takes one request
 * object and returns a Result, and most of those Results wrap an ApiResponse. FavoritesModule
 * binds this interface to FavoritesGateway. FavoritesRepository declares the same fifteen
 * operations with the same request and response types, so the two lists line up call for call.
 */
package ro.calmero.android.data_sdk.favorites

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListResponse
import ro.calmero.android.data_sdk.favorites.domain.AddProductsToFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.DeleteFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.Favorites
import ro.calmero.android.data_sdk.favorites.domain.FavoritesListingResponse
import ro.calmero.android.data_sdk.favorites.domain.FavoritesRequest
import ro.calmero.android.data_sdk.favorites.domain.GetAllFavoritesProductsRequest
import ro.calmero.android.data_sdk.favorites.domain.GetAllProductsPnkRequest
import ro.calmero.android.data_sdk.favorites.domain.GetFavoriteListByHashRequest
import ro.calmero.android.data_sdk.favorites.domain.GetFavoriteListByIdRequest
import ro.calmero.android.data_sdk.favorites.domain.GetFavoriteListsRequest
import ro.calmero.android.data_sdk.favorites.domain.GetProductsFromFavoriteListIdRequest
import ro.calmero.android.data_sdk.favorites.domain.MoveFavoriteProductsRequest
import ro.calmero.android.data_sdk.favorites.domain.MoveProductsFromFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.MoveProductsFromFavoriteListV2Request
import ro.calmero.android.data_sdk.favorites.domain.RemoveProductsFromFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.UpdateFavoriteListRequest

/**
 * Because it is internal, only code inside its own Kotlin module can see it.
 */
internal interface FavoritesGatewayApi {
    suspend fun getAllFavoritesProducts(request: GetAllFavoritesProductsRequest): Result<ApiResponse<FavoritesListingResponse>>

    /**
     * Add, update, fetch by id and fetch by hash all answer with AddFavoriteListResponse, so one
     * list shape serves all four.
     */
    suspend fun addFavoriteList(request: AddFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun updateFavoriteList(request: UpdateFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>>

    /**
     * The delete, add, remove and move calls type their payload as Any, so callers get the outcome
     * but no typed body.
     */
    suspend fun deleteFavoriteList(request: DeleteFavoriteListRequest): Result<ApiResponse<Any>>

    suspend fun addProducts(request: AddProductsToFavoriteRequest): Result<ApiResponse<Any>>

    suspend fun removeProducts(request: RemoveProductsFromFavoriteRequest): Result<ApiResponse<Any>>

    /**
     * Unlike the other calls, this result is not wrapped in an ApiResponse, and its value is typed
     * only as Any.
     */
    suspend fun updateProductsPnkCache(request: FavoritesRequest): Result<Any>

    suspend fun moveProductsFromFavoriteList(request: MoveProductsFromFavoriteListRequest): Result<ApiResponse<Any>>

    suspend fun getProductsFromFavoriteListId(request: GetProductsFromFavoriteListIdRequest): Result<ApiResponse<FavoritesListingResponse>>

    suspend fun moveFavoriteProducts(request: MoveFavoriteProductsRequest): Result<ApiResponse<Any>>

    /**
     * This is named getFavoriteList here but getFavoriteLists on FavoritesRepository; both take
     * GetFavoriteListsRequest and yield Favorites.
     */
    suspend fun getFavoriteList(request: GetFavoriteListsRequest): Result<ApiResponse<Favorites>>

    suspend fun getFavoriteListById(request: GetFavoriteListByIdRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun getFavoriteListByHash(request: GetFavoriteListByHashRequest): Result<ApiResponse<AddFavoriteListResponse>>

    /**
     * This returns the same Favorites type as getFavoriteList, not a FavoritesListingResponse.
     */
    suspend fun getAllProductsPnk(request: GetAllProductsPnkRequest): Result<ApiResponse<Favorites>>

    suspend fun moveProductsFromFavoriteListV2(request: MoveProductsFromFavoriteListV2Request): Result<ApiResponse<Any>>
}
