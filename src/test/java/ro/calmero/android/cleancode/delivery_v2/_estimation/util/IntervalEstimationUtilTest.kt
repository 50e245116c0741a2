/*
 * Checks the delivery label wording for start and end dates, delivery types and interval counts.
 * Dates are built relative to the current day, so the Today and Tomorrow cases hold on whatever
 * day the test runs. It also checks the label for other offers, built from a group name, a
 * formatted start time and a price, and the text type chosen for a pickup point's group.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.model.DeliveryEstimateTextType
import ro.calmero.android.holders.PickupPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The wording of estimated delivery dates, by delivery type. */
@RunWith(RobolectricTestRunner::class)
class IntervalEstimationUtilTest {

    /**
     * Shifts the current time by whole days, sets the hour and always sets the minute to 30, which
     * is why the labels read 10:30 or 23:30; the seconds are left as they were.
     */
    private fun at(daysFromToday: Int, hour: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysFromToday)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 30)
    }.time

    private fun label(start: Date?, end: Date?, type: DeliveryEstimateTextType?, intervals: Int? = null) =
        getDeliveryEstimationLabelForType(start, end, type, intervals).toString()

    @Test
    fun aCourierDeliveryIsWordedByHowFarAwayItIs() {
        assertEquals("Delivery date to be confirmed", label(null, null, null))
        assertEquals("Today, from 23:30", label(at(0, 23), null, DeliveryEstimateTextType.Delivery))
        assertEquals("Tomorrow", label(at(1, 10), null, DeliveryEstimateTextType.Delivery))
        // days apart: from one day to the other
        assertTrue(label(at(5, 10), at(6, 10), null).contains(" - "))
        assertEquals("Tomorrow, from 10:30", label(at(1, 10), null, DeliveryEstimateTextType.Easybox))
        // A start yesterday at 10:30 for a showroom is already past, so the label reads as ready
        // now.
        assertEquals("Ready for pickup now", label(at(-1, 10), null, DeliveryEstimateTextType.Showroom))
        // The fourth argument is the interval count, and only the scheduled wording uses it here.
        assertEquals("4 delivery intervals to choose from", label(at(3, 10), null, DeliveryEstimateTextType.Scheduled, 4))
    }

    @Test
    fun anOfferIsWordedWithItsDeliveryTypeAndPriceAndAPickupPointByItsGroup() {
        // The start is passed as a string with a numeric zone offset, in the form the label
        // function parses.
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(at(1, 10))
        assertEquals("Easybox pickup: free Tomorrow, from 10:30",
            getOtherOffersDeliveryEstimationLabel("pickup", start, 0.0).toString())
        // Only the beginning is compared, so the formatting of the price's decimals is not pinned
        // down.
        assertTrue(getOtherOffersDeliveryEstimationLabel("default", start, 19.99).toString().startsWith("Courier delivery: 19"))

        assertEquals(DeliveryEstimateTextType.Showroom, PickupPoint(group = "personal").deliveryTextType())
        // deliveryTextType is an extension on a nullable receiver, so a null pickup point is
        // accepted and gives the courier Delivery type.
        assertEquals(DeliveryEstimateTextType.Delivery, (null as PickupPoint?).deliveryTextType())
    }
}
