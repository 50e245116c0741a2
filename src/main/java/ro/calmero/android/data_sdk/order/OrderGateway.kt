/*
 * Single entry point for order data. Each call goes to the repository for vouchers, external
 * payments, showroom reservations or personalized benefits. No method adds logic: requests and
 * results pass through unchanged, so caching, flows and error handling all live in the
 * repositories. cleanup is the only method that calls more than one repository.
 */
package ro.calmero.android.data_sdk.order

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.SharedFlow
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentRepository
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.data_sdk.order.externalpayment.domain.LoadGoogleExternalPaymentDataRequest
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsRepository
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationRepository
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.showroomreservation.domain.ShowroomReservation
import ro.calmero.android.data_sdk.order.voucher.VoucherRepository
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VouchersResponse

/**
 * Scoped as Singleton, so every injection gets the same gateway holding the same four repository
 * references.
 */
@Singleton
internal class OrderGateway @Inject constructor(
    private val voucherRepository: VoucherRepository,
    private val externalPaymentRepository: ExternalPaymentRepository,
    private val showroomReservationRepository: ShowroomReservationRepository,
    private val personalizedBenefitsRepository: PersonalizedBenefitsRepository,
) : OrderGatewayApi {

    /**
     * Returns the repository's ApiResponse for the request, wrapped in a Result, without
     * unwrapping it.
     */
    override suspend fun getPersonalizedBenefits(
        request: PersonalizedBenefitsRequest,
    ): Result<ApiResponse<PersonalizedBenefit>> =
        personalizedBenefitsRepository.getPersonalizedBenefits(request)

    /**
     * Hands back the repository's shared flow itself. The element type is nullable, so collectors
     * must handle a null benefit.
     */
    override fun getPersonalizedBenefitSharedFlow(
        getPersonalizedBenefitsRequest: PersonalizedBenefitsRequest,
    ): SharedFlow<PersonalizedBenefit?> =
        personalizedBenefitsRepository.getPersonalizedBenefitsSharedFlow(getPersonalizedBenefitsRequest)

    /**
     * Collectors see the repository's flow of voucher lists directly, and nothing here filters or
     * maps the lists.
     */
    override fun getVouchersSharedFlow(getVouchersRequest: GetVouchersRequest): SharedFlow<List<Voucher>> =
        voucherRepository.getVouchersSharedFlow(getVouchersRequest)

    /**
     * Gives only the voucher list. getVouchersResponse below takes the same request type but
     * returns the ApiResponse envelope around VouchersResponse.
     */
    override suspend fun getVouchers(request: GetVouchersRequest): Result<List<Voucher>> =
        voucherRepository.getVouchers(request)

    override suspend fun getVouchersResponse(request: GetVouchersRequest): Result<ApiResponse<VouchersResponse>> =
        voucherRepository.getVouchersResponse(request)

    /**
     * Unlike the list calls, this returns a single voucher inside an ApiResponse.
     */
    override suspend fun getVoucher(request: GetVoucherRequest): Result<ApiResponse<Voucher>> =
        voucherRepository.getVoucher(request)

    override suspend fun applyVoucher(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponse>> =
        voucherRepository.applyVoucher(request)

    /**
     * Takes the same request type as applyVoucher but goes to the repository's separate series
     * call.
     */
    override suspend fun applyVoucherSeries(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponse>> =
        voucherRepository.applyVoucherSeries(request)

    /**
     * The response type differs from the apply calls, so callers handle RemoveVoucherResponse
     * rather than ApplyVoucherResponse.
     */
    override suspend fun removeVoucher(request: RemoveVoucherRequest): Result<ApiResponse<RemoveVoucherResponse>> =
        voucherRepository.removeVoucher(request)

    override suspend fun addVoucher(request: AddVoucherRequest): Result<ApiResponse<Voucher>> =
        voucherRepository.addVoucher(request)

    /**
     * Not suspending: it returns the Google Play services Task without awaiting it, so the caller
     * chooses how to wait for or listen to the payment data.
     */
    override fun loadGooglePaymentData(request: LoadGoogleExternalPaymentDataRequest): Task<PaymentData> =
        externalPaymentRepository.loadGooglePaymentData(request)

    /**
     * Unlike loadGooglePaymentData, this suspends and reports the readiness check through a
     * Result.
     */
    override suspend fun isGooglePayReadyToPay(request: GooglePayReadyToPayRequestExternal): Result<Boolean> =
        externalPaymentRepository.isGooglePayReadyToPay(request)

    /**
     * Passes the reservation request to the showroom repository and returns its ApiResponse
     * unchanged.
     */
    override suspend fun reserveProductInShowroom(
        request: GetShowroomReservationRequest,
    ): Result<ApiResponse<ShowroomReservation>> =
        showroomReservationRepository.reserveProductInShowroom(request)

    /**
     * Drops the user's vouchers and benefits, in memory and on disk.
     */
    override suspend fun cleanup() {
        // Only the voucher and benefit repositories are cleared here, and in sequence. An
        // exception from the voucher cleanup propagates before the benefits cleanup starts.
        voucherRepository.cleanup()
        personalizedBenefitsRepository.cleanup()
    }
}
