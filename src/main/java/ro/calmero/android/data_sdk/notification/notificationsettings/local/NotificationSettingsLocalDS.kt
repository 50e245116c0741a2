/*
 * Defines the on-device store for notification settings. Reads and writes report through a Result.
 * Reads take the request so its TTL can decide whether stored rows may be used.
 */
package ro.calmero.android.data_sdk.notification.notificationsettings.local

import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings

interface NotificationSettingsLocalDS {
    suspend fun getNotificationSettings(request: GetNotificationSettingsRequest): Result<List<NotificationSettingsLocalEntity>>

    suspend fun setNotificationSettings(settings: List<NotificationSettings>): Result<Unit>

    suspend fun cleanup()
}
