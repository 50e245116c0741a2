/*
 * A Dagger factory that builds the favourites database from the Context its provider supplies,
 * through the module companion's provide method. The factory keeps no instance of its own, so each
 * get runs that method again. Any sharing has to come from how the factory is wrapped.
 */
package ro.calmero.android.data_sdk.favorites;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory implements Factory<FavoritesGatewayDB> {
  private final Provider<Context> contextProvider;

  private FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoritesGatewayDB get() {
    return provideFavoritesDatabase$data_sdk_release(contextProvider.get());
  }

  public static FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory(contextProvider);
  }

  public static FavoritesGatewayDB provideFavoritesDatabase$data_sdk_release(Context context) {
    // A null database is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FavoritesModule.Companion.provideFavoritesDatabase$data_sdk_release(context));
  }
}
