package ro.calmero.android.cleancode.notificationsettings.presentation

import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNotificationInfoData
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings

/** What the notification permission dialog shows (the product it was opened for) and the settings it switches on. */
data class NotificationPermissionsArgs(
    val infoData: RemoteConfigNotificationInfoData,
    val image: String?,
    val productName: String?,
    val notificationsToActivate: List<NotificationSettings>
) {
    companion object {
        fun create(
            infoData: RemoteConfigNotificationInfoData,
            image: String?,
            productName: String?,
            notificationsToActivate: List<NotificationSettings> = emptyList()
        ) = NotificationPermissionsArgs(infoData, image, productName, notificationsToActivate)
    }
}
