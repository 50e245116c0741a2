package ro.calmero.android.cleancode.notificationsettings.domain.usecase

import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi

class AreNotificationsEnabledTask @Inject constructor(
    private val notificationGatewayApi: NotificationGatewayApi,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val remoteConfigAdapter: RemoteConfigAdapter,
)
