package ro.calmero.android.data_sdk.notification.inbox

import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents

interface InboxEventRepository {
    suspend fun getUnreadInboxEvents(request: GetUnreadInboxEventsRequest): Result<UnreadInboxEvents>

    suspend fun cleanup()
}
