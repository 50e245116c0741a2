package ro.calmero.android.data_sdk.order.voucher.domain

/**
 * voucherCode is the voucher's hash for applyVoucher and its series for applyVoucherSeries.
 * orderValue is the order total the voucher is applied to.
 */
data class ApplyVoucherRequest(
    val voucherCode: String,
    val orderValue: Double,
    val referer: String? = null,
    val sourceArea: VoucherSourceArea? = null,
) : VoucherRequest()
