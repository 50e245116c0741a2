package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.data_sdk.order.OrderGatewayApi

@HiltViewModel(assistedFactory = ReserveInShowroomVM.Factory::class)
class ReserveInShowroomVM @AssistedInject constructor(
    @Assisted private val args: ArgsReserveInShowroom,
    @Assisted private val errorHandler: ErrorHandler,
    private val orderGatewayApi: OrderGatewayApi,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(args: ArgsReserveInShowroom, errorHandler: ErrorHandler): ReserveInShowroomVM
    }
}
