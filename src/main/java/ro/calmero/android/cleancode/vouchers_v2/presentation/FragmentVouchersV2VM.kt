/*
 * Loads the user's vouchers from OrderGatewayApi and turns them into list rows: an add row, one
 * row per voucher, then an optional gift card banner and disclaimer. Adding a voucher sends the
 * trimmed code and, on success, reloads the whole list. Any failed request publishes the server's
 * first message, or null, on error. Loading starts in init, and the fragment observes both
 * LiveData.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ro.calmero.android.cleancode.vouchers.presentation.VoucherArgs
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherValidationUIModel
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VouchersResponse
import ro.calmero.android.holders.Message

@HiltViewModel(assistedFactory = FragmentVouchersV2VM.Factory::class)
class FragmentVouchersV2VM @AssistedInject constructor(
    @Assisted private val args: VoucherArgs,
    private val orderGatewayApi: OrderGatewayApi,
) : ViewModel() {

    /**
     * Keeps the last successfully loaded list; a failed reload leaves it unchanged.
     */
    private val _vouchers = MutableLiveData<List<VoucherListingUIModel>>()
    val vouchers: LiveData<List<VoucherListingUIModel>> = _vouchers

    /** A refused request, with the server's message when it sent one (null: a generic error). */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    init {
        // The list is requested as soon as the view model is created, before any observer
        // attaches; LiveData hands the latest value to the observer later.
        loadVouchers()
    }

    fun loadVouchers() {
        viewModelScope.launch {
            // A response with null data gives an empty list, so even the add row disappears.
            orderGatewayApi.getVouchersResponse(GetVouchersRequest())
                .onSuccess { _vouchers.value = it.data?.toUIModels().orEmpty() }
                .onFailure { _error.value = it.serverMessage() }
        }
    }

    fun addVoucher(code: String?) {
        viewModelScope.launch {
            // A code of "  ABC " is sent as "ABC"; a null code becomes an empty string and is
            // still sent.
            orderGatewayApi.addVoucher(AddVoucherRequest(code.orEmpty().trim()))
                .onSuccess { loadVouchers() }
                .onFailure { _error.value = it.serverMessage() }
        }
    }

    /**
     * Row order is the add row, each voucher in server order, then the banner if present and the
     * disclaimer if not empty; two vouchers and a disclaimer give four rows.
     */
    private fun VouchersResponse.toUIModels(): List<VoucherListingUIModel> =
        listOf(VoucherListingUIModel.AddVoucherUIModel(isInSelectionMode = false)) +
            vouchers.map { it.toUIModel() } +
            listOfNotNull(
                giftCardBanner?.let {
                    VoucherListingUIModel.VoucherGiftCardUIModel(it.title, it.imageUrl, it.deeplinkLabel, it.deeplink)
                },
                disclaimer.takeIf { it.isNotEmpty() }?.let { VoucherListingUIModel.VouchersDisclaimerUIModel(it) },
            )

    /**
     * Shape Gson reads from an error body in serverMessage; a failure that is not an
     * HttpException, or a body that does not parse, gives null.
     */
    private class ErrorBody(val messages: List<Message>?)

    companion object {
        /** A voucher's row; the cart's vouchers row shows whether it is applied to the order. */
        fun Voucher.toUIModel(isSelected: Boolean = false) = VoucherListingUIModel.VoucherUIModel(
            id = id,
            title = title,
            info = info,
            validation = toValidationUIModel(),
            isSelected = isSelected,
            isInSelectionMode = false,
            discountInfo = discountInfo,
            notificationCampaign = notificationCampaign,
            campaignLink = campaignLink,
            savedVoucherText = savedVoucherText,
            campaignId = campaignId,
            voucherBadge = voucherBadge,
        )

        // Passes the voucher's validity fields in the order the VoucherValidationUIModel
        // constructor takes them.
        fun Voucher.toValidationUIModel() =
            VoucherValidationUIModel(expired, usable, hash, canceled, validFrom, validUntil, usedOn, canceledOn)

        /** The server answers a refusal with {"messages":[{"type":"error","message":"..."}]}. */
        fun Throwable.serverMessage(): String? = (this as? HttpException)?.response()?.errorBody()?.string()
            ?.let { runCatching { Gson().fromJson(it, ErrorBody::class.java).messages?.firstOrNull()?.message }.getOrNull() }
    }

    /**
     * Assisted factory that the fragment calls through the Hilt creation callback, supplying the
     * VoucherArgs.
     */
    @AssistedFactory
    interface Factory {
        fun create(args: VoucherArgs): FragmentVouchersV2VM
    }
}
