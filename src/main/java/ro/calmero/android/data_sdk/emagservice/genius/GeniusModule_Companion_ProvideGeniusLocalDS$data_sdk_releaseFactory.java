/*
 * A Dagger factory for the Genius local source. On each get it pulls a DataStoreHelper and
 * SharedPreferences from their providers and passes both to the module companion's provide method.
 * create stores the two providers once. The static provide method serves callers that already hold
 * both dependencies.
 */
package ro.calmero.android.data_sdk.emagservice.genius;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.emagservice.genius.local.GeniusLocalDS;

/**
 * Builds the Genius local source from the shared data store and preferences.
 */
public final class GeniusModule_Companion_ProvideGeniusLocalDS$data_sdk_releaseFactory implements Factory<GeniusLocalDS> {
  private final Provider<DataStoreHelper> dataStoreHelperProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private GeniusModule_Companion_ProvideGeniusLocalDS$data_sdk_releaseFactory(Provider<DataStoreHelper> dataStoreHelperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GeniusLocalDS get() {
    // This factory caches nothing, so every get asks both providers again and builds a new local
    // source.
    return provideGeniusLocalDS$data_sdk_release(dataStoreHelperProvider.get(), sharedPreferencesProvider.get());
  }

  public static GeniusModule_Companion_ProvideGeniusLocalDS$data_sdk_releaseFactory create(Provider<DataStoreHelper> dataStoreHelperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GeniusModule_Companion_ProvideGeniusLocalDS$data_sdk_releaseFactory(dataStoreHelperProvider, sharedPreferencesProvider);
  }

  public static GeniusLocalDS provideGeniusLocalDS$data_sdk_release(DataStoreHelper dataStoreHelper, SharedPreferences sharedPreferences) {
    // If the module method returns null, it fails here with a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(GeniusModule.Companion.provideGeniusLocalDS$data_sdk_release(dataStoreHelper, sharedPreferences));
  }
}
