/*
 * Moves favorite-list products through one of two data source calls, chosen by which Params
 * subtype the caller passes. The resulting Single then goes through the response and failure
 * checks handed to the base use case.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveProductsFromFavoriteListRequestBody
import ro.calmero.android.responses.BaseResponseEmag

class MoveProductsToFavoriteListsTask(
    private val favoritesDataSource: FavoritesDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<BaseResponseEmag>, MoveProductsToFavoriteListsTask.Params>(responseChecks, failureChecks) {

    /**
     * Sealed set of request shapes. Old carries the source list id apart from its body, while New
     * has only a body, so the when below covers every case without an else branch.
     */
    sealed class Params {
        data class New(val requestBody: MoveProductsFromFavoriteListRequestBody) : Params()
        data class Old(val fromFavoriteListId: String, val requestBody: MoveFavoritesProductsRequestBody) : Params()
    }

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<BaseResponseEmag>> {
        // Null params throw IllegalArgumentException right here. After this call params is
        // smart-cast to non-null for the when.
        requireNotNull(params) { "Params cannot be null" }
        // Both branches yield a Single, so doChecks is applied once to whichever call was picked.
        return when (params) {
            is MoveProductsToFavoriteListsTask.Params.Old -> {
                favoritesDataSource.moveProductsFromFavoriteList(params.fromFavoriteListId, params.requestBody)
            }
            is MoveProductsToFavoriteListsTask.Params.New -> {
                favoritesDataSource.moveProductsFromFavoriteListV2(params.requestBody)
            }
        }.doChecks()
    }
}
