/*
 * True only for COINS; VOUCHER and UNKNOWN give false.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

fun Voucher.isCoinsVoucher(): Boolean = type == VoucherType.COINS
