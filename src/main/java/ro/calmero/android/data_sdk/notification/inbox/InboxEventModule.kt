package ro.calmero.android.data_sdk.notification.inbox

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.notification.inbox.local.InboxEventLocalDS
import ro.calmero.android.data_sdk.notification.inbox.local.InboxEventLocalDsImpl
import ro.calmero.android.data_sdk.notification.inbox.remote.InboxApiService
import ro.calmero.android.data_sdk.notification.inbox.remote.InboxEventRemoteDS
import ro.calmero.android.data_sdk.notification.inbox.remote.InboxEventRemoteDSImpl

@Module
internal abstract class InboxEventModule {
    @Binds
    internal abstract fun bindInboxEventRepository(impl: InboxEventRepositoryImpl): InboxEventRepository

    @Binds
    internal abstract fun bindInboxEventRemoteDS(impl: InboxEventRemoteDSImpl): InboxEventRemoteDS

    companion object {
        @Provides
        internal fun provideInboxApiService(): InboxApiService =
            ApiServiceBuilder.instance.create(InboxApiService::class.java, DataSdk.config.baseUrls.mapi)

        @Provides
        @Singleton
        internal fun provideInboxLocalDS(dataStoreHelper: DataStoreHelper): InboxEventLocalDS =
            InboxEventLocalDsImpl(
                dataStoreHelper,
                CacheGuardImpl(InboxEventLocalDsImpl.INBOX_CACHE_KEY, dataStoreHelper),
            )
    }
}
