/*
 * Describes the outcome of deciding on a notification dialog: show it while activating
 * notification settings, show it for a system update, or skip it.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNotificationInfoData
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings

sealed class NotificationDialogResult {
    /**
     * notificationsToActivate defaults to empty, so only the remote config info must be supplied.
     */
    data class ShowWithNotificationSettingsUpdate(
        val notificationsToActivate: List<NotificationSettings> = emptyList(),
        val remoteConfigInfoData: RemoteConfigNotificationInfoData
    ) : NotificationDialogResult()

    data class ShowWithSystemUpdate(
        val remoteConfigInfoData: RemoteConfigNotificationInfoData
    ) : NotificationDialogResult()

    object Skip : NotificationDialogResult()
}
