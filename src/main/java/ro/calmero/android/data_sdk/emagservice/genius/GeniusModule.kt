/*
 * Dagger wiring for the genius package. It binds the repository and remote data source interfaces
 * to their implementations, and provides the API service and the local data source. The API
 * service has no scope, so each injection gets a newly created one. The local data source is a
 * singleton, shared within the component.
 */
package ro.calmero.android.data_sdk.emagservice.genius

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.emagservice.genius.local.GeniusLocalDS
import ro.calmero.android.data_sdk.emagservice.genius.local.GeniusLocalDsImpl
import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusApiService
import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusRemoteDS
import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusRemoteDsImpl

@Module
abstract class GeniusModule {

    @Binds
    internal abstract fun bindGeniusRepository(repository: GeniusRepositoryImpl): GeniusRepository

    @Binds
    internal abstract fun bindGeniusRemoteDS(remoteDS: GeniusRemoteDsImpl): GeniusRemoteDS

    companion object {
        /**
         * Built against the mapi base URL from DataSdk.config, which is read again at each call.
         */
        @Provides
        internal fun provideGeniusApiService(): GeniusApiService =
            ApiServiceBuilder.instance.create(GeniusApiService::class.java, DataSdk.config.baseUrls.mapi)

        @Provides
        @Singleton
        internal fun provideGeniusLocalDS(
            dataStoreHelper: DataStoreHelper,
            sharedPreferences: SharedPreferences,
        ): GeniusLocalDS = GeniusLocalDsImpl(dataStoreHelper, sharedPreferences)
    }
}
