package ro.calmero.android.data_sdk.notification.inbox.remote.data

import com.google.gson.annotations.SerializedName
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents

data class UnreadInboxEventsRemoteEntity(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("unread_count") val unreadCount: Int? = null,
) {
    fun toDomain() = UnreadInboxEvents(status = status ?: false, unreadCount = unreadCount ?: 0)
}
