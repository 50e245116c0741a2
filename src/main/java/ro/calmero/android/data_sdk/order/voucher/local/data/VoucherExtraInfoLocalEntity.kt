package ro.calmero.android.data_sdk.order.voucher.local.data

/**
 * One row of voucher_extra_info_table; an id of 0 lets the database pick the next one.
 */
data class VoucherExtraInfoLocalEntity(
    val id: Int = 0,
    val voucherId: Int,
    val title: String,
    val description: String,
)
