package ro.calmero.android.data_sdk

import dagger.Binds
import dagger.Module
import ro.calmero.android.data_sdk.order.OrderGateway
import ro.calmero.android.data_sdk.order.OrderGatewayApi

/**
 * The cleaner the application runs on logout, and the gateway APIs whose own modules do not bind
 * them.
 */
@Module
internal abstract class DataSdkModule {
    @Binds
    internal abstract fun bindDataSdkCleaner(impl: DataSdkCleanerImpl): DataSdkCleaner

    @Binds
    internal abstract fun bindOrderGateway(impl: OrderGateway): OrderGatewayApi
}
