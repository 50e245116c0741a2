/*
 * Fetches the favorite lists that match a hash, one page at a time, as a Single of
 * DataSourceResponse. The hash and paging values from Params go straight to the repository. The
 * repository's Single then passes through doChecks, which the base class runs with the response
 * and failure checks given to this constructor.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse

class GetFavoritesListsByHashTask(
  private val favoritesRepository: FavoritesDataSource,
  responseChecks: ResponseChecks? = null,
  failureChecks: FailureChecks? = null
) :
  SingleUseCaseWithChecks<DataSourceResponse<AddFavoriteListResponse>, GetFavoritesListsByHashTask.Params>(
    responseChecks,
    failureChecks
  ) {

  /**
   * A null params throws IllegalArgumentException synchronously, before any Single exists. Callers
   * therefore get the error when the use case is built, not as an onError.
   */
  override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddFavoriteListResponse>> {
    return params?.let {
      favoritesRepository.getFavoriteListByHash(
        it.hash,
        it.pageOffset,
        it.pageLimit
      ).doChecks()
    } ?: throw IllegalArgumentException("Params cannot be null")
  }

  /**
   * pageOffset and pageLimit default to 0 and are forwarded unchanged; this class gives 0 no other
   * meaning.
   */
  data class Params(val hash: String, val pageOffset: Int = 0, val pageLimit: Int = 0)
}
