/*
 * Dagger factory for the locality DAO: create stores the database provider, and each get() fetches
 * the database and passes it to the module's companion function.
 */
package ro.calmero.android.data_sdk.delivery.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB;
import ro.calmero.android.data_sdk.delivery.location.local.LocalityDao;

/**
 * Reads the DAO from the delivery database on every get().
 */
public final class LocationModule_Companion_ProvideLocalityDao$data_sdk_releaseFactory implements Factory<LocalityDao> {
  private final Provider<DeliveryGatewayDB> dbProvider;

  private LocationModule_Companion_ProvideLocalityDao$data_sdk_releaseFactory(Provider<DeliveryGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LocalityDao get() {
    return provideLocalityDao$data_sdk_release(dbProvider.get());
  }

  public static LocationModule_Companion_ProvideLocalityDao$data_sdk_releaseFactory create(Provider<DeliveryGatewayDB> dbProvider) {
    return new LocationModule_Companion_ProvideLocalityDao$data_sdk_releaseFactory(dbProvider);
  }

  /**
   * Callable without a factory instance when the database is already in hand.
   */
  public static LocalityDao provideLocalityDao$data_sdk_release(DeliveryGatewayDB db) {
    // Throws if the database returns null, rather than passing null on.
    return Preconditions.checkNotNullFromProvides(LocationModule.Companion.provideLocalityDao$data_sdk_release(db));
  }
}
