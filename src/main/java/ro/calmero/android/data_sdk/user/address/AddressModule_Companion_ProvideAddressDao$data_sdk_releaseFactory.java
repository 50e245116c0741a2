/*
 * Dagger factory for AddressDao: get() asks dbProvider for the database, which UserGatewayModule
 * scopes as a singleton, then hands it to the companion's provideAddressDao.
 */
package ro.calmero.android.data_sdk.user.address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.user.UserGatewayDB;
import ro.calmero.android.data_sdk.user.address.local.AddressDao;

/**
 * Reads the DAO from the user database on every get().
 */
public final class AddressModule_Companion_ProvideAddressDao$data_sdk_releaseFactory implements Factory<AddressDao> {
  private final Provider<UserGatewayDB> dbProvider;

  private AddressModule_Companion_ProvideAddressDao$data_sdk_releaseFactory(Provider<UserGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AddressDao get() {
    return provideAddressDao$data_sdk_release(dbProvider.get());
  }

  public static AddressModule_Companion_ProvideAddressDao$data_sdk_releaseFactory create(Provider<UserGatewayDB> dbProvider) {
    return new AddressModule_Companion_ProvideAddressDao$data_sdk_releaseFactory(dbProvider);
  }

  /**
   * Throws from checkNotNullFromProvides if provideAddressDao returns null; otherwise the result
   * is the DAO UserGatewayDB_Impl keeps in its Lazy, so repeated gets see the same object.
   */
  public static AddressDao provideAddressDao$data_sdk_release(UserGatewayDB db) {
    return Preconditions.checkNotNullFromProvides(AddressModule.Companion.provideAddressDao$data_sdk_release(db));
  }
}
