package ro.calmero.android.data_sdk.notification.notificationsettings.domain

/**
 * The settings to switch; settings not named keep their state.
 */
data class UpdateNotificationSettingsRequest(
    val settings: List<NotificationSettings>,
)
