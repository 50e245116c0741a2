package ro.calmero.android.cleancode.home.presentation.view

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManager
import ro.calmero.android.data_sdk.innovation.InnovationGatewayApi
import ro.calmero.android.data_sdk.navigation.NavigationGatewayApi
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@AndroidEntryPoint
class FragmentHome : Hilt_FragmentHome() {
    @Inject
    lateinit var notificationGatewayApi: NotificationGatewayApi

    @Inject
    lateinit var navigationGatewayApi: NavigationGatewayApi

    @Inject
    lateinit var innovationGatewayApi: InnovationGatewayApi

    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    @Inject
    lateinit var consentRecurrenceManager: UserConsentRecurrenceManager

    data class Args(val deeplinkDestination: HomeDeeplinkDestination? = null) {
        enum class HomeDeeplinkDestination {
            CUSTOMER_INBOX,
        }
    }
}
