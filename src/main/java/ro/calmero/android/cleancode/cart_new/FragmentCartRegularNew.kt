package ro.calmero.android.cleancode.cart_new

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.cleancode.user.domain.usecase.SSLWebViewSeenTask
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@AndroidEntryPoint
class FragmentCartRegularNew : Hilt_FragmentCartRegularNew() {
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    @Inject
    lateinit var sslWebViewSeenTask: SSLWebViewSeenTask
}
