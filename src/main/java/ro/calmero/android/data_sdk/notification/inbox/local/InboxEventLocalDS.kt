package ro.calmero.android.data_sdk.notification.inbox.local

import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents

interface InboxEventLocalDS {
    suspend fun getUnreadInboxEvents(request: GetUnreadInboxEventsRequest): Result<UnreadInboxEvents>

    suspend fun setUnreadInboxEvents(userId: String, events: UnreadInboxEvents)

    suspend fun cleanup()
}
