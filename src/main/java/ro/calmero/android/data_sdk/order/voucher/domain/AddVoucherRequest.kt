package ro.calmero.android.data_sdk.order.voucher.domain

/**
 * Saves the voucher with this code to the user's account.
 */
data class AddVoucherRequest(
    val voucherCode: String,
    val referer: String? = null,
    val sourceArea: VoucherSourceArea? = null,
    val offerId: String? = null,
) : VoucherRequest()
