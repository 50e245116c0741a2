/*
 * Builds the form of a voucher that a widget shows, starting from a remote voucher entity. The
 * private constructor makes create the only entry point. create parses validUntil with the pattern
 * yyyy-MM-dd'T'HH:mm:ssZ, turns the parsed date into a day count with howManyDaysUntilDate, and
 * takes the urgency level from that count.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import ro.calmero.android.cleancode.voucher.domain.model.VoucherUrgencyLevel
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.howManyDaysUntilDate

data class WidgetVoucher private constructor(
    val id: String,
    val title: String,
    val daysUntilExpiration: Int,
    val description: String,
    val urgencyLevel: VoucherUrgencyLevel
) {
    companion object {
        fun create(voucher: VoucherRemoteEntity): WidgetVoucher? =
            with(voucher) {
                // A voucher whose validUntil date is missing or cannot be read gives no widget voucher.
                val daysUntilExpirationDate = howManyDaysUntilDate(
                    DateUtils.getDateFromString(
                        validUntil?.date,
                        "yyyy-MM-dd'T'HH:mm:ssZ"
                    ) ?: return null
                )
                val urgencyLevel =
                    VoucherUrgencyLevel.getForNumberOfDays(daysUntilExpirationDate)
                // The texts are swapped here: title takes the remote info and description takes
                // the remote title, and each becomes empty when null.
                WidgetVoucher(
                    id = id.toString(),
                    title = info ?: "",
                    description = title ?: "",
                    daysUntilExpiration = daysUntilExpirationDate,
                    urgencyLevel = urgencyLevel
                )
            }
    }

}
