package ro.calmero.android.cleancode.notificationsettings.presentation.permission

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi

@HiltViewModel(assistedFactory = NotificationPermissionDialogVM.Factory::class)
class NotificationPermissionDialogVM @AssistedInject constructor(
    @Assisted private val args: NotificationPermissionsArgs,
    private val notificationGatewayApi: NotificationGatewayApi,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(args: NotificationPermissionsArgs): NotificationPermissionDialogVM
    }
}
