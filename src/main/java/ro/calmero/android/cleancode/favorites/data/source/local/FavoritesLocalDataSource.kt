/*
 * Serves favorite products from a local cache of product part number keys (pnks), reached through
 * FavoritesGatewayApi. Only adding, removing, reading and replacing cached pnks are implemented;
 * the other FavoritesDataSource operations throw IllegalAccessError. A single instance is created
 * lazily through the companion's getInstance. Add and remove return cold Completables whose
 * gateway call runs only on subscription, while setAllProductPnks subscribes by itself and does
 * not report its outcome.
 */
package ro.calmero.android.cleancode.favorites.data.source.local

import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveProductsFromFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesPnksData
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesPnksResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesResponse
import ro.calmero.android.data_sdk.favorites.FavoritesGatewayApi
import ro.calmero.android.data_sdk.favorites.domain.AddProductsToFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.AddRemoveProductsToFavoritesRequestBody
import ro.calmero.android.data_sdk.favorites.domain.GetAllProductsPnkRequest
import ro.calmero.android.data_sdk.favorites.domain.RemoveProductsFromFavoriteRequest
import ro.calmero.android.data_sdk.favorites.domain.SetAllProductsPnkRequest
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

/**
 * The constructor is private, so getInstance is the only way to obtain an instance.
 */
class FavoritesLocalDataSource private constructor(
       internal val favoritesGatewayApi: FavoritesGatewayApi)
    : FavoritesDataSource {

    companion object {
        /**
         * Volatile makes an instance written inside the synchronized block visible to threads that
         * take the unlocked fast path in getInstance.
         */
        @Volatile
        private var instance: FavoritesDataSource? = null

        @JvmStatic
        internal fun getInstance(favoritesGatewayApi: FavoritesGatewayApi): FavoritesDataSource {
            // Double-checked locking: the unlocked read returns an existing instance at once, and
            // the re-read under the lock stops two racing first callers from each building one.
            // After the first call, any favoritesGatewayApi passed in is ignored.
            return instance ?: synchronized(this) {
                instance
                ?: FavoritesLocalDataSource(favoritesGatewayApi).also { instance = it }
            }
        }
    }

    override fun getFavoriteLists(): Single<DataSourceResponse<FavoritesResponse>> {
        // The error is thrown when the method is invoked, before any Single exists, so it reaches
        // the caller as an exception at the call site rather than through onError.
        throw IllegalAccessError("Not available on local")
    }

    override fun addFavoriteList(requestBodyData: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun getFavoriteListById(id: String): Single<DataSourceResponse<AddFavoriteListResponse>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun deleteFavoriteList(id: String): Single<DataSourceResponse<BaseResponseEmag>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun getProductsFromFavoriteListId(listId: String,
                                               pageOffset: Int,
                                               pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun moveProductsFromFavoriteList(fromFavoriteListId: String,
                                              requestBody: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun moveProductsFromFavoriteListV2(requestBody: MoveProductsFromFavoriteListRequestBody): Single<DataSourceResponse<BaseResponseEmag>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun moveFavoriteProducts(request: MoveFavoritesProductsRequestBody): Single<DataSourceResponse<BaseResponseEmag>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun updateFavoriteList(favoriteListId: String,
                                    updatedDataRequestBody: AddFavoriteListRequestBody): Single<DataSourceResponse<AddFavoriteListResponse>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun getFavoriteListByHash(hash: String,
                                       pageOffset: Int,
                                       pageLimit: Int): Single<DataSourceResponse<AddFavoriteListResponse>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun addProducts(headerReferer: String?,
                             queryRef: String?,
                             listId: String?,
                             products: List<Product>,
                             productsIds: List<String>?): Completable {
        // Only each product's partNumberKey reaches the gateway; headerReferer, queryRef, listId
        // and productsIds do not change the request. For example, two products yield a pnks list
        // of two keys, sent with an empty request body list.
        return rxCompletable {
            favoritesGatewayApi.updateProductsPnkCache(AddProductsToFavoriteRequest(
                    pnks = products.map { it.partNumberKey },
                    requestBody = AddRemoveProductsToFavoritesRequestBody(emptyList())))
        }
    }

    override fun removeProducts(headerReferer: String?,
                                queryRef: String?,
                                listId: String?,
                                products: List<Product>): Completable {
        return rxCompletable {
            // Builds the same shape of request as addProducts, but as a
            // RemoveProductsFromFavoriteRequest; the request type, not the payload, tells the
            // gateway to remove rather than add.
            favoritesGatewayApi.updateProductsPnkCache(RemoveProductsFromFavoriteRequest(
                    pnks = products.map { it.partNumberKey },
                    requestBody = AddRemoveProductsToFavoritesRequestBody(emptyList())))
        }
    }

    override fun getAllFavoritesProducts(pageOffset: Int,
                                         pageLimit: Int): Single<DataSourceResponse<FavoritesListingResponse>> {
        throw IllegalAccessError("Not available on local")
    }

    override fun getAllProductPnks(forceFromLocal: Boolean): Single<DataSourceResponse<FavoritesPnksResponse>> {
        // getOrNull turns a failed gateway result into null, so a failure, any missing nested
        // field, or an empty items list all end in the thrown Exception, which rxSingle delivers
        // as onError. An items list of three entries instead yields three pnks, wrapped and tagged
        // as LOCAL.
        return rxSingle {
            val response = favoritesGatewayApi.getAllProductsPnk(
                    GetAllProductsPnkRequest()).getOrNull()
            val pnks = response?.data?.data?.items?.map { it.pnk }
            if (pnks.isNullOrEmpty()) {
                throw Exception("Data is null or empty")
            } else {
                DataSourceResponse(FavoritesPnksResponse(FavoritesPnksData(pnks)),
                        DataSourceResponse.DataSourceType.LOCAL)
            }
        }
    }

    override fun setAllProductPnks(pnks: FavoritesPnksResponse?) {
        // The block is subscribed right away with empty handlers, so errors are discarded and the
        // caller cannot wait for the write to finish. A null argument, or null data or items,
        // sends an empty list; otherwise the items are copied into a new ArrayList for the
        // request.
        rxCompletable {
            favoritesGatewayApi.updateProductsPnkCache(SetAllProductsPnkRequest(
                    pnks = ArrayList(pnks?.data?.items ?: emptyList())))
        }.subscribe({}, {})
    }

    /**
     * Memory-cache checks and invalidation are not handled here and throw at the call site like
     * the other unsupported operations.
     */
    override fun isMemoryDataDirty(): Boolean {
        throw IllegalAccessError("Not available on local")
    }

    override fun invalidateMemoryDataCache() {
        throw IllegalAccessError("Not available on local")
    }

    override fun invalidatePnksCache() {
        throw IllegalAccessError("Not available on local")
    }


}
