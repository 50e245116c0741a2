/*
 * Network source for the chat option, returning a Result around ApiResponse.
 */
package ro.calmero.android.data_sdk.user.chat.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.chat.remote.data.ChatOptionRemoteEntity

interface ChatRemoteDS {
    suspend fun getChatOption(): Result<ApiResponse<ChatOptionRemoteEntity>>
}
