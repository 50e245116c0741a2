/*
 * Declares the favourites operations a source must offer: adding and removing products on a list,
 * reading, creating, renaming and deleting lists, moving products between lists, paged product
 * reads, and the product-key cache with its memory flags. Adds and removes finish as a Completable
 * with no body, while every other read or write answers a Single that wraps its response in
 * DataSourceResponse. The remote implementation serves only the network calls and throws
 * IllegalAccessError for the cache and memory members, so callers must send those to another
 * source.
 */
package ro.calmero.android.cleancode.favorites.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveProductsFromFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesPnksResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesResponse
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

interface FavoritesDataSource {

    /**
     * In the remote source, a non-null productsIds is sent instead of the products' part number
     * keys; the default null keeps the keys.
     */
    fun addProducts(headerReferer: String?,
                    queryRef: String?,
                    listId: String?,
                    products: List<Product>,
                    productsIds: List<String>? = null): Completable

    fun removeProducts(headerReferer: String?,
                       queryRef: String?,
                       listId: String?,
                       products: List<Product>): Completable

    /**
     * forceFromLocal defaults to false; the remote source ignores it and calls the network every
     * time.
     */
    fun getAllProductPnks(forceFromLocal: Boolean = false): Single<DataSourceResponse<FavoritesPnksResponse>>

    fun setAllProductPnks(pnks: FavoritesPnksResponse?)

    fun invalidatePnksCache()

    fun getFavoriteLists(): Single<DataSourceResponse<FavoritesResponse>>

    fun addFavoriteList(requestBodyData: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>>

    fun getFavoriteListById(id: String): Single<DataSourceResponse<AddFavoriteListResponse>>

    fun deleteFavoriteList(id: String): Single<DataSourceResponse<BaseResponseEmag>>

    /**
     * The remote source passes pageOffset and pageLimit to the service unchanged.
     */
    fun getProductsFromFavoriteListId(listId: String, pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>>

    fun moveProductsFromFavoriteList(fromFavoriteListId: String, requestBody: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>>

    fun moveFavoriteProducts(request: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>>

    fun moveProductsFromFavoriteListV2(requestBody: MoveProductsFromFavoriteListRequestBody): Single<DataSourceResponse<BaseResponseEmag>>

    fun updateFavoriteList(favoriteListId: String, updatedDataRequestBody: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>>

    fun getFavoriteListByHash(hash: String, pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<AddFavoriteListResponse>>

    fun getAllFavoritesProducts(pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>>

    /**
     * The remote source throws on this and on invalidateMemoryDataCache, so call them only on a
     * source that keeps data in memory.
     */
    fun isMemoryDataDirty(): Boolean

    fun invalidateMemoryDataCache()
}
