/*
 * A Dagger factory that gets the favourites database from its provider on each get and asks the
 * module companion for that database's DAO. create wraps the provider once. The static method
 * serves callers that already hold the database.
 */
package ro.calmero.android.data_sdk.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.favorites.local.FavoritesDao;

public final class FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory implements Factory<FavoritesDao> {
  private final Provider<FavoritesGatewayDB> dbProvider;

  private FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory(Provider<FavoritesGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FavoritesDao get() {
    return provideFavoritesDao$data_sdk_release(dbProvider.get());
  }

  public static FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory create(Provider<FavoritesGatewayDB> dbProvider) {
    return new FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory(dbProvider);
  }

  public static FavoritesDao provideFavoritesDao$data_sdk_release(FavoritesGatewayDB db) {
    // A null DAO from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FavoritesModule.Companion.provideFavoritesDao$data_sdk_release(db));
  }
}
