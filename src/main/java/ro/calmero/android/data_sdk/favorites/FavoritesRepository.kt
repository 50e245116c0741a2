/*
 * Public favourites repository contract and the outward counterpart of FavoritesGatewayApi. It has
 * fifteen suspend operations, each taking one request object and returning a Result, and most wrap
 * an ApiResponse. FavoritesModule binds it to FavoritesRepositoryImpl. Three names differ from the
 * gateway: getFavoriteLists, getFavoritesListByHash and getAllProductsPnks. Parameter and return
 * types still match call for call.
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
 * Unlike the internal gateway, this interface is public, so code outside this Kotlin module can
 * reference it.
 */
interface FavoritesRepository {
    /**
     * Returns a FavoritesListingResponse, the same type as getProductsFromFavoriteListId, whereas
     * getFavoriteLists and getAllProductsPnks return Favorites.
     */
    suspend fun getAllFavoritesProducts(request: GetAllFavoritesProductsRequest): Result<ApiResponse<FavoritesListingResponse>>

    suspend fun addFavoriteList(request: AddFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun updateFavoriteList(request: UpdateFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun deleteFavoriteList(request: DeleteFavoriteListRequest): Result<ApiResponse<Any>>

    suspend fun addProducts(request: AddProductsToFavoriteRequest): Result<ApiResponse<Any>>

    suspend fun removeProducts(request: RemoveProductsFromFavoriteRequest): Result<ApiResponse<Any>>

    /**
     * Failure is reported through the Result; success carries a bare Any with no ApiResponse
     * around it.
     */
    suspend fun updateProductsPnkCache(request: FavoritesRequest): Result<Any>

    /**
     * Three move calls exist, each with its own request type: this one, moveFavoriteProducts, and
     * moveProductsFromFavoriteListV2 with MoveProductsFromFavoriteListV2Request. All three answer
     * with an untyped ApiResponse.
     */
    suspend fun moveProductsFromFavoriteList(request: MoveProductsFromFavoriteListRequest): Result<ApiResponse<Any>>

    suspend fun getProductsFromFavoriteListId(request: GetProductsFromFavoriteListIdRequest): Result<ApiResponse<FavoritesListingResponse>>

    suspend fun moveFavoriteProducts(request: MoveFavoriteProductsRequest): Result<ApiResponse<Any>>

    suspend fun getFavoriteLists(request: GetFavoriteListsRequest): Result<ApiResponse<Favorites>>

    /**
     * Lookup by id and by hash both return AddFavoriteListResponse, the same type that
     * addFavoriteList and updateFavoriteList return.
     */
    suspend fun getFavoriteListById(request: GetFavoriteListByIdRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun getFavoritesListByHash(request: GetFavoriteListByHashRequest): Result<ApiResponse<AddFavoriteListResponse>>

    suspend fun getAllProductsPnks(request: GetAllProductsPnkRequest): Result<ApiResponse<Favorites>>

    suspend fun moveProductsFromFavoriteListV2(request: MoveProductsFromFavoriteListV2Request): Result<ApiResponse<Any>>
}
