package ro.calmero.android.data_sdk.favorites

import javax.inject.Inject
import javax.inject.Singleton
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
 * Passes every call to the repository; four of them go by another name there.
 */
@Singleton
internal class FavoritesGateway @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
) : FavoritesGatewayApi {

    /**
     * Fetches all favourite products from the server through the repository, and returns the
     * Result exactly as the repository gives it.
     */
    override suspend fun getAllFavoritesProducts(request: GetAllFavoritesProductsRequest): Result<ApiResponse<FavoritesListingResponse>> =
        favoritesRepository.getAllFavoritesProducts(request)

    /**
     * Creates a list on the server; the response type is shared with update and with the by-id and
     * by-hash lookups.
     */
    override suspend fun addFavoriteList(request: AddFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        favoritesRepository.addFavoriteList(request)

    /**
     * Edits a list remotely; the answer has the same shape as a newly added list.
     */
    override suspend fun updateFavoriteList(request: UpdateFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        favoritesRepository.updateFavoriteList(request)

    /**
     * Deletes a list on the server; the body type is Any, so nothing typed comes back.
     */
    override suspend fun deleteFavoriteList(request: DeleteFavoriteListRequest): Result<ApiResponse<Any>> =
        favoritesRepository.deleteFavoriteList(request)

    /**
     * The repository sends this only to the remote source, and the product-key cache is not
     * written.
     */
    override suspend fun addProducts(request: AddProductsToFavoriteRequest): Result<ApiResponse<Any>> =
        favoritesRepository.addProducts(request)

    /**
     * Removal also goes only to the remote source; the key cache changes only through
     * updateProductsPnkCache.
     */
    override suspend fun removeProducts(request: RemoveProductsFromFavoriteRequest): Result<ApiResponse<Any>> =
        favoritesRepository.removeProducts(request)

    /**
     * This is the one call here that goes straight to the local source, writing the product-key
     * cache; its Result carries no ApiResponse.
     */
    override suspend fun updateProductsPnkCache(request: FavoritesRequest): Result<Any> =
        favoritesRepository.updateProductsPnkCache(request)

    /**
     * Moves products between lists through the server.
     */
    override suspend fun moveProductsFromFavoriteList(request: MoveProductsFromFavoriteListRequest): Result<ApiResponse<Any>> =
        favoritesRepository.moveProductsFromFavoriteList(request)

    /**
     * Lists the products of one list from the server, in the same listing shape as
     * getAllFavoritesProducts.
     */
    override suspend fun getProductsFromFavoriteListId(request: GetProductsFromFavoriteListIdRequest): Result<ApiResponse<FavoritesListingResponse>> =
        favoritesRepository.getProductsFromFavoriteListId(request)

    /**
     * Moves favourite products on the server, separately from the list-to-list moves.
     */
    override suspend fun moveFavoriteProducts(request: MoveFavoriteProductsRequest): Result<ApiResponse<Any>> =
        favoritesRepository.moveFavoriteProducts(request)

    /**
     * Named getFavoriteLists in the repository, which calls the server without passing this
     * request on.
     */
    override suspend fun getFavoriteList(request: GetFavoriteListsRequest): Result<ApiResponse<Favorites>> =
        favoritesRepository.getFavoriteLists(request)

    /**
     * Looks up one list by id on the server.
     */
    override suspend fun getFavoriteListById(request: GetFavoriteListByIdRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        favoritesRepository.getFavoriteListById(request)

    /**
     * Named getFavoritesListByHash in the repository; the answer has the same shape as the by-id
     * lookup.
     */
    override suspend fun getFavoriteListByHash(request: GetFavoriteListByHashRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        favoritesRepository.getFavoritesListByHash(request)

    /**
     * Named getAllProductsPnks in the repository, the one call that may answer from the local key
     * cache and refills that cache from a server answer.
     */
    override suspend fun getAllProductsPnk(request: GetAllProductsPnkRequest): Result<ApiResponse<Favorites>> =
        favoritesRepository.getAllProductsPnks(request)

    /**
     * Second variant of the list-to-list move, with its own request type, also sent to the server.
     */
    override suspend fun moveProductsFromFavoriteListV2(request: MoveProductsFromFavoriteListV2Request): Result<ApiResponse<Any>> =
        favoritesRepository.moveProductsFromFavoriteListV2(request)
}
