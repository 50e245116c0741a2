package ro.calmero.android.data_sdk.order.voucher.domain

/**
 * The voucher taken off the order, no longer applied.
 */
data class RemoveVoucherResponse(
    val voucher: Voucher,
)
