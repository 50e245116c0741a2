/*
 * Maps a day count to one of three urgency levels, each carrying a color resource id.
 */
package ro.calmero.android.cleancode.voucher.domain.model

import ro.calmero.android.R

enum class VoucherUrgencyLevel(val color: Int) {
    High(R.color.voucher_urgency_level_high),
    Medium(R.color.voucher_urgency_level_medium),
    Low(R.color.voucher_urgency_level_low);

    companion object {
        /**
         * Zero and negative counts give High, 3 gives Medium and 5 gives Low.
         */
        fun getForNumberOfDays(days: Int): VoucherUrgencyLevel {
            return when {
                days <= 1 -> High
                days in 2..4 -> Medium
                else -> Low
            }
        }
    }
}
