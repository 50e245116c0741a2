/*
 * Wires the user-session data layer for Dagger. Each data-source and repository interface is bound
 * to its injectable implementation, and the companion provides the API service created by
 * ApiServiceBuilder against the mapi base URL.
 */
package ro.calmero.android.data_sdk.user.usersession

import dagger.Binds
import dagger.Module
import dagger.Provides
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.user.usersession.local.UserSessionLocalDS
import ro.calmero.android.data_sdk.user.usersession.local.UserSessionLocalDSImpl
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteApiService
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteDS
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteDSImpl

@Module
abstract class UserSessionModule {

    /**
     * Binds let consumers depend on the interfaces while Dagger constructs the annotated
     * implementations.
     */
    @Binds
    internal abstract fun bindSessionEventLocalDS(sessionEventLocalDSImpl: UserSessionLocalDSImpl): UserSessionLocalDS

    @Binds
    internal abstract fun bindSessionEventRemoteDS(sessionEventRemoteDSImpl: UserSessionRemoteDSImpl): UserSessionRemoteDS

    @Binds
    internal abstract fun bindSessionEventRepository(sessionRepositoryImpl: UserSessionRepositoryImpl): UserSessionRepository

    companion object {

        @Provides
        internal fun provideSessionEventRemoteApiService(): UserSessionRemoteApiService {
            // DataSdk.config is read when this provider runs, so that config must already be set
            // before the service is first injected.
            return ApiServiceBuilder.instance.create(
                UserSessionRemoteApiService::class.java,
                DataSdk.config.baseUrls.mapi
            )
        }
    }

}
