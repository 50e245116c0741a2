/*
 * Dagger factory that hands out a RegionDao taken from the delivery database. get() pulls the
 * DeliveryGatewayDB from its provider and passes it to the static helper, which calls the module's
 * companion method and rejects a null result. Instances come only from create(), because the
 * constructor is private.
 */
package ro.calmero.android.data_sdk.delivery.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB;
import ro.calmero.android.data_sdk.delivery.location.local.RegionDao;

/**
 * Reads the DAO from the delivery database on every get().
 */
public final class LocationModule_Companion_ProvideRegionDao$data_sdk_releaseFactory implements Factory<RegionDao> {
  private final Provider<DeliveryGatewayDB> dbProvider;

  private LocationModule_Companion_ProvideRegionDao$data_sdk_releaseFactory(Provider<DeliveryGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RegionDao get() {
    return provideRegionDao$data_sdk_release(dbProvider.get());
  }

  public static LocationModule_Companion_ProvideRegionDao$data_sdk_releaseFactory create(Provider<DeliveryGatewayDB> dbProvider) {
    return new LocationModule_Companion_ProvideRegionDao$data_sdk_releaseFactory(dbProvider);
  }

  public static RegionDao provideRegionDao$data_sdk_release(DeliveryGatewayDB db) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller ever
    // receives a null DAO.
    return Preconditions.checkNotNullFromProvides(LocationModule.Companion.provideRegionDao$data_sdk_release(db));
  }
}
