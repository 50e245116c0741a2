package ro.calmero.android.data_sdk.order.voucher.domain

/**
 * The kind of a voucher as the shop names it; a name the app does not know reads as UNKNOWN.
 */
enum class VoucherType(val apiValue: String) {
    VOUCHER("voucher"),
    COINS("coins"),
    UNKNOWN("");

    companion object {
        fun fromApiValue(value: String): VoucherType = entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
