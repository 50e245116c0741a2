/*
 * Runs cleanup on six data gateways in one go. cleanup launches one coroutine in the caller's
 * scope and calls each gateway's cleanup in a fixed order: notifications, order, user, navigation,
 * innovation, then the service gateway.
 */
package ro.calmero.android.data_sdk

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi
import ro.calmero.android.data_sdk.innovation.InnovationGatewayApi
import ro.calmero.android.data_sdk.navigation.NavigationGatewayApi
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.user.UserGatewayApi

/**
 * As a singleton, one instance serves every injector that asks for a DataSdkCleaner.
 */
@Singleton
class DataSdkCleanerImpl @Inject constructor(
    private val notificationsGatewayApi: NotificationGatewayApi,
    private val orderGatewayApi: OrderGatewayApi,
    private val userGatewayApi: UserGatewayApi,
    private val navigationGatewayApi: NavigationGatewayApi,
    private val innovationGatewayApi: InnovationGatewayApi,
    private val emagServiceGateway: EmagServiceGatewayApi,
) : DataSdkCleaner {

    /**
     * Returns at once while the work runs later in the given scope. If that scope is cancelled,
     * the remaining calls do not run. If one cleanup throws, every later call in the sequence is
     * skipped.
     */
    override fun cleanup(scope: CoroutineScope) {
        scope.launch {
            notificationsGatewayApi.cleanup()
            orderGatewayApi.cleanup()
            userGatewayApi.cleanup()
            navigationGatewayApi.cleanup()
            innovationGatewayApi.cleanup()
            emagServiceGateway.cleanup()
        }
    }

}
