/*
 * Dagger factory for AddressLocalDS: get() resolves the DAO and the DataStoreHelper from their
 * providers and passes both, in that order, to the companion's provideAddressLocalDS.
 */
package ro.calmero.android.data_sdk.user.address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.user.address.local.AddressDao;
import ro.calmero.android.data_sdk.user.address.local.AddressLocalDS;

/**
 * Builds the address local source over its DAO, with a cache guard in the shared data store.
 */
public final class AddressModule_Companion_ProvideAddressLocalDS$data_sdk_releaseFactory implements Factory<AddressLocalDS> {
  /**
   * Providers are read only inside get(), so the DAO and the helper are resolved at the moment a
   * local source is built.
   */
  private final Provider<AddressDao> addressDaoProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private AddressModule_Companion_ProvideAddressLocalDS$data_sdk_releaseFactory(Provider<AddressDao> addressDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.addressDaoProvider = addressDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public AddressLocalDS get() {
    return provideAddressLocalDS$data_sdk_release(addressDaoProvider.get(), dataStoreHelperProvider.get());
  }

  public static AddressModule_Companion_ProvideAddressLocalDS$data_sdk_releaseFactory create(Provider<AddressDao> addressDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new AddressModule_Companion_ProvideAddressLocalDS$data_sdk_releaseFactory(addressDaoProvider, dataStoreHelperProvider);
  }

  public static AddressLocalDS provideAddressLocalDS$data_sdk_release(AddressDao addressDao, DataStoreHelper dataStoreHelper) {
    return Preconditions.checkNotNullFromProvides(AddressModule.Companion.provideAddressLocalDS$data_sdk_release(addressDao, dataStoreHelper));
  }
}
