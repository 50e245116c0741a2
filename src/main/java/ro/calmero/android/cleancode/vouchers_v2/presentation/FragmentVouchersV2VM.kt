package ro.calmero.android.cleancode.vouchers_v2.presentation

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import ro.calmero.android.cleancode.vouchers.presentation.VoucherArgs
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@HiltViewModel(assistedFactory = FragmentVouchersV2VM.Factory::class)
class FragmentVouchersV2VM @AssistedInject constructor(
    @Assisted private val args: VoucherArgs,
    private val orderGatewayApi: OrderGatewayApi,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(args: VoucherArgs): FragmentVouchersV2VM
    }
}
