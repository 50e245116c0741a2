/*
 * Makes showroom reservation available for injection. The repository and remote data source
 * interfaces are bound to their implementations, and the API service is created by
 * ApiServiceBuilder with the mapi entry of the configured base URLs.
 */
package ro.calmero.android.data_sdk.order.showroomreservation

import dagger.Binds
import dagger.Module
import dagger.Provides
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationApiService
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationRemoteDS
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationRemoteDsImpl

@Module
internal abstract class ShowroomReservationModule {
    @Binds
    internal abstract fun bindShowroomReservationRepository(impl: ShowroomReservationRepositoryImpl): ShowroomReservationRepository

    @Binds
    internal abstract fun bindShowroomReservationRemoteDS(impl: ShowroomReservationRemoteDsImpl): ShowroomReservationRemoteDS

    companion object {
        /**
         * DataSdk.config is read each time this method runs, not when the module loads. The method
         * has no scope annotation, so each request creates a service.
         */
        @Provides
        internal fun provideShowroomReservationApiService(): ShowroomReservationApiService =
            ApiServiceBuilder.instance.create(ShowroomReservationApiService::class.java, DataSdk.config.baseUrls.mapi)
    }
}
