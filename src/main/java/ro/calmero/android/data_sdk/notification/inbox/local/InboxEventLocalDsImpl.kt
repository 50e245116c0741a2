package ro.calmero.android.data_sdk.notification.inbox.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents

/**
 * Keeps the last unread answer in the DataStore with the user it belongs to; it is used only for
 * that user and while the request's TTL holds.
 */
class InboxEventLocalDsImpl(
    private val dataStoreHelper: DataStoreHelper,
    private val cacheGuard: CacheGuard,
) : InboxEventLocalDS {

    override suspend fun getUnreadInboxEvents(request: GetUnreadInboxEventsRequest): Result<UnreadInboxEvents> =
        runCatching {
            if (dataStoreHelper.getDataSync(USER_ID_KEY, "") != request.userId || !cacheGuard.isValid(request.ttl)) {
                throw InvalidCacheException()
            }
            UnreadInboxEvents(
                status = dataStoreHelper.getDataSync(STATUS_KEY, false),
                unreadCount = dataStoreHelper.getDataSync(UNREAD_COUNT_KEY, 0),
            )
        }

    override suspend fun setUnreadInboxEvents(userId: String, events: UnreadInboxEvents) {
        dataStoreHelper.saveData(USER_ID_KEY, userId)
        dataStoreHelper.saveData(STATUS_KEY, events.status)
        dataStoreHelper.saveData(UNREAD_COUNT_KEY, events.unreadCount)
        cacheGuard.refresh()
    }

    override suspend fun cleanup() {
        dataStoreHelper.saveData(USER_ID_KEY, "")
        dataStoreHelper.saveData(STATUS_KEY, false)
        dataStoreHelper.saveData(UNREAD_COUNT_KEY, 0)
        cacheGuard.invalidate()
    }

    companion object {
        const val INBOX_CACHE_KEY = "InboxEventLocalDsImpl_INBOX_CACHE_KEY"
        private const val USER_ID_KEY = "InboxEventLocalDsImpl_USER_ID"
        private const val STATUS_KEY = "InboxEventLocalDsImpl_STATUS"
        private const val UNREAD_COUNT_KEY = "InboxEventLocalDsImpl_UNREAD_COUNT"
    }
}
