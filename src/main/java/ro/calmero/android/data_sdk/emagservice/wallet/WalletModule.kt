/*
 * Wires the wallet feature into Dagger. The repository and remote data source interfaces are bound
 * to their implementations, and the API service is created once in singleton scope from the shared
 * builder.
 */
package ro.calmero.android.data_sdk.emagservice.wallet

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletApiService
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletRemoteDS
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletRemoteDsImpl

@Module
abstract class WalletModule {

    @Binds
    internal abstract fun bindWalletDataSource(
        remoteDS: WalletRemoteDsImpl,
    ): WalletRemoteDS

    @Binds
    internal abstract fun bindWalletRepository(
        repository: WalletRepositoryImpl,
    ): WalletRepository

    companion object {
        @Provides
        @Singleton
        internal fun provideWalletApiService(): WalletApiService {
            // The service is built against the sapi base URL from DataSdk.config on first
            // injection, so that config must already be set by then.
            return ApiServiceBuilder.instance
                .create(WalletApiService::class.java, DataSdk.config.baseUrls.sapi)
        }
    }
}
