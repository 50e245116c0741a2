/*
 * Retrofit endpoint that fetches the chat option, holding the enabled flag and URL.
 */
package ro.calmero.android.data_sdk.user.chat.remote

import retrofit2.http.GET
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.chat.remote.data.ChatOptionRemoteEntity

interface ChatApiService {

    @GET("chat/option")
    suspend fun getChatOption(): ApiResponse<ChatOptionRemoteEntity>
}
