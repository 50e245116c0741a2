/*
 * Dagger bindings for chat: ChatRepository and ChatRemoteDS resolve to their implementations, and
 * the ChatApiService is built by the shared ApiServiceBuilder against the mapi base URL of the SDK
 * config.
 */
package chat.chat

import dagger.Binds
import dagger.Module
import dagger.Provides
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.user.chat.remote.ChatApiService
import ro.calmero.android.data_sdk.user.chat.remote.ChatRemoteDS
import ro.calmero.android.data_sdk.user.chat.remote.ChatRemoteDsImpl

@Module
abstract class ChatModule {

    @Binds
    internal abstract fun bindChatRepository(repository: ChatRepositoryImpl): ChatRepository

    @Binds
    internal abstract fun bindChatRemoteDS(remoteDS: ChatRemoteDsImpl): ChatRemoteDS

    companion object {
        /**
         * DataSdk.config is read each time this runs, so the config must be in place before the
         * service is first provided.
         */
        @Provides
        internal fun provideChatApiService(): ChatApiService =
            ApiServiceBuilder.instance.create(ChatApiService::class.java, DataSdk.config.baseUrls.mapi)
    }
}
