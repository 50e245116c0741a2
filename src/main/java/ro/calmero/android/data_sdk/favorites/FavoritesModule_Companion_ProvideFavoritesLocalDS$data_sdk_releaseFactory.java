/*
 * A Dagger factory for the favourites local source, which needs the DAO and the data store helper.
 * Each get asks both providers in turn and passes the results to the module companion. If those
 * providers are not scoped, the database and DAO factories run again. create stores the providers,
 * and the static provide method bypasses them.
 */
package ro.calmero.android.data_sdk.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.favorites.local.FavoritesDao;
import ro.calmero.android.data_sdk.favorites.local.FavoritesLocalDS;

public final class FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory implements Factory<FavoritesLocalDS> {
  private final Provider<FavoritesDao> favoritesDaoProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory(Provider<FavoritesDao> favoritesDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public FavoritesLocalDS get() {
    return provideFavoritesLocalDS$data_sdk_release(favoritesDaoProvider.get(), dataStoreHelperProvider.get());
  }

  public static FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory create(Provider<FavoritesDao> favoritesDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory(favoritesDaoProvider, dataStoreHelperProvider);
  }

  public static FavoritesLocalDS provideFavoritesLocalDS$data_sdk_release(FavoritesDao favoritesDao, DataStoreHelper dataStoreHelper) {
    // A null from the module is rejected here with a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(FavoritesModule.Companion.provideFavoritesLocalDS$data_sdk_release(favoritesDao, dataStoreHelper));
  }
}
