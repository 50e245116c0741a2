/*
 * Builds the favorites memory-cache invalidation task by drawing its single data-source dependency
 * from a Dagger provider.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InvalidateFavoritesMemoryDataCacheTask_Factory implements Factory<InvalidateFavoritesMemoryDataCacheTask> {
  // Typed as FavoritesDataSource although named as a repository. The object the provider returns
  // is passed to the task unchanged.
  private final Provider<FavoritesDataSource> favoritesRepositoryProvider;

  private InvalidateFavoritesMemoryDataCacheTask_Factory(
      Provider<FavoritesDataSource> favoritesRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  // Calls the provider on every get(), so each result is a new task. The data source it wraps is
  // shared only if the provider itself returns the same object each time.
  @Override
  public InvalidateFavoritesMemoryDataCacheTask get() {
    return newInstance(favoritesRepositoryProvider.get());
  }

  public static InvalidateFavoritesMemoryDataCacheTask_Factory create(
      Provider<FavoritesDataSource> favoritesRepositoryProvider) {
    return new InvalidateFavoritesMemoryDataCacheTask_Factory(favoritesRepositoryProvider);
  }

  // Lets callers build the task with a data source they already hold, bypassing the provider.
  public static InvalidateFavoritesMemoryDataCacheTask newInstance(
      FavoritesDataSource favoritesRepository) {
    return new InvalidateFavoritesMemoryDataCacheTask(favoritesRepository);
  }
}
