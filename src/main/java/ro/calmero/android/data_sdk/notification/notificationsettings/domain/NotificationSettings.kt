package ro.calmero.android.data_sdk.notification.notificationsettings.domain

/**
 * One type of notification the user can turn on or off.
 */
data class NotificationSettings(
    val id: String,
    val enabled: Boolean,
)
