/*
 * Fetches all favorite lists from the repository as a Single of DataSourceResponse. The result
 * runs through doChecks with the response and failure checks given to the constructor.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesResponse

class GetFavoritesListsTask(
  private val favoritesRepository: FavoritesDataSource,
  responseChecks: ResponseChecks? = null,
  failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<FavoritesResponse>, Any>(
  responseChecks, failureChecks
) {

  /**
   * The params argument is ignored, so any value, null included, builds the same request.
   */
  override fun buildUseCaseSingle(params: Any?): Single<DataSourceResponse<FavoritesResponse>> {
    return favoritesRepository.getFavoriteLists().doChecks()
  }
}
