package ro.calmero.android.data_sdk.notification.inbox.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.remote.data.UnreadInboxEventsRemoteEntity

internal interface InboxEventRemoteDS {
    suspend fun getUnreadInboxEvents(request: GetUnreadInboxEventsRequest): Result<ApiResponse<UnreadInboxEventsRemoteEntity>>
}
