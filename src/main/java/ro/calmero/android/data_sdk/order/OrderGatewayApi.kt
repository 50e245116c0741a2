/*
 * Declares the order gateway contract for personalized benefits, vouchers, Google Pay external
 * payment and showroom reservations. Most suspend calls return a Result around an ApiResponse, so
 * a failed call and the server's reply arrive in separate layers. Some reads also have SharedFlow
 * variants that callers can collect instead of calling once. cleanup is a suspend member that
 * every implementation must provide.
 */
package ro.calmero.android.data_sdk.order

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.flow.SharedFlow
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.data_sdk.order.externalpayment.domain.LoadGoogleExternalPaymentDataRequest
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.showroomreservation.domain.ShowroomReservation
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VouchersResponse

interface OrderGatewayApi {
    // region Personalized Benefits

    suspend fun getPersonalizedBenefits(
        request: PersonalizedBenefitsRequest,
    ): Result<ApiResponse<PersonalizedBenefit>>

    /**
     * This is the stream counterpart of getPersonalizedBenefits, and its element type is nullable,
     * so collectors must handle a null benefit.
     */
    fun getPersonalizedBenefitSharedFlow(
        getPersonalizedBenefitsRequest: PersonalizedBenefitsRequest,
    ): SharedFlow<PersonalizedBenefit?>

    // endregion

    // region Vouchers

    fun getVouchersSharedFlow(
        getVouchersRequest: GetVouchersRequest,
    ): SharedFlow<List<Voucher>>

    /**
     * Unlike getVouchersResponse, this yields the voucher list directly instead of an ApiResponse
     * wrapping a VouchersResponse.
     */
    suspend fun getVouchers(
        request: GetVouchersRequest,
    ): Result<List<Voucher>>

    /**
     * Use this variant when the caller needs the full ApiResponse envelope rather than just the
     * list.
     */
    suspend fun getVouchersResponse(
        request: GetVouchersRequest,
    ): Result<ApiResponse<VouchersResponse>>

    /**
     * This fetches a single voucher selected by the GetVoucherRequest, wrapped in an ApiResponse.
     */
    suspend fun getVoucher(
        request: GetVoucherRequest,
    ): Result<ApiResponse<Voucher>>

    suspend fun applyVoucher(
        request: ApplyVoucherRequest,
    ): Result<ApiResponse<ApplyVoucherResponse>>

    /**
     * This takes the same ApplyVoucherRequest and returns the same response type as applyVoucher,
     * so callers choose between them by intent, not by signature.
     */
    suspend fun applyVoucherSeries(
        request: ApplyVoucherRequest,
    ): Result<ApiResponse<ApplyVoucherResponse>>

    suspend fun removeVoucher(
        request: RemoveVoucherRequest,
    ): Result<ApiResponse<RemoveVoucherResponse>>

    /**
     * On success the added Voucher comes back inside the ApiResponse.
     */
    suspend fun addVoucher(
        request: AddVoucherRequest,
    ): Result<ApiResponse<Voucher>>

    // endregion

    // region External payment (Google Pay)

    fun loadGooglePaymentData(
        request: LoadGoogleExternalPaymentDataRequest,
    ): Task<PaymentData>

    /**
     * This suspends and reports readiness as a Boolean inside a Result. loadGooglePaymentData is
     * not suspend and returns a Play services Task that the caller must observe.
     */
    suspend fun isGooglePayReadyToPay(
        request: GooglePayReadyToPayRequestExternal,
    ): Result<Boolean>

    // endregion

    // region Showroom Reservation

    suspend fun reserveProductInShowroom(
        request: GetShowroomReservationRequest,
    ): Result<ApiResponse<ShowroomReservation>>

    // endregion

    suspend fun cleanup()
}
