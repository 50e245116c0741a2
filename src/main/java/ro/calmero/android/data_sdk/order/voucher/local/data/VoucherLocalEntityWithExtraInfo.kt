package ro.calmero.android.data_sdk.order.voucher.local.data

/**
 * A voucher row with the extra info rows that point at it.
 */
data class VoucherLocalEntityWithExtraInfo(
    val voucher: VoucherLocalEntity,
    val extraInfo: List<VoucherExtraInfoLocalEntity>,
)
