/*
 * Remote source for notification settings. The read and the update both return the server's list
 * of settings in an ApiResponse inside a Result. The update takes a domain request rather than the
 * wire form.
 */
package ro.calmero.android.data_sdk.notification.notificationsettings.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.data.NotificationSettingsRemoteEntity

internal interface NotificationSettingsRemoteDS {
    suspend fun getNotificationSettings(): Result<ApiResponse<List<NotificationSettingsRemoteEntity>>>

    suspend fun updateNotificationSettings(
        request: UpdateNotificationSettingsRequest,
    ): Result<ApiResponse<List<NotificationSettingsRemoteEntity>>>
}
