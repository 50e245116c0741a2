/*
 * Tells Dagger how to build the delivery estimation stack. The repository and remote data source
 * are bound to their implementations, and the API service comes from the shared builder.
 */
package ro.calmero.android.data_sdk.delivery.estimation

import dagger.Binds
import dagger.Module
import dagger.Provides
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationApiService
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationRemoteDS
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationRemoteDsImpl

@Module
abstract class EstimationModule {

    /**
     * Anything that injects EstimationRemoteDS receives EstimationRemoteDsImpl.
     */
    @Binds
    internal abstract fun bindEstimationRemoteDS(impl: EstimationRemoteDsImpl): EstimationRemoteDS

    @Binds
    internal abstract fun bindEstimationRepository(impl: EstimationRepositoryImpl): EstimationRepository

    companion object {
        /**
         * This provider is unscoped, so Dagger runs it for each request. It reads DataSdk.config
         * when called, so that config must be set before the first injection.
         */
        @Provides
        internal fun provideEstimationApiService(): EstimationApiService =
            ApiServiceBuilder.instance.create(EstimationApiService::class.java, DataSdk.config.baseUrls.mapi)
    }
}
