/*
 * Makes the voucher layer available for injection. The repository and remote data source are bound
 * to their implementations, and the API service is built with the mapi base URL from
 * DataSdk.config. The DAO comes from OrderGatewayDB, and the local data source is assembled here
 * from that DAO and a cache guard.
 */
package ro.calmero.android.data_sdk.order.voucher

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.order.OrderGatewayDB
import ro.calmero.android.data_sdk.order.voucher.local.VoucherDao
import ro.calmero.android.data_sdk.order.voucher.local.VoucherLocalDS
import ro.calmero.android.data_sdk.order.voucher.local.VoucherLocalDsImpl
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherApiService
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherRemoteDS
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherRemoteDsImpl

@Module
internal abstract class VoucherModule {
    @Binds
    internal abstract fun bindVoucherRepository(impl: VoucherRepositoryImpl): VoucherRepository

    /**
     * VoucherLocalDS has no binding like this one because its implementation also needs a
     * CacheGuardImpl, which the companion builds.
     */
    @Binds
    internal abstract fun bindVoucherRemoteDS(impl: VoucherRemoteDsImpl): VoucherRemoteDS

    companion object {
        @Provides
        internal fun provideVoucherApiService(): VoucherApiService =
            ApiServiceBuilder.instance.create(VoucherApiService::class.java, DataSdk.config.baseUrls.mapi)

        /**
         * This provider has no scope annotation, so each request asks the database for the DAO
         * again.
         */
        @Provides
        internal fun provideVoucherDao(db: OrderGatewayDB): VoucherDao = db.voucherDao()

        /**
         * Singleton, so each component holds one VoucherLocalDsImpl and one CacheGuardImpl. The
         * guard is keyed by VOUCHER_CACHE_KEY and stores through the injected DataStoreHelper.
         */
        @Provides
        @Singleton
        internal fun provideVoucherLocalDS(
            voucherDao: VoucherDao,
            dataStoreHelper: DataStoreHelper,
        ): VoucherLocalDS = VoucherLocalDsImpl(
            voucherDao,
            CacheGuardImpl(VoucherLocalDsImpl.VOUCHER_CACHE_KEY, dataStoreHelper),
        )
    }
}
