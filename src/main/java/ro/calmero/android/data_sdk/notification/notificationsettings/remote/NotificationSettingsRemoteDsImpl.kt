package ro.calmero.android.data_sdk.notification.notificationsettings.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.toRemote
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.data.NotificationSettingsRemoteEntity

@Singleton
internal class NotificationSettingsRemoteDsImpl @Inject constructor(
    private val notificationSettingsApiService: NotificationSettingsApiService,
) : NotificationSettingsRemoteDS {

    /**
     * The server's entities are returned as they are, so their nullable fields are still unchecked
     * here.
     */
    override suspend fun getNotificationSettings(): Result<ApiResponse<List<NotificationSettingsRemoteEntity>>> =
        makeApiCall { notificationSettingsApiService.getNotificationSettings() }

    /**
     * Each setting in the request is sent with its id and enabled flag as given, in the request's
     * order.
     */
    override suspend fun updateNotificationSettings(
        request: UpdateNotificationSettingsRequest,
    ): Result<ApiResponse<List<NotificationSettingsRemoteEntity>>> =
        makeApiCall { notificationSettingsApiService.updateNotificationSettings(request.settings.map { it.toRemote() }) }
}
