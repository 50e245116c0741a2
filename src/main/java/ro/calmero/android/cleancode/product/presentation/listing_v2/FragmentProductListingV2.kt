package ro.calmero.android.cleancode.product.presentation.listing_v2

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@AndroidEntryPoint
class FragmentProductListingV2 : Hilt_FragmentProductListingV2() {
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    companion object {
        fun newInstance(args: ProductListingArgs) = FragmentProductListingV2().apply { arguments = args.toBundle() }
    }
}
