/*
 * Names a cart voucher by hash, with an optional source area.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

data class RemoveVoucherRequest(
    val voucherHash: String,
    val sourceArea: VoucherSourceArea? = null,
) : VoucherRequest()
