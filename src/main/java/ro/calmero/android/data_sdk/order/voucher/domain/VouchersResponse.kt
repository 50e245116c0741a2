package ro.calmero.android.data_sdk.order.voucher.domain

/**
 * One page of the user's vouchers with the texts the voucher screen shows around them.
 */
data class VouchersResponse(
    val disclaimer: String = "",
    val totalItems: Int = 0,
    val itemsPerPage: Int = 0,
    val currentPage: Int = 0,
    val vouchers: List<Voucher> = listOf(),
    val giftCardBanner: VoucherGiftCardBanner? = null,
)
