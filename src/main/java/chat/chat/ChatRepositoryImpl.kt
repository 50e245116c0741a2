package chat.chat

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.user.chat.domain.ChatOptionData
import ro.calmero.android.data_sdk.user.chat.domain.ChatRequest
import ro.calmero.android.data_sdk.user.chat.remote.ChatRemoteDS

/**
 * The chat option is always asked from the server; a success without data means no chat.
 */
@Singleton
class ChatRepositoryImpl @Inject constructor(
    private val remoteDS: ChatRemoteDS,
) : ChatRepository {

    override suspend fun getChatOption(chatRequest: ChatRequest): Result<ChatOptionData> =
        remoteDS.getChatOption().map { response ->
            response.data?.let { ChatOptionData(isEnabled = it.isEnabled ?: false, url = it.url.orEmpty()) }
                ?: ChatOptionData()
        }
}
