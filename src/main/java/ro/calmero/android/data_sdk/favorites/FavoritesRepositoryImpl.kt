/*
 * Sends favourite list and product operations to the remote source, except two calls that touch
 * the local product-key cache. updateProductsPnkCache writes that cache directly.
 * getAllProductsPnks builds its answer through fetchWithFallback, wrapping local keys as
 * FavoritesItems with a count equal to their number. For example, cached keys A and B become two
 * items with a count of 2. A server answer's item keys are written back to the cache, and a
 * missing item list is written back as an empty list. Every other method returns the remote
 * source's Result unchanged.
 */
package ro.calmero.android.data_sdk.favorites

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.AddFavoriteListResponse
import ro.calmero.android.data_sdk.favorites.domain.AddProductsToFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.DeleteFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.domain.Favorites
import ro.calmero.android.data_sdk.favorites.domain.FavoritesData
import ro.calmero.android.data_sdk.favorites.domain.FavoritesItem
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
import ro.calmero.android.data_sdk.favorites.domain.SetAllProductsPnkRequest
import ro.calmero.android.data_sdk.favorites.domain.UpdateFavoriteListRequest
import ro.calmero.android.data_sdk.favorites.local.FavoritesLocalDS
import ro.calmero.android.data_sdk.favorites.remote.FavoritesRemoteDS

/**
 * Everything goes to the server except the product-key cache, which is read from the local source
 * while its guard is valid and refilled from the server otherwise.
 */
@Singleton
internal class FavoritesRepositoryImpl @Inject constructor(
    private val localDS: FavoritesLocalDS,
    private val remoteDS: FavoritesRemoteDS,
) : FavoritesRepository {

    /**
     * Passed straight to the remote source; no cache is read or written.
     */
    override suspend fun getAllFavoritesProducts(request: GetAllFavoritesProductsRequest): Result<ApiResponse<FavoritesListingResponse>> =
        remoteDS.getAllFavoritesProducts(request)

    /**
     * Creates the list remotely; the product-key cache is left as it is.
     */
    override suspend fun addFavoriteList(request: AddFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        remoteDS.addFavoriteList(request)

    /**
     * Updates remotely; the answer shares AddFavoriteListResponse with creation.
     */
    override suspend fun updateFavoriteList(request: UpdateFavoriteListRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        remoteDS.updateFavoriteList(request)

    /**
     * Deletes remotely; on success the Result holds an untyped ApiResponse.
     */
    override suspend fun deleteFavoriteList(request: DeleteFavoriteListRequest): Result<ApiResponse<Any>> =
        remoteDS.deleteFavoriteList(request)

    /**
     * The key cache is not written here; updateProductsPnkCache is the call that writes it.
     */
    override suspend fun addProducts(request: AddProductsToFavoriteRequest): Result<ApiResponse<Any>> =
        remoteDS.addProducts(request)

    /**
     * As with adding, only the remote source sees the removal.
     */
    override suspend fun removeProducts(request: RemoveProductsFromFavoriteRequest): Result<ApiResponse<Any>> =
        remoteDS.removeProducts(request)

    /**
     * Goes to the local source alone, so the server is not contacted, and the result is a plain
     * Result with no ApiResponse.
     */
    override suspend fun updateProductsPnkCache(request: FavoritesRequest): Result<Any> =
        localDS.updateProductsPnkCache(request)

    /**
     * Remote move between lists; the V2 method below takes its own request type.
     */
    override suspend fun moveProductsFromFavoriteList(request: MoveProductsFromFavoriteListRequest): Result<ApiResponse<Any>> =
        remoteDS.moveProductsFromFavoriteList(request)

    /**
     * Remote listing of a single list's products.
     */
    override suspend fun getProductsFromFavoriteListId(request: GetProductsFromFavoriteListIdRequest): Result<ApiResponse<FavoritesListingResponse>> =
        remoteDS.getProductsFromFavoriteListId(request)

    /**
     * Remote move of favourite products, kept apart from the list-to-list moves.
     */
    override suspend fun moveFavoriteProducts(request: MoveFavoriteProductsRequest): Result<ApiResponse<Any>> =
        remoteDS.moveFavoriteProducts(request)

    /**
     * The remote call takes no arguments, so nothing in the request reaches the server.
     */
    override suspend fun getFavoriteLists(request: GetFavoriteListsRequest): Result<ApiResponse<Favorites>> =
        remoteDS.getFavoriteLists()

    /**
     * Remote lookup by id, returning the same shape as creation.
     */
    override suspend fun getFavoriteListById(request: GetFavoriteListByIdRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        remoteDS.getFavoriteListById(request)

    /**
     * Remote lookup by hash, named getFavoriteListByHash on the remote source.
     */
    override suspend fun getFavoritesListByHash(request: GetFavoriteListByHashRequest): Result<ApiResponse<AddFavoriteListResponse>> =
        remoteDS.getFavoriteListByHash(request)

    /**
     * A server answer replaces the whole cache and refreshes its guard.
     */
    override suspend fun getAllProductsPnks(request: GetAllProductsPnkRequest): Result<ApiResponse<Favorites>> =
        fetchWithFallback(
            fetchLocal = { localDS.getAllProductsPnk(request) },
            fetchRemote = { remoteDS.getAllProductsPnk() },
            mapRemoteToResponse = { it },
            mapLocalToResponse = { pnks -> ApiResponse(Favorites(FavoritesData(pnks.map { FavoritesItem(pnk = it) }, pnks.size))) },
            onRemoteSuccess = { response ->
                val pnks = response.data?.data?.items.orEmpty().map { it.pnk }
                localDS.updateProductsPnkCache(SetAllProductsPnkRequest(pnks))
            },
        )

    /**
     * Second remote move variant; like the other moves, it leaves the key cache untouched.
     */
    override suspend fun moveProductsFromFavoriteListV2(request: MoveProductsFromFavoriteListV2Request): Result<ApiResponse<Any>> =
        remoteDS.moveProductsFromFavoriteListV2(request)
}
