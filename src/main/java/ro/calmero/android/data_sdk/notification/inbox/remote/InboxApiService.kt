package ro.calmero.android.data_sdk.notification.inbox.remote

import retrofit2.http.GET
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.notification.inbox.remote.data.UnreadInboxEventsRemoteEntity

internal interface InboxApiService {

    @GET("customer-inbox/events/unread")
    suspend fun getUnreadInboxEvents(
        @Query("user_id") userId: String,
    ): ApiResponse<UnreadInboxEventsRemoteEntity>
}
