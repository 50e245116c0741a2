package ro.calmero.android.cleancode.checkout_new.domain.model

import java.util.Date

/**
 * A delivery interval offered at checkout, from startDate to stopDate.
 */
data class CheckoutDeliveryInterval(
    val startDate: Date? = null,
    val stopDate: Date? = null,
    val type: IntervalType = IntervalType.Standard,
    val isWeekendDeliveryChecked: Boolean = false
) {
    enum class IntervalType { Standard }
}
