package ro.calmero.android.cleancode.checkout_new.presentation.payment

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@AndroidEntryPoint
class FragmentCheckoutPayment : Hilt_FragmentCheckoutPayment() {
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi
}
