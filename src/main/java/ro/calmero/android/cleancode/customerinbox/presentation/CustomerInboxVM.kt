package ro.calmero.android.cleancode.customerinbox.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi

@HiltViewModel
class CustomerInboxVM @Inject constructor(
    private val notificationGatewayApi: NotificationGatewayApi,
) : ViewModel()
