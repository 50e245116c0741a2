/*
 * Dagger factory that builds a CampaignLocalDs by passing the DataStoreHelper from its provider to
 * the module method named provideCampaignRemoteDs. The private constructor means instances come
 * only from create.
 */
package ro.calmero.android.data_sdk.innovation.campaign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.innovation.campaign.local.CampaignLocalDs;

/**
 * Builds the wheel's local source over the shared data store.
 */
public final class CampaignModule_Companion_ProvideCampaignRemoteDs$data_sdk_releaseFactory implements Factory<CampaignLocalDs> {
  /**
   * The helper is held as a Provider, so it is fetched at each get() rather than when the factory
   * is created.
   */
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private CampaignModule_Companion_ProvideCampaignRemoteDs$data_sdk_releaseFactory(Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public CampaignLocalDs get() {
    // Each get() calls the module again, so this factory caches no instance.
    return provideCampaignRemoteDs$data_sdk_release(dataStoreHelperProvider.get());
  }

  public static CampaignModule_Companion_ProvideCampaignRemoteDs$data_sdk_releaseFactory create(Provider<DataStoreHelper> dataStoreHelperProvider) {
    // Returns a new factory on every call, unlike the dependency-free campaign factory with its
    // shared holder.
    return new CampaignModule_Companion_ProvideCampaignRemoteDs$data_sdk_releaseFactory(dataStoreHelperProvider);
  }

  public static CampaignLocalDs provideCampaignRemoteDs$data_sdk_release(DataStoreHelper dataStoreHelper) {
    // A null result throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CampaignModule.Companion.provideCampaignRemoteDs$data_sdk_release(dataStoreHelper));
  }
}
