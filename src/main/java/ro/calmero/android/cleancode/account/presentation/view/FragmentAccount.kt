package ro.calmero.android.cleancode.account.presentation.view

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi

@AndroidEntryPoint
class FragmentAccount : Hilt_FragmentAccount() {
    @Inject
    lateinit var notificationGatewayApi: NotificationGatewayApi
}
