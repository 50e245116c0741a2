/*
 * Dagger factory for the user's typed DataStore. It holds a provider of the application context
 * and on get() passes that context to the module, which creates a DataStore over
 * user_local_entity.json.
 */
package ro.calmero.android.data_sdk.user.user;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreProtoHelper;
import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntity;

/**
 * Builds the typed store of the logged-in user from the application context.
 */
public final class UserModule_Companion_ProvideUserLocalDataStore$data_sdk_releaseFactory implements Factory<DataStoreProtoHelper<UserLocalEntity>> {
  private final Provider<Context> contextProvider;

  private UserModule_Companion_ProvideUserLocalDataStore$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call runs the module's creation again without caching, so one store per file relies
   * entirely on the singleton scope.
   */
  @Override
  public DataStoreProtoHelper<UserLocalEntity> get() {
    return provideUserLocalDataStore$data_sdk_release(contextProvider.get());
  }

  public static UserModule_Companion_ProvideUserLocalDataStore$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new UserModule_Companion_ProvideUserLocalDataStore$data_sdk_releaseFactory(contextProvider);
  }

  public static DataStoreProtoHelper<UserLocalEntity> provideUserLocalDataStore$data_sdk_release(Context context) {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideUserLocalDataStore$data_sdk_release(context));
  }
}
