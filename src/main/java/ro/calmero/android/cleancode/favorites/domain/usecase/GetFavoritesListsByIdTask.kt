/*
 * Loads one favorite list by its id and returns it as a Single of DataSourceResponse. Params
 * carries only the list id, which is handed to the repository. The repository's Single is routed
 * through doChecks with the checks passed to the base class constructor.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse

class GetFavoritesListsByIdTask(
  private val favoritesRepository: FavoritesDataSource,
  responseChecks: ResponseChecks? = null,
  failureChecks: FailureChecks? = null
) :
  SingleUseCaseWithChecks<DataSourceResponse<AddFavoriteListResponse>, GetFavoritesListsByIdTask.Params>(
    responseChecks,
    failureChecks
  ) {

  /**
   * Null params throws IllegalArgumentException at build time instead of emitting an error, so the
   * repository is never called.
   */
  override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AddFavoriteListResponse>> {
    return params?.let { favoritesRepository.getFavoriteListById(it.favListId).doChecks() }
      ?: throw IllegalArgumentException("Params cannot be null")
  }

  data class Params(val favListId: String)
}
