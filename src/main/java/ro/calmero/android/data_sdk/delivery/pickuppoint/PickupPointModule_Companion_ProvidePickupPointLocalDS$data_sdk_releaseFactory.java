/*
 * Dagger factory for PickupPointLocalDS that stores two providers and resolves both only when
 * get() runs. It then passes the DAO and the data store helper to the module's companion method.
 * The static provide method does the same build from ready instances and rejects a null result
 * through checkNotNullFromProvides. create() returns a fresh factory on each call. Nothing here
 * caches the data source, so any reuse depends on how the providers and the component are scoped.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointDao;
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalDS;

/**
 * Builds the local data source from the DAO and the data store helper.
 */
public final class PickupPointModule_Companion_ProvidePickupPointLocalDS$data_sdk_releaseFactory implements Factory<PickupPointLocalDS> {
  private final Provider<PickupPointDao> pickupPointDaoProvider;
  private final Provider<DataStoreHelper> pickupPointDataStoreHelperProvider;

  private PickupPointModule_Companion_ProvidePickupPointLocalDS$data_sdk_releaseFactory(Provider<PickupPointDao> pickupPointDaoProvider, Provider<DataStoreHelper> pickupPointDataStoreHelperProvider) {
    this.pickupPointDaoProvider = pickupPointDaoProvider;
    this.pickupPointDataStoreHelperProvider = pickupPointDataStoreHelperProvider;
  }

  @Override
  public PickupPointLocalDS get() {
    // Both providers are asked on every call, DAO first, then the helper.
    return providePickupPointLocalDS$data_sdk_release(pickupPointDaoProvider.get(), pickupPointDataStoreHelperProvider.get());
  }

  public static PickupPointModule_Companion_ProvidePickupPointLocalDS$data_sdk_releaseFactory create(Provider<PickupPointDao> pickupPointDaoProvider, Provider<DataStoreHelper> pickupPointDataStoreHelperProvider) {
    return new PickupPointModule_Companion_ProvidePickupPointLocalDS$data_sdk_releaseFactory(pickupPointDaoProvider, pickupPointDataStoreHelperProvider);
  }

  public static PickupPointLocalDS providePickupPointLocalDS$data_sdk_release(PickupPointDao pickupPointDao, DataStoreHelper pickupPointDataStoreHelper) {
    return Preconditions.checkNotNullFromProvides(PickupPointModule.Companion.providePickupPointLocalDS$data_sdk_release(pickupPointDao, pickupPointDataStoreHelper));
  }
}
