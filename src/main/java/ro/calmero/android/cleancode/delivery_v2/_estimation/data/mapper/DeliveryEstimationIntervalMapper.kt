package ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval
import ro.calmero.android.cleancode.delivery_v2._estimation.util.deliveryTextType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationLabelForType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationLabelFromTexts
import ro.calmero.android.holders.PickupPoint

/**
 * Words a delivery interval: the server's own texts when it gives both, else its dates in the words of the delivery's
 * kind (by courier, or the kind of [PickupPoint] it goes to).
 */
class DeliveryEstimationIntervalMapper {

    fun map(interval: DeliveryEstimationInterval?, pickupPoint: PickupPoint? = null): CharSequence =
        interval?.texts.getDeliveryEstimationLabelFromTexts()
            ?: getDeliveryEstimationLabelForType(interval?.start.toDate(), interval?.stop.toDate(), pickupPoint.deliveryTextType())

    /** A date with its time ("2026-12-18 10:00:00") or a day alone ("2026-12-18"); anything else is none. */
    private fun String?.toDate(): Date? = this?.let { text ->
        listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
            val position = ParsePosition(0)
            SimpleDateFormat(pattern, Locale.US).parse(text, position)?.takeIf { position.index == text.length }
        }
    }
}
