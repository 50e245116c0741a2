/*
 * Holds the offer being reserved and the showrooms it can be reserved in, and performs the
 * reservation. showrooms comes from the offer's showroom availability, or from its general
 * availability when that is null, and is empty if neither has any. reserve calls the order
 * gateway, and a successful reply with data posts an event that the fragment turns into the thank
 * you page. Failures go to the errorHandler the fragment supplied.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.domain.model.ShowroomDeliveryInfo
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.holders.PickupPoint

/**
 * Because of assistedFactory, this view model can only be built through a creation callback that
 * calls Factory.create, as FragmentReserveInShowroom does.
 */
@HiltViewModel(assistedFactory = ReserveInShowroomVM.Factory::class)
class ReserveInShowroomVM @AssistedInject constructor(
    @Assisted private val args: ArgsReserveInShowroom,
    @Assisted private val errorHandler: ErrorHandler,
    private val orderGatewayApi: OrderGatewayApi,
) : ViewModel() {

    /**
     * The offer in the arguments wins, so a product shown with one of its other offers reserves
     * that offer rather than the product's own.
     */
    private val offer = args.offer ?: args.product.offer

    /** The showrooms that the offer's showroom availability names. */
    val showrooms: List<PickupPoint> = (offer.showroomAvailability ?: offer.availability)?.showrooms.orEmpty()

    /**
     * Read-only view of _reservedEvent for the fragment; only reserve posts to it.
     */
    val reservedEvent: LiveData<Event<ShowroomDeliveryInfo>> get() = _reservedEvent
    private val _reservedEvent = MutableLiveData<Event<ShowroomDeliveryInfo>>()

    /**
     * The request carries the offer id and the tapped showroom's commonKey, with a null key sent
     * as an empty string.
     */
    fun reserve(showroom: PickupPoint) {
        // viewModelScope runs on the main thread and is cancelled when the view model is cleared,
        // so setting value is allowed and no result arrives after that.
        viewModelScope.launch {
            // A reply whose data is null posts nothing and reports no error.
            orderGatewayApi.reserveProductInShowroom(GetShowroomReservationRequest(offer.id, showroom.commonKey.orEmpty()))
                .onSuccess { response -> response.data?.let { _reservedEvent.value = Event(ShowroomDeliveryInfo(it.orderId, showroom)) } }
                .onFailure { errorHandler.checkOnFailure(it) }
        }
    }

    /**
     * The fragment supplies args and errorHandler, and Hilt supplies orderGatewayApi.
     */
    @AssistedFactory
    interface Factory {
        fun create(args: ArgsReserveInShowroom, errorHandler: ErrorHandler): ReserveInShowroomVM
    }
}
