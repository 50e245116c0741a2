/*
 * Contract for fetching the chat option for a chat request, returned as a Kotlin Result.
 */
package chat.chat

import ro.calmero.android.data_sdk.user.chat.domain.ChatOptionData
import ro.calmero.android.data_sdk.user.chat.domain.ChatRequest

interface ChatRepository {
    suspend fun getChatOption(chatRequest: ChatRequest): Result<ChatOptionData>
}
