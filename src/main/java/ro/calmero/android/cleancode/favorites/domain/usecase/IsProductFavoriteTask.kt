/*
 * Answers whether a product pnk is among the repository's favorite product pnks, as a Single of
 * Boolean. No response or failure checks are passed to the base class.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource

class IsProductFavoriteTask(
  private val repo: FavoritesDataSource
) : SingleUseCaseWithChecks<Boolean, IsProductFavoriteTask.Params>() {

  data class Params(val pnk: String)

  override fun buildUseCaseSingle(params: Params?): Single<Boolean> =
    params?.let { param ->
      repo.getAllProductPnks().map {
        // A null data or items level counts as an empty list and gives false; for example, pnk "B"
        // with items [A, B] gives true.
        it.data?.data?.items.orEmpty().contains(param.pnk)
      }
    } ?: throw IllegalArgumentException("Params cannot be null")
}
