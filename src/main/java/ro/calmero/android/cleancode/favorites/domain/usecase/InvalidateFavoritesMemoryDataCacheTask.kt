/*
 * Wraps the repository call that drops the in-memory favorites data, and is injectable through its
 * Inject constructor.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import javax.inject.Inject
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource

class InvalidateFavoritesMemoryDataCacheTask @Inject constructor(
  private val favoritesRepository: FavoritesDataSource
) {

  /**
   * Runs synchronously on the caller's thread and returns nothing.
   */
  fun execute() {
    favoritesRepository.invalidateMemoryDataCache()
  }
}
