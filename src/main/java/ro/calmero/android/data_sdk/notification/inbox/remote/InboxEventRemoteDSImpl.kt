package ro.calmero.android.data_sdk.notification.inbox.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.remote.data.UnreadInboxEventsRemoteEntity

@Singleton
internal class InboxEventRemoteDSImpl @Inject constructor(private val inboxApiService: InboxApiService) : InboxEventRemoteDS {

    override suspend fun getUnreadInboxEvents(
        request: GetUnreadInboxEventsRequest,
    ): Result<ApiResponse<UnreadInboxEventsRemoteEntity>> =
        makeApiCall { inboxApiService.getUnreadInboxEvents(request.userId) }
}
