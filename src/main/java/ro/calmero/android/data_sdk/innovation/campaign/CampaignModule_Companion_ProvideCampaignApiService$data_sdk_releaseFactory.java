/*
 * Dagger factory that supplies CampaignApiService. Both get() and the static provider call the
 * CampaignModule.Companion provider and reject a null result through checkNotNullFromProvides.
 */
package ro.calmero.android.data_sdk.innovation.campaign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class CampaignModule_Companion_ProvideCampaignApiService$data_sdk_releaseFactory implements Factory<CampaignApiService> {
  @Override
  public CampaignApiService get() {
    return provideCampaignApiService$data_sdk_release();
  }

  public static CampaignModule_Companion_ProvideCampaignApiService$data_sdk_releaseFactory create() {
    // The nested holder class is initialized on first use, so by JVM class-init rules the instance
    // is created lazily, and only once.
    return InstanceHolder.INSTANCE;
  }

  public static CampaignApiService provideCampaignApiService$data_sdk_release() {
    // A null from the module method throws here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(CampaignModule.Companion.provideCampaignApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final CampaignModule_Companion_ProvideCampaignApiService$data_sdk_releaseFactory INSTANCE = new CampaignModule_Companion_ProvideCampaignApiService$data_sdk_releaseFactory();
  }
}
