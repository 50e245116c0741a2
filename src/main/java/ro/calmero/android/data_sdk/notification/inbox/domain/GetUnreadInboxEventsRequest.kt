package ro.calmero.android.data_sdk.notification.inbox.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

/**
 * The unread events of the user's customer inbox; a stored answer for the same user is used while
 * the TTL holds.
 */
data class GetUnreadInboxEventsRequest(
    val userId: String,
    override val ttl: TTL,
) : DataRequest(ttl)
