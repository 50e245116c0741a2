/*
 * Dagger factory for DiscountLocalDS. Each get() takes a DataStoreHelper and a SharedPreferences
 * from their providers and hands both to the DiscountModule companion's provider method.
 */
package ro.calmero.android.data_sdk.innovation.discount;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.innovation.discount.local.DiscountLocalDS;

/**
 * Builds the discount store from the shared data store and preferences.
 */
public final class DiscountModule_Companion_ProvideDiscountLocalDS$data_sdk_releaseFactory implements Factory<DiscountLocalDS> {
  /**
   * Both dependencies are held as Provider fields and are asked for at every get(), not when the
   * factory is created.
   */
  private final Provider<DataStoreHelper> dataStoreHelperProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private DiscountModule_Companion_ProvideDiscountLocalDS$data_sdk_releaseFactory(Provider<DataStoreHelper> dataStoreHelperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DiscountLocalDS get() {
    // The argument order must match the static provider's parameters: data store first, then
    // preferences.
    return provideDiscountLocalDS$data_sdk_release(dataStoreHelperProvider.get(), sharedPreferencesProvider.get());
  }

  public static DiscountModule_Companion_ProvideDiscountLocalDS$data_sdk_releaseFactory create(Provider<DataStoreHelper> dataStoreHelperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Returns a new factory on every call, unlike the dependency-free campaign factory with its
    // shared holder.
    return new DiscountModule_Companion_ProvideDiscountLocalDS$data_sdk_releaseFactory(dataStoreHelperProvider, sharedPreferencesProvider);
  }

  public static DiscountLocalDS provideDiscountLocalDS$data_sdk_release(DataStoreHelper dataStoreHelper, SharedPreferences sharedPreferences) {
    // A null from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DiscountModule.Companion.provideDiscountLocalDS$data_sdk_release(dataStoreHelper, sharedPreferences));
  }
}
