/*
 * Wires the pickup-point layer into Dagger. The repository and remote data source interfaces are
 * bound to their implementations, so Dagger supplies the implementation wherever an interface is
 * requested. The API service is built against the mapi base URL from DataSdk.config, and the DAO
 * is taken from DeliveryGatewayDB. The local data source combines that DAO with a cache guard.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointDao
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalDS
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalDsImpl
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointApiService
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointRemoteDS
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointRemoteDsImpl

@Module
internal abstract class PickupPointModule {
    @Binds
    internal abstract fun bindPickupPointRepository(repositoryImpl: PickupPointRepositoryImpl): PickupPointRepository

    @Binds
    internal abstract fun bindPickupPointRemoteDS(remoteDS: PickupPointRemoteDsImpl): PickupPointRemoteDS

    companion object {
        /**
         * This provider is unscoped, so Dagger runs it on each injection, and
         * DataSdk.config.baseUrls.mapi is read at that time.
         */
        @Provides
        internal fun providePickupPointApiService(): PickupPointApiService {
            return ApiServiceBuilder.instance.create(
                PickupPointApiService::class.java, DataSdk.config.baseUrls.mapi
            )
        }

        @Provides
        internal fun providePickupPointDao(db: DeliveryGatewayDB): PickupPointDao {
            return db.pickupPointDao()
        }

        @Provides
        @Singleton
        internal fun providePickupPointLocalDS(
            pickupPointDao: PickupPointDao,
            pickupPointDataStoreHelper: DataStoreHelper,
        ): PickupPointLocalDS {
            return PickupPointLocalDsImpl(
                pickupPointDao, CacheGuardImpl("PickupPintLocalDsImpl_CACHE_KEY", pickupPointDataStoreHelper)
            )
        }

    }
}
