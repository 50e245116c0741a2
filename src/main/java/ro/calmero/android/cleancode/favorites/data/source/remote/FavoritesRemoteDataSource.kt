/*
 * Answers the favourites data-source contract from the network. Each call goes to ApiService, and
 * one private extension turns the Single of a retrofit Response into its body mapped to
 * DataSourceResponse. Adds and removes build the same request body, a list of product keys, and
 * return the service's Completable. The class is a process-wide singleton created lazily under a
 * lock, so the first ApiService passed in is the one kept. The cache and memory operations and the
 * V2 move throw IllegalAccessError instead of answering.
 */
package ro.calmero.android.cleancode.favorites.data.source.remote

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.AddRemoveProductsToFavoritesRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveProductsFromFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesPnksResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesResponse
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

/**
 * Remote favorites source over the legacy ApiService; the cache operations belong to the local source.
 */
class FavoritesRemoteDataSource private constructor(private val apiService: ApiService) : FavoritesDataSource {

    companion object {
        @Volatile
        private var instance: FavoritesDataSource? = null

        /**
         * Once an instance exists, later calls return it and ignore their apiService argument.
         */
        @JvmStatic
        fun getInstance(apiService: ApiService): FavoritesDataSource = instance ?: synchronized(this) {
            // The second check under the lock stops two threads that both read null from building
            // two instances.
            instance ?: FavoritesRemoteDataSource(apiService).also { instance = it }
        }
    }

    /**
     * The body is taken with !!. A response with no body, as retrofit gives for a non-2xx status,
     * fails the Single with a NullPointerException before mapToDataSourceResponse sees any value.
     */
    private fun <T> Single<Response<T>>.toDataSourceResponse(): Single<DataSourceResponse<T>> =
        map { it.body()!! }.mapToDataSourceResponse()

    /**
     * A non-null productsIds is sent as given and the products list is not read. Otherwise each
     * product's partNumberKey is sent: products with keys A and B and a null productsIds send [A,
     * B]. A null listId becomes the empty string.
     */
    override fun addProducts(headerReferer: String?, queryRef: String?, listId: String?,
                             products: List<Product>, productsIds: List<String>?): Completable =
        apiService.addProductsToFavorites(headerReferer, queryRef, listId.orEmpty(),
            AddRemoveProductsToFavoritesRequestBody(productsIds ?: products.map { it.partNumberKey }))

    /**
     * Removes by the products' partNumberKey only, with no id override as addProducts has.
     */
    override fun removeProducts(headerReferer: String?, queryRef: String?, listId: String?, products: List<Product>): Completable =
        apiService.removeProductsFromFavorites(headerReferer, queryRef, listId.orEmpty(),
            AddRemoveProductsToFavoritesRequestBody(products.map { it.partNumberKey }))

    /**
     * forceFromLocal is ignored because this source keeps no local copy.
     */
    override fun getAllProductPnks(forceFromLocal: Boolean): Single<DataSourceResponse<FavoritesPnksResponse>> =
        apiService.getAllFavoriteProductPnks().toDataSourceResponse()

    /**
     * Throws because this source holds no cache to write; the local source answers this.
     */
    override fun setAllProductPnks(pnks: FavoritesPnksResponse?) {
        throw IllegalAccessError("Not available on remote")
    }

    override fun invalidatePnksCache() {
        throw IllegalAccessError("Not available on remote")
    }

    override fun getFavoriteLists(): Single<DataSourceResponse<FavoritesResponse>> =
        apiService.getFavoriteLists().toDataSourceResponse()

    override fun addFavoriteList(requestBodyData: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>> =
        apiService.addFavoriteList(requestBodyData).toDataSourceResponse()

    override fun getFavoriteListById(id: String): Single<DataSourceResponse<AddFavoriteListResponse>> =
        apiService.getFavoriteListById(id).toDataSourceResponse()

    override fun deleteFavoriteList(id: String): Single<DataSourceResponse<BaseResponseEmag>> =
        apiService.deleteFavoriteList(id).toDataSourceResponse()

    override fun getProductsFromFavoriteListId(listId: String, pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>> =
        apiService.getProductsFromFavoriteListId(listId, pageOffset, pageLimit).toDataSourceResponse()

    override fun moveProductsFromFavoriteList(fromFavoriteListId: String, requestBody: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>> =
        apiService.moveProductsFromFavoriteList(fromFavoriteListId, requestBody).toDataSourceResponse()

    override fun moveFavoriteProducts(request: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>> =
        apiService.moveFavoriteProducts(request).toDataSourceResponse()

    /**
     * Always throws, so on this source a move must go through moveProductsFromFavoriteList or
     * moveFavoriteProducts with a MoveFavoritesProductsRequestBody.
     */
    override fun moveProductsFromFavoriteListV2(requestBody: MoveProductsFromFavoriteListRequestBody): Single<DataSourceResponse<BaseResponseEmag>> {
        throw IllegalAccessError("ApiService has no move call for this body")
    }

    override fun updateFavoriteList(favoriteListId: String, updatedDataRequestBody: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>> =
        apiService.updateFavoriteList(favoriteListId, updatedDataRequestBody).toDataSourceResponse()

    override fun getFavoriteListByHash(hash: String, pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<AddFavoriteListResponse>> =
        apiService.getFavoriteListByHash(hash, pageOffset, pageLimit).toDataSourceResponse()

    override fun getAllFavoritesProducts(pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>> =
        apiService.getAllFavoritesProducts(pageOffset, pageLimit).toDataSourceResponse()

    /**
     * Throws like the other memory operations, because this source keeps nothing in memory to be
     * dirty.
     */
    override fun isMemoryDataDirty(): Boolean {
        throw IllegalAccessError("Not available on remote")
    }

    override fun invalidateMemoryDataCache() {
        throw IllegalAccessError("Not available on remote")
    }
}
