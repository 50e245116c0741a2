/*
 * Dagger wiring for the campaign data layer. It binds the repository and remote data source
 * interfaces to their implementations, builds the API service against the sapi base URL, and
 * provides the local data source. The local source's cache guard and its data store share one
 * DataStoreHelper.
 */
package ro.calmero.android.data_sdk.innovation.campaign

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.innovation.campaign.local.CampaignLocalDs
import ro.calmero.android.data_sdk.innovation.campaign.local.CampaignLocalDsImpl
import ro.calmero.android.data_sdk.innovation.campaign.local.CampaignLocalDsImpl.Companion.CACHE_KEY_HAS_SEEN_WHEEL
import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignApiService
import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignRemoteDs
import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignRemoteDsImpl

@Module
abstract class CampaignModule {

    /**
     * Consumers ask for CampaignRepository, and Dagger supplies CampaignRepositoryImpl.
     */
    @Binds
    internal abstract fun bindCampaignRepository(campaignRepositoryImpl: CampaignRepositoryImpl): CampaignRepository

    @Binds
    internal abstract fun bindCampaignRemoteDs(campaignRemoteDsImpl: CampaignRemoteDsImpl): CampaignRemoteDs

    companion object {

        @Provides
        internal fun provideCampaignApiService(): CampaignApiService {
            // The base URL is read from DataSdk.config when this provider runs, so the config must
            // be set before the first injection. The provider has no scope, so Dagger calls it
            // again for each injection.
            return ApiServiceBuilder
                .instance
                .create(
                    CampaignApiService::class.java,
                    DataSdk.config.baseUrls.sapi,
                )
        }

        /**
         * Scoped as a singleton, so every consumer reads and writes the same seen flag and cache
         * guard. The guard is keyed by CACHE_KEY_HAS_SEEN_WHEEL and stores its state through the
         * same DataStoreHelper.
         */
        @Provides
        @Singleton
        internal fun provideCampaignRemoteDs(dataStoreHelper: DataStoreHelper): CampaignLocalDs {
            return CampaignLocalDsImpl(
                dataStore = dataStoreHelper,
                cacheGuard = CacheGuardImpl(CACHE_KEY_HAS_SEEN_WHEEL, dataStoreHelper)
            )
        }
    }
}
