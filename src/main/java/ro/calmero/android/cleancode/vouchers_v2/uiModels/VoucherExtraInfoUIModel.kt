/*
 * Immutable pairing of a title and description for one extra-info row.
 */
package ro.calmero.android.cleancode.vouchers_v2.uiModels

data class VoucherExtraInfoUIModel(
    val title: String,
    val description: String
)
