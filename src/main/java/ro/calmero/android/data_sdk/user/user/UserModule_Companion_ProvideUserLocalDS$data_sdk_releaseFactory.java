/*
 * Dagger factory for the user local source. It keeps providers for the typed user store and the
 * shared DataStoreHelper, and on get() resolves both and passes them to the module, which wraps
 * the helper in a user cache guard. Every get() builds a fresh local source, so sharing comes only
 * from the singleton scope the module declares.
 */
package ro.calmero.android.data_sdk.user.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.core.datastore.DataStoreProtoHelper;
import ro.calmero.android.data_sdk.user.user.local.UserLocalDS;
import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntity;

/**
 * Builds the user's local source over its typed store, with a cache guard in the shared data store.
 */
public final class UserModule_Companion_ProvideUserLocalDS$data_sdk_releaseFactory implements Factory<UserLocalDS> {
  /**
   * Providers, not values, so the store and the helper are resolved only when a local source is
   * requested.
   */
  private final Provider<DataStoreProtoHelper<UserLocalEntity>> dataStoreProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private UserModule_Companion_ProvideUserLocalDS$data_sdk_releaseFactory(Provider<DataStoreProtoHelper<UserLocalEntity>> dataStoreProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public UserLocalDS get() {
    return provideUserLocalDS$data_sdk_release(dataStoreProvider.get(), dataStoreHelperProvider.get());
  }

  public static UserModule_Companion_ProvideUserLocalDS$data_sdk_releaseFactory create(Provider<DataStoreProtoHelper<UserLocalEntity>> dataStoreProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new UserModule_Companion_ProvideUserLocalDS$data_sdk_releaseFactory(dataStoreProvider, dataStoreHelperProvider);
  }

  /**
   * A null from the module becomes an exception, because the binding is declared non-null.
   */
  public static UserLocalDS provideUserLocalDS$data_sdk_release(DataStoreProtoHelper<UserLocalEntity> dataStore, DataStoreHelper dataStoreHelper) {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideUserLocalDS$data_sdk_release(dataStore, dataStoreHelper));
  }
}
