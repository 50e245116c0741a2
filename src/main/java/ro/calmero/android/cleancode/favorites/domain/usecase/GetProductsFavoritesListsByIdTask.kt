/*
 * Retrieves the products held in one favorite list, paged by offset and limit, as a Single of
 * DataSourceResponse. Params supplies the list id and paging values, which go unchanged to the
 * repository. doChecks then applies the checks passed to the base class.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingResponse

class GetProductsFavoritesListsByIdTask(
  private val favoritesRepository: FavoritesDataSource,
  responseChecks: ResponseChecks? = null,
  failureChecks: FailureChecks? = null
) :
  SingleUseCaseWithChecks<DataSourceResponse<FavoritesListingResponse>, GetProductsFavoritesListsByIdTask.Params>(
    responseChecks,
    failureChecks
  ) {

  /**
   * Throws IllegalArgumentException synchronously when params is null, so no repository call is
   * made.
   */
  override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<FavoritesListingResponse>> {
    return params?.let {
      favoritesRepository.getProductsFromFavoriteListId(
        it.favListId,
        it.pageOffset,
        it.pageLimit
      ).doChecks()
    } ?: throw IllegalArgumentException("Params cannot be null")
  }

  /**
   * Omitted paging values default to 0; for example, Params("42") asks the repository for list
   * "42" with offset 0 and limit 0.
   */
  data class Params(val favListId: String, val pageOffset: Int = 0, val pageLimit: Int = 0)
}
