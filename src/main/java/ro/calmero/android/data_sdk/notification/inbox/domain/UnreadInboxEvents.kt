package ro.calmero.android.data_sdk.notification.inbox.domain

/**
 * status tells whether the inbox holds unread events; unreadCount is how many.
 */
data class UnreadInboxEvents(
    val status: Boolean,
    val unreadCount: Int,
)
