/*
 * Sends an updated body for one favorite list id to the data source and applies the inherited
 * checks to the returned Single.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse

class UpdateFavoriteListsTask(
        private val favoritesDataSource: FavoritesDataSource,
        responseChecks: ResponseChecks? = null,
        failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<AddFavoriteListResponse>, UpdateFavoriteListsTask.Params>(responseChecks, failureChecks) {

    data class Params(val favoriteListId: String, val updatedDataRequestBody: AddFavoriteListRequestBody)

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddFavoriteListResponse>> {
        /**
         * The let block always returns a Single, so the elvis fires only when params is null. A
         * missing argument then throws synchronously inside this call rather than coming out as a
         * Single error.
         */
        return params?.let {
            favoritesDataSource
                    .updateFavoriteList(it.favoriteListId, it.updatedDataRequestBody)
                    .doChecks()
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}
