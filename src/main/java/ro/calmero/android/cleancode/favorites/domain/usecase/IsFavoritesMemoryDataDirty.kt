/*
 * Reports synchronously whether the repository marks its in-memory favorites data as dirty.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource

class IsFavoritesMemoryDataDirty(private val repo: FavoritesDataSource) {

  fun execute(): Boolean = repo.isMemoryDataDirty()
}
