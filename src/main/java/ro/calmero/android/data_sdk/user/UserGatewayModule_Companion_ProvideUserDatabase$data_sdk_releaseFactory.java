/*
 * Dagger factory that passes the Context from its provider to the companion's provideUserDatabase
 * on each get(); get() itself keeps no instance between calls.
 */
package ro.calmero.android.data_sdk.user;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the one user database from the application context.
 */
public final class UserGatewayModule_Companion_ProvideUserDatabase$data_sdk_releaseFactory implements Factory<UserGatewayDB> {
  private final Provider<Context> contextProvider;

  private UserGatewayModule_Companion_ProvideUserDatabase$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserGatewayDB get() {
    return provideUserDatabase$data_sdk_release(contextProvider.get());
  }

  /**
   * Dagger wires the factory through create, since the constructor is private.
   */
  public static UserGatewayModule_Companion_ProvideUserDatabase$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new UserGatewayModule_Companion_ProvideUserDatabase$data_sdk_releaseFactory(contextProvider);
  }

  public static UserGatewayDB provideUserDatabase$data_sdk_release(Context context) {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null database
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(UserGatewayModule.Companion.provideUserDatabase$data_sdk_release(context));
  }
}
