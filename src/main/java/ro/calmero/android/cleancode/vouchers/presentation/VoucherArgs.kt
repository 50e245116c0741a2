/*
 * Empty argument holder handed to the voucher list's view model.
 */
package ro.calmero.android.cleancode.vouchers.presentation

class VoucherArgs
