/*
 * Builds one widget entry from a Voucher, computing the days left and the urgency from its end
 * date.
 */
package ro.calmero.android.cleancode.voucher.domain.model

import ro.calmero.android.holders.Voucher
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.howManyDaysUntilDate

/**
 * The constructor is private, so instances come only from create, which keeps urgencyLevel matched
 * to daysUntilExpiration.
 */
data class WidgetVoucher private constructor(
    val id: String,
    val title: String,
    val daysUntilExpiration: Int,
    val description: String,
    val urgencyLevel: VoucherUrgencyLevel
) {

    companion object {
        fun create(voucher: Voucher): WidgetVoucher {
            val expiration = DateUtils.getDateFromString(voucher.validUntil.date, "yyyy-MM-dd'T'HH:mm:ssZ")
            // The day count is computed once and feeds both fields; a missing id, info or title
            // becomes an empty string.
            with(howManyDaysUntilDate(expiration)) {
                // The voucher info is shown as the widget title and the voucher title as its description
                return WidgetVoucher(
                    id = voucher.id ?: "",
                    title = voucher.info ?: "",
                    description = voucher.title ?: "",
                    daysUntilExpiration = this,
                    urgencyLevel = VoucherUrgencyLevel.getForNumberOfDays(this)
                )
            }
        }
    }
}
