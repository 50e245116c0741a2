package ro.calmero.android.data_sdk.notification.inbox

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents
import ro.calmero.android.data_sdk.notification.inbox.local.InboxEventLocalDS
import ro.calmero.android.data_sdk.notification.inbox.remote.InboxEventRemoteDS

@Singleton
internal class InboxEventRepositoryImpl @Inject constructor(
    private val localDS: InboxEventLocalDS,
    private val remoteDS: InboxEventRemoteDS,
) : InboxEventRepository {

    override suspend fun getUnreadInboxEvents(request: GetUnreadInboxEventsRequest): Result<UnreadInboxEvents> =
        fetchWithFallback(
            fetchLocal = { localDS.getUnreadInboxEvents(request) },
            fetchRemote = { remoteDS.getUnreadInboxEvents(request) },
            mapRemoteToResponse = { requireNotNull(it.data).toDomain() },
            mapLocalToResponse = { it },
            onRemoteSuccess = { localDS.setUnreadInboxEvents(request.userId, it) },
        )

    override suspend fun cleanup() {
        localDS.cleanup()
    }
}
