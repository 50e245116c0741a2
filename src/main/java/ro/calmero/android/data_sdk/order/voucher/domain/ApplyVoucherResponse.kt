package ro.calmero.android.data_sdk.order.voucher.domain

/**
 * The voucher as applied and the discount it gives the order.
 */
data class ApplyVoucherResponse(
    val voucher: Voucher,
    val discount: Double,
)
