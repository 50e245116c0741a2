/*
 * Holds the permission dialog's arguments, passed to the assisted factory when
 * NotificationPermissionNewDialog's creation callback builds the view model, and switches the
 * types they name on through the gateway. activate suspends, so the caller picks the scope it runs
 * in; the dialog uses its activity's.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation.permission

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest

@HiltViewModel(assistedFactory = NotificationPermissionDialogVM.Factory::class)
class NotificationPermissionDialogVM @AssistedInject constructor(
    @Assisted private val args: NotificationPermissionsArgs,
    private val notificationGatewayApi: NotificationGatewayApi,
) : ViewModel() {

    /** Switches on, on the user's account, the notification types that the dialog names. */
    suspend fun activate() = notificationGatewayApi.updateNotificationSettings(
        UpdateNotificationSettingsRequest(args.notificationsToActivate.map { it.copy(enabled = true) })
    )

    /**
     * Hilt binds this factory into its view model map in
     * NotificationPermissionDialogVM_HiltModules.
     */
    @AssistedFactory
    interface Factory {
        fun create(args: NotificationPermissionsArgs): NotificationPermissionDialogVM
    }
}
