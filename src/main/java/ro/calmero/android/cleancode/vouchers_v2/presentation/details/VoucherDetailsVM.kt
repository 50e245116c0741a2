/*
 * ViewModel that fetches one voucher through OrderGatewayApi and exposes a loading flag and the
 * mapped VoucherDetailsUIModel as LiveData. loadVoucher raises loading, fetches in viewModelScope,
 * maps the response data into the UI model and then lowers loading.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM.Companion.toValidationUIModel
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherDetailsUIModel
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherExtraInfoUIModel
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest

@HiltViewModel
class VoucherDetailsVM @Inject constructor(
    private val orderGatewayApi: OrderGatewayApi,
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /** The voucher's details, or null when they could not be had. */
    private val _voucher = MutableLiveData<VoucherDetailsUIModel?>()
    val voucher: LiveData<VoucherDetailsUIModel?> = _voucher

    fun loadVoucher(voucherId: Int) {
        // Set synchronously before the coroutine starts, so an observer sees loading right after
        // the call.
        _loading.value = true
        viewModelScope.launch {
            // getOrNull together with the null-safe data turns a failed call or an empty body into
            // null, which the sheet shows as its empty state.
            _voucher.value = orderGatewayApi.getVoucher(GetVoucherRequest(voucherId)).getOrNull()?.data?.run {
                VoucherDetailsUIModel(
                    id = id,
                    title = title,
                    series = series,
                    type = type,
                    status = status,
                    hash = hash,
                    info = info,
                    extraInfo = extraInfo.map { VoucherExtraInfoUIModel(it.title, it.description) },
                    validation = toValidationUIModel(),
                    voucherBadge = voucherBadge,
                )
            }
            // Cleared after the voucher has been assigned, so observers get the result before the
            // loading view hides.
            _loading.value = false
        }
    }
}
