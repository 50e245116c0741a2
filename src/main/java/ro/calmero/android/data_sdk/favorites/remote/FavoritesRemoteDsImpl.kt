/*
 * Turns each favourites domain request into one FavoritesApiService call, run through makeApiCall
 * so that every method returns a Result around the ApiResponse. Requests are unpacked here: list
 * names become a one-entry map body, ids and paging become path and query values, and product
 * requests hand over only requestBody. The pnks they also carry are left for the local cache
 * update. The class holds no state besides the injected service.
 */
package ro.calmero.android.data_sdk.favorites.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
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
 * Singleton scope gives one instance per component, built with the injected service.
 */
@Singleton
internal class FavoritesRemoteDsImpl @Inject constructor(private val favoritesApiService: FavoritesApiService) : FavoritesRemoteDS {

    override suspend fun getFavoriteLists(): Result<ApiResponse<Favorites>> =
        makeApiCall { favoritesApiService.getFavoriteLists() }

    /**
     * Builds a one-entry map keyed by name, the only field the create and rename bodies carry
     * here.
     */
    override suspend fun addFavoriteList(request: AddFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        makeApiCall { favoritesApiService.addFavoriteList(mapOf("name" to request.name)) }

    /**
     * The list id fills the {id} path segment, and only the new name goes in the body.
     */
    override suspend fun updateFavoriteList(request: UpdateFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        makeApiCall { favoritesApiService.updateFavoriteList(request.listId, mapOf("name" to request.name)) }

    override suspend fun deleteFavoriteList(request: DeleteFavoriteListRequest): Result<ApiResponse<Any>> =
        makeApiCall { favoritesApiService.deleteFavoriteList(request.listId) }

    override suspend fun getFavoriteListById(request: GetFavoriteListByIdRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        makeApiCall { favoritesApiService.getFavoriteListById(request.listId) }

    /**
     * Passes hash, offset and limit in the order the service declares its path and query
     * parameters.
     */
    override suspend fun getFavoriteListByHash(request: GetFavoriteListByHashRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        makeApiCall { favoritesApiService.getFavoriteListByHash(request.hash, request.pageOffset, request.pageLimit) }

    /**
     * For example, listId 42, offset 0 and limit 20 request
     * favorites/lists/42/products?page_offset=0&page_limit=20.
     */
    override suspend fun getProductsFromFavoriteListId(request: GetProductsFromFavoriteListIdRequest): Result<ApiResponse<FavoritesListingResponse>> =
        makeApiCall { favoritesApiService.getProductsFromFavoriteListId(request.listId, request.pageOffset, request.pageLimit) }

    override suspend fun getAllFavoritesProducts(request: GetAllFavoritesProductsRequest): Result<ApiResponse<FavoritesListingResponse>> =
        makeApiCall { favoritesApiService.getAllFavoritesProducts(request.pageOffset, request.pageLimit) }

    /**
     * Fetches every key in one call, with no paging parameters.
     */
    override suspend fun getAllProductsPnk(): Result<ApiResponse<Favorites>> =
        makeApiCall { favoritesApiService.getAllProductsPnk() }

    /**
     * Only requestBody is sent; the pnks in the request are left for the local cache update.
     */
    override suspend fun addProducts(request: AddProductsToFavoriteRequest): Result<ApiResponse<Any>> =
        makeApiCall { favoritesApiService.addProducts(request.requestBody) }

    /**
     * Goes to the service's DELETE-with-body endpoint and again sends only requestBody.
     */
    override suspend fun removeProducts(request: RemoveProductsFromFavoriteRequest): Result<ApiResponse<Any>> =
        makeApiCall { favoritesApiService.removeProducts(request.requestBody) }

    /**
     * fromListId goes into the path while requestBody is sent unchanged, so any from_list_id it
     * holds is sent as well.
     */
    override suspend fun moveProductsFromFavoriteList(request: MoveProductsFromFavoriteListRequest): Result<ApiResponse<Any>> =
        makeApiCall { favoritesApiService.moveProductsFromFavoriteList(request.fromListId, request.requestBody) }

    /**
     * Uses the same favorites/products/move endpoint as moveFavoriteProducts but keeps fromListId
     * as the caller set it.
     */
    override suspend fun moveProductsFromFavoriteListV2(request: MoveProductsFromFavoriteListV2Request): Result<ApiResponse<Any>> =
        makeApiCall { favoritesApiService.moveFavoriteProducts(request.requestBody) }

    /**
     * Same call as V2; the body carries no source list, so the server takes the products from
     * every list that holds them.
     */
    override suspend fun moveFavoriteProducts(request: MoveFavoriteProductsRequest): Result<ApiResponse<Any>> =
        makeApiCall { favoritesApiService.moveFavoriteProducts(request.requestBody.copy(fromListId = null)) }
}
