/*
 * Clears the repository's cached product pnks and returns a Completable that completes at once.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource

class InvalidateFavoriteProductPnksTask(
  private val repo: FavoritesDataSource
) : CompletableUseCase<Any>() {
  /**
   * The invalidation runs inside also while the Completable is being built, not when it is
   * subscribed to; params is ignored.
   */
  override fun buildUseCaseCompletable(params: Any?): Completable =
    Completable.complete()
      .also { repo.invalidatePnksCache() }
}
