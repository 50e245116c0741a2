package ro.calmero.android.cleancode.product.presentation.details.view

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@AndroidEntryPoint
class FragmentProductDetails : Hilt_FragmentProductDetails() {
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    @Inject
    lateinit var emagServiceGatewayApi: EmagServiceGatewayApi

    @Inject
    lateinit var checkForNotificationSettingsTaskPD: CheckNotificationDialogPDTask
}
