/*
 * Loads one page of favorite products. Params carries the offset and page size, which go straight
 * to the data source. The response comes back wrapped, with the base class checks applied through
 * doChecks.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingResponse

class GetAllFavoritesProductsTask(
    private val repo: FavoritesDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<FavoritesListingResponse>, GetAllFavoritesProductsTask.Params?>(responseChecks, failureChecks) {

    /**
     * Null params end in IllegalArgumentException before the repository is called. The offset and
     * limit are passed on as given, with no range checks here.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<FavoritesListingResponse>> = requireNotNull(params) { "Params cannot be null" }
        .let {
            repo
                .getAllFavoritesProducts(it.pageOffset, it.pageLimit)
                .doChecks()
        }

    data class Params(val pageOffset: Int, val pageLimit: Int)
}
