/*
 * Holds the date patterns and app-locale formatters shared by the delivery estimation labels, plus
 * an ordering for checkout delivery intervals.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.util

import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryInterval
import ro.calmero.android.utils.ConstantsApi
import java.text.SimpleDateFormat
import java.util.Comparator

object DeliveryEstimationConstants {

    const val intervalDatePattern = "EEEE, d MMMM"
    const val intervalTimePattern = "HH:mm"

    val minuteFormatter = SimpleDateFormat("mm", ConstantsApi.APP_LOCALE)
    val hourFormatter = SimpleDateFormat("HH", ConstantsApi.APP_LOCALE)
    /**
     * These are CapitalizeDateFormat instances, so weekday and month names come out capitalized
     * word by word.
     */
    val dayFormatter = CapitalizeDateFormat("EEEE", ConstantsApi.APP_LOCALE)
    val dateFormatter = CapitalizeDateFormat("dd MMMM", ConstantsApi.APP_LOCALE)

    // Orders by start date, then by stop date; a missing start date makes the intervals equal.
    val deliveryIntervalComparator: Comparator<CheckoutDeliveryInterval> = Comparator { interval1, interval2 ->

        val startDate1 = interval1.startDate
        val startDate2 = interval2.startDate

        // This is null when either start is missing or both starts are equal, so the elvis below
        // falls through to the stop dates.
        val startDateCompared =
            if (startDate1 == null || startDate2 == null) null else startDate1.compareTo(startDate2).let { if (it == 0) null else it }

        val comparisonResult = if (startDate1 == null || startDate2 == null) null else startDateCompared ?: let {
            val stopDate1 = interval1.stopDate
            val stopDate2 = interval2.stopDate
            // Equal starts with stops of 10:00 and 12:00 give a negative result, and a missing
            // stop date also ends up as 0.
            if (stopDate1 == null || stopDate2 == null) null else stopDate1.compareTo(stopDate2)
        }

        comparisonResult ?: 0
    }
}
