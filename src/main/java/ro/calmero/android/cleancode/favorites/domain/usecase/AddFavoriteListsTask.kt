/*
 * Creates a favorites list. The caller wraps the request body in Params and the data source sends
 * it. The resulting Single then goes through the base class doChecks before subscribers see it.
 * The optional response and failure checks are handed straight to the base class.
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

class AddFavoriteListsTask(
    private val favoritesDataSource: FavoritesDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<AddFavoriteListResponse>, AddFavoriteListsTask.Params?>(
    responseChecks, failureChecks
) {

    /**
     * Null params fail with IllegalArgumentException from requireNotNull before any request is
     * built. Otherwise the body is passed unchanged to the data source.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddFavoriteListResponse>> =
        requireNotNull(params) { "Params cannot be null" }.let {
            favoritesDataSource.addFavoriteList(it.requestBodyBody)
                .doChecks()
        }

    data class Params(val requestBodyBody: AddFavoriteListRequestBody)
}
