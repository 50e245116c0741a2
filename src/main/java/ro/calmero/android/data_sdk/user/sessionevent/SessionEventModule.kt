/*
 * Dagger module that wires the session-start call. The repository interface resolves to
 * SessionEventRepositoryImpl, which uses the remote data source, which calls the API service built
 * here.
 */
package ro.calmero.android.data_sdk.user.sessionevent

import dagger.Binds
import dagger.Module
import dagger.Provides
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.user.sessionevent.remote.SessionEventRemoteApiService
import ro.calmero.android.data_sdk.user.sessionevent.remote.SessionEventRemoteDS
import ro.calmero.android.data_sdk.user.sessionevent.remote.SessionEventRemoteDSImpl

@Module
internal abstract class SessionEventModule {

    @Binds
    internal abstract fun bindSessionEventRepository(impl: SessionEventRepositoryImpl): SessionEventRepository

    @Binds
    internal abstract fun bindSessionEventRemoteDS(impl: SessionEventRemoteDSImpl): SessionEventRemoteDS

    companion object {
        /**
         * Unscoped, so each time Dagger provides the service it calls ApiServiceBuilder again,
         * reading DataSdk.config.baseUrls.mapi at that moment rather than when the module loads.
         * The Singleton data source keeps the one copy it was given.
         */
        @Provides
        internal fun provideSessionEventRemoteApiService(): SessionEventRemoteApiService =
            ApiServiceBuilder.instance.create(
                SessionEventRemoteApiService::class.java,
                DataSdk.config.baseUrls.mapi,
            )
    }
}
