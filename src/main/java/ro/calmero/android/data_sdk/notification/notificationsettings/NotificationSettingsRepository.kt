package ro.calmero.android.data_sdk.notification.notificationsettings

import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest

interface NotificationSettingsRepository {
    suspend fun getNotificationSettings(request: GetNotificationSettingsRequest): Result<List<NotificationSettings>>

    suspend fun updateNotificationSettings(request: UpdateNotificationSettingsRequest): Result<List<NotificationSettings>>

    suspend fun cleanup()
}
