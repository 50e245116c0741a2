/*
 * Holds a voucher's validity flags and dates, each nullable and null by default.
 */
package ro.calmero.android.cleancode.vouchers_v2.uiModels

import ro.calmero.android.data_sdk.order.voucher.domain.VoucherDate

/**
 * The Boolean fields can be true, false or null, so null must be handled apart from false.
 */
data class VoucherValidationUIModel(
    val expired: Boolean? = null,
    val usable: Boolean? = null,
    val hash: String? = null,
    val canceled: Boolean? = null,
    val validFrom: VoucherDate? = null,
    val validUntil: VoucherDate? = null,
    val usedOn: VoucherDate? = null,
    val canceledOn: VoucherDate? = null
)
