/*
 * Coordinates a local and a remote FavoritesDataSource behind one FavoritesDataSource, handed out
 * as a single shared instance. Product additions and removals go to the remote source first and
 * then to the local one, and they set an in-memory dirty flag. Reads of product pnks follow a
 * second dirty flag, stored through the provided shared preferences. When that flag is set, the
 * remote result is fetched and copied into the local source; otherwise the local copy is used,
 * with the remote source as fallback. Favorite list queries and edits pass straight to the remote
 * source, and getFavoriteLists clears the in-memory flag.
 */
package ro.calmero.android.cleancode.favorites.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.extensions.normalize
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
import ro.calmero.android.utils.preference.Preference
import ro.calmero.android.utils.preference.adapter.BooleanAdapter

class FavoritesRepository private constructor(private val localDataSource: FavoritesDataSource,
                                              private val remoteDataSource: FavoritesDataSource) : FavoritesDataSource {

    companion object {
        private const val KEY_PREF_IS_PNKS_CACHE_DIRTY = "KEY_PREF_IS_PNKS_CACHE_DIRTY"

        @Volatile
        private var instance: FavoritesDataSource? = null

        /**
         * Double-checked locking over the volatile field: the first call builds the repository,
         * and every later call returns that same instance and ignores the sources it is given.
         */
        @JvmStatic
        fun getInstance(localDataSource: FavoritesDataSource, remoteDataSource: FavoritesDataSource): FavoritesDataSource = instance
                ?: synchronized(this) {
                    instance ?: FavoritesRepository(localDataSource, remoteDataSource).also { instance = it }
                }
    }

    /**
     * Defaults to true, so until a remote pnks fetch succeeds the cache counts as dirty and
     * non-forced reads go to the remote source.
     */
    private val isPnksCacheDirty = Preference<Boolean>(Injection.provideSharedPreferences(), KEY_PREF_IS_PNKS_CACHE_DIRTY, true, BooleanAdapter)

    /**
     * A plain field, unlike the pnks flag, so it starts dirty again with each new repository
     * instance; callers read it through isMemoryDataDirty.
     */
    private var isInMemoryCacheDirty = true

    override fun addProducts(headerReferer: String?,
                             queryRef: String?,
                             listId: String?,
                             products: List<Product>,
                             productsIds: List<String>?): Completable {
        // andThen subscribes to the local write only after the remote call completes, so a remote
        // error skips the local update; productsIds is passed only to the remote source.
        return remoteDataSource.addProducts(headerReferer, queryRef, listId, products, productsIds)
                .andThen(localDataSource.addProducts(headerReferer, queryRef, listId, products))
                .also {
                    // also runs while the chain is being built, so the flag is set as soon as this
                    // method returns, whether or not the Completable is ever subscribed or
                    // succeeds.
                    invalidateMemoryDataCache()
                }
    }

    override fun removeProducts(headerReferer: String?,
                                queryRef: String?,
                                listId: String?,
                                products: List<Product>): Completable {
        // Same remote-then-local order as addProducts, with the same immediate setting of the
        // in-memory flag.
        return remoteDataSource.removeProducts(headerReferer, queryRef, listId, products)
                .andThen(localDataSource.removeProducts(headerReferer, queryRef, listId, products))
                .also {
                    invalidateMemoryDataCache()
                }
    }

    override fun getAllProductPnks(forceFromLocal: Boolean): Single<DataSourceResponse<FavoritesPnksResponse>> {
        // A forced local read ignores the dirty flag and has no remote fallback, so local errors
        // reach the caller.
        if (forceFromLocal) {
            return localDataSource.getAllProductPnks()
        }
        return if (isPnksCacheDirty.get().normalize()) {
            getAllProductPnksFromRemote()
        } else {
            // The remote Single is created here as the argument, but it is subscribed only if the
            // local read fails.
            localDataSource.getAllProductPnks()
                    .onErrorResumeNext(getAllProductPnksFromRemote())
        }
    }

    private fun getAllProductPnksFromRemote(): Single<DataSourceResponse<FavoritesPnksResponse>> {
        return remoteDataSource.getAllProductPnks()
                .doOnSuccess {
                    localDataSource.setAllProductPnks(it.data)
                    isPnksCacheDirty.set(false)
                }
    }

    override fun setAllProductPnks(pnks: FavoritesPnksResponse?) {
        localDataSource.setAllProductPnks(pnks)
    }

    /**
     * Makes the next non-forced getAllProductPnks call go to the remote source and refresh the
     * local copy.
     */
    override fun invalidatePnksCache() {
        isPnksCacheDirty.set(true)
    }

    override fun getFavoriteLists(): Single<DataSourceResponse<FavoritesResponse>> {
        // The flag is cleared when the Single is returned, before the request is subscribed or has
        // succeeded.
        return remoteDataSource.getFavoriteLists().also {
            isInMemoryCacheDirty = false
        }
    }
    /**
     * From here on, list operations go only to the remote source and change neither dirty flag.
     */
    override fun addFavoriteList(requestBodyData: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>> {
        return remoteDataSource.addFavoriteList(requestBodyData)
    }
    override fun getFavoriteListById(id: String): Single<DataSourceResponse<AddFavoriteListResponse>> {
        return remoteDataSource.getFavoriteListById(id)
    }
    override fun deleteFavoriteList(id: String): Single<DataSourceResponse<BaseResponseEmag>> {
        return remoteDataSource.deleteFavoriteList(id)
    }

    override fun getProductsFromFavoriteListId(listId: String, pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>> {
        return remoteDataSource.getProductsFromFavoriteListId(listId, pageOffset, pageLimit)
    }

    override fun moveProductsFromFavoriteList(fromFavoriteListId: String, requestBody: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>> {
        return remoteDataSource.moveProductsFromFavoriteList(fromFavoriteListId, requestBody)
    }

    override fun moveFavoriteProducts(request: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>> {
        return remoteDataSource.moveFavoriteProducts(request)
    }

    override fun moveProductsFromFavoriteListV2(requestBody: MoveProductsFromFavoriteListRequestBody): Single<DataSourceResponse<BaseResponseEmag>> {
        return remoteDataSource.moveProductsFromFavoriteListV2(requestBody)
    }

    override fun updateFavoriteList(favoriteListId: String, updatedDataRequestBody: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>> {
        return remoteDataSource.updateFavoriteList(favoriteListId, updatedDataRequestBody)
    }

    override fun getFavoriteListByHash(hash: String, pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<AddFavoriteListResponse>> {
        return remoteDataSource.getFavoriteListByHash(hash, pageOffset, pageLimit)
    }

    override fun getAllFavoritesProducts(pageOffset: Int, pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>> {
        return remoteDataSource.getAllFavoritesProducts(pageOffset, pageLimit)
    }

    override fun isMemoryDataDirty(): Boolean {
        return isInMemoryCacheDirty
    }

    override fun invalidateMemoryDataCache() {
        isInMemoryCacheDirty = true
    }
}
