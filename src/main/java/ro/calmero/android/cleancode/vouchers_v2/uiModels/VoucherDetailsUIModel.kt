/*
 * Holds one voucher's display values as an immutable data class, combining the domain voucher type
 * with nested extra-info rows and a validation model.
 */
package ro.calmero.android.cleancode.vouchers_v2.uiModels

import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitBadge
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherType

/**
 * Title and info are CharSequence rather than String; the nullable voucherBadge allows a voucher
 * with no badge.
 */
data class VoucherDetailsUIModel(
    val id: Int,
    val title: CharSequence,
    val series: String,
    val type: VoucherType,
    val status: String,
    val hash: String,
    val info: CharSequence,
    val extraInfo: List<VoucherExtraInfoUIModel>,
    val validation: VoucherValidationUIModel,
    val voucherBadge: PersonalizedBenefitBadge?
)
