/*
 * Dagger factory for the location local source. It holds six providers, one DAO and one
 * DataStoreHelper per data kind, in locality, region, postal-code order. On each get() it pulls
 * one value from each and hands them to the module function, which pairs every DAO with a cache
 * guard. The factory caches nothing, so each get() yields a new LocationLocalDsImpl.
 */
package ro.calmero.android.data_sdk.delivery.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.delivery.location.local.LocalityDao;
import ro.calmero.android.data_sdk.delivery.location.local.LocationLocalDS;
import ro.calmero.android.data_sdk.delivery.location.local.PostalCodeDao;
import ro.calmero.android.data_sdk.delivery.location.local.RegionDao;

/**
 * Builds the local data source from the three DAOs, each with its own cache guard.
 */
public final class LocationModule_Companion_ProvideLocationLocalDS$data_sdk_releaseFactory implements Factory<LocationLocalDS> {
  private final Provider<LocalityDao> localityDaoProvider;
  /**
   * The three helper providers share one type, so a swap among them compiles; position alone
   * decides which DAO's guard gets which helper.
   */
  private final Provider<DataStoreHelper> localityDataStoreHelperProvider;
  private final Provider<RegionDao> regionDaoProvider;
  private final Provider<DataStoreHelper> regionDataStoreHelperProvider;
  private final Provider<PostalCodeDao> postalCodeDaoProvider;
  private final Provider<DataStoreHelper> postalCodeDataStoreHelperProvider;

  /**
   * Parameter order must match the module function: locality, region, postal code, each DAO
   * followed by its helper.
   */
  private LocationModule_Companion_ProvideLocationLocalDS$data_sdk_releaseFactory(Provider<LocalityDao> localityDaoProvider, Provider<DataStoreHelper> localityDataStoreHelperProvider, Provider<RegionDao> regionDaoProvider, Provider<DataStoreHelper> regionDataStoreHelperProvider, Provider<PostalCodeDao> postalCodeDaoProvider, Provider<DataStoreHelper> postalCodeDataStoreHelperProvider) {
    this.localityDaoProvider = localityDaoProvider;
    this.localityDataStoreHelperProvider = localityDataStoreHelperProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.regionDataStoreHelperProvider = regionDataStoreHelperProvider;
    this.postalCodeDaoProvider = postalCodeDaoProvider;
    this.postalCodeDataStoreHelperProvider = postalCodeDataStoreHelperProvider;
  }

  @Override
  public LocationLocalDS get() {
    // Each provider is asked once per call, in field order.
    return provideLocationLocalDS$data_sdk_release(localityDaoProvider.get(), localityDataStoreHelperProvider.get(), regionDaoProvider.get(), regionDataStoreHelperProvider.get(), postalCodeDaoProvider.get(), postalCodeDataStoreHelperProvider.get());
  }

  public static LocationModule_Companion_ProvideLocationLocalDS$data_sdk_releaseFactory create(Provider<LocalityDao> localityDaoProvider, Provider<DataStoreHelper> localityDataStoreHelperProvider, Provider<RegionDao> regionDaoProvider, Provider<DataStoreHelper> regionDataStoreHelperProvider, Provider<PostalCodeDao> postalCodeDaoProvider, Provider<DataStoreHelper> postalCodeDataStoreHelperProvider) {
    return new LocationModule_Companion_ProvideLocationLocalDS$data_sdk_releaseFactory(localityDaoProvider, localityDataStoreHelperProvider, regionDaoProvider, regionDataStoreHelperProvider, postalCodeDaoProvider, postalCodeDataStoreHelperProvider);
  }

  /**
   * Static, so the source can be built from values already in hand, without a factory instance.
   */
  public static LocationLocalDS provideLocationLocalDS$data_sdk_release(LocalityDao localityDao, DataStoreHelper localityDataStoreHelper, RegionDao regionDao, DataStoreHelper regionDataStoreHelper, PostalCodeDao postalCodeDao, DataStoreHelper postalCodeDataStoreHelper) {
    // Throws rather than letting a null local source into the graph.
    return Preconditions.checkNotNullFromProvides(LocationModule.Companion.provideLocationLocalDS$data_sdk_release(localityDao, localityDataStoreHelper, regionDao, regionDataStoreHelper, postalCodeDao, postalCodeDataStoreHelper));
  }
}
