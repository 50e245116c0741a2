/*
 * Kinds of voucher listing entries; ACCOUNT_VOUCHER is the only one.
 */
package ro.calmero.android.cleancode.vouchers_v2.uiModels

enum class VoucherListingUIModelType {
    ACCOUNT_VOUCHER,
}
