package ro.calmero.android.cleancode.notificationsettings.presentation

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi

@HiltViewModel(assistedFactory = NotificationsVM.Factory::class)
class NotificationsVM @AssistedInject constructor(
    @Assisted private val args: NotificationsArgs,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val notificationGatewayApi: NotificationGatewayApi,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(args: NotificationsArgs): NotificationsVM
    }
}
