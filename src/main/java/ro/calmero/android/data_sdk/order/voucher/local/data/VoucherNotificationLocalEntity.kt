/*
 * Stored form of a voucher notification: icon and info, both required.
 */
package ro.calmero.android.data_sdk.order.voucher.local.data

data class VoucherNotificationLocalEntity(
    val icon: String,
    val info: String,
)
