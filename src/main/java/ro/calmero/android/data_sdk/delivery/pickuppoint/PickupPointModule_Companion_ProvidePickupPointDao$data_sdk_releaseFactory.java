/*
 * Dagger factory that turns a DeliveryGatewayDB provider into a PickupPointDao through the
 * module's companion method. create() builds a new factory on each call, holding the provider
 * rather than a database. The static provide method can also be called directly with a database in
 * hand. A null DAO from the module fails in checkNotNullFromProvides.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB;
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointDao;

/**
 * Reads the DAO from the delivery database on every get().
 */
public final class PickupPointModule_Companion_ProvidePickupPointDao$data_sdk_releaseFactory implements Factory<PickupPointDao> {
  private final Provider<DeliveryGatewayDB> dbProvider;

  /**
   * Private, so instances come only from create().
   */
  private PickupPointModule_Companion_ProvidePickupPointDao$data_sdk_releaseFactory(Provider<DeliveryGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PickupPointDao get() {
    return providePickupPointDao$data_sdk_release(dbProvider.get());
  }

  public static PickupPointModule_Companion_ProvidePickupPointDao$data_sdk_releaseFactory create(Provider<DeliveryGatewayDB> dbProvider) {
    return new PickupPointModule_Companion_ProvidePickupPointDao$data_sdk_releaseFactory(dbProvider);
  }

  public static PickupPointDao providePickupPointDao$data_sdk_release(DeliveryGatewayDB db) {
    return Preconditions.checkNotNullFromProvides(PickupPointModule.Companion.providePickupPointDao$data_sdk_release(db));
  }
}
