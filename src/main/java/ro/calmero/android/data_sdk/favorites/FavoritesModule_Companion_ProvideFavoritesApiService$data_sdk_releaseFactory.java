/*
 * A Dagger factory for the favourites API service with no inputs. Every get calls the module
 * companion's provide method, and create hands out one shared factory held in a lazily loaded
 * holder class.
 */
package ro.calmero.android.data_sdk.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.favorites.remote.FavoritesApiService;

public final class FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory implements Factory<FavoritesApiService> {
  @Override
  public FavoritesApiService get() {
    return provideFavoritesApiService$data_sdk_release();
  }

  public static FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesApiService provideFavoritesApiService$data_sdk_release() {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FavoritesModule.Companion.provideFavoritesApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory INSTANCE = new FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory();
  }
}
