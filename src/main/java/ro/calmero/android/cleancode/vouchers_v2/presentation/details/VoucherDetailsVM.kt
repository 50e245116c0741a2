package ro.calmero.android.cleancode.vouchers_v2.presentation.details

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@HiltViewModel
class VoucherDetailsVM @Inject constructor(
    private val orderGatewayApi: OrderGatewayApi,
) : ViewModel()
