/*
 * Turns estimated delivery start and end dates into display labels.
 * getDeliveryEstimationLabelForType picks one private builder per DeliveryEstimateTextType. Each
 * builder handles its own today and tomorrow cases and hands null or later dates to
 * getCheckedIntervalEstimationLabel. Text comes from Pocket.getString with named placeholders that
 * must match each resource, and dates and times use the DeliveryEstimationConstants patterns in
 * the app locale. The remaining functions map pickup point groups to a text type and build
 * spannable labels from server texts or from an offer's type, start string and shipping cost.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.getStyled
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.model.DeliveryEstimateTextType
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.utils.ConstantsApi
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.Strings
import ro.calmero.android.utils.getCurrencyDisplayName
import ro.calmero.android.utils.isFirstBeforeSecondByMinutes
import ro.calmero.android.utils.isToday
import ro.calmero.android.utils.isTomorrow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared fallback: no start gives the default estimate, and a start alone gives its date. With an
 * end date, the two are compared by weekday name through dayFormatter: different names give a
 * start-stop range, and equal names give only the start date.
 */
private fun getCheckedIntervalEstimationLabel(startDate: Date?, endDate: Date?): CharSequence {

    // This formatter is built per call, and its full date (weekday, day number and month name) is
    // passed whole to Strings.capitalize, not word by word as CapitalizeDateFormat does.
    val formatter = SimpleDateFormat(DeliveryEstimationConstants.intervalDatePattern, ConstantsApi.APP_LOCALE)

    return when {
        startDate == null -> Pocket.getString(R.string.default_delivery_estimate)

        endDate != null -> {
            val dayStartDate = DeliveryEstimationConstants.dayFormatter.format(startDate)
            val dayEndDate = DeliveryEstimationConstants.dayFormatter.format(endDate)
            return if (dayStartDate != dayEndDate) {

                val startDateString = Strings.capitalize(formatter.format(startDate))
                val endDateString = Strings.capitalize(formatter.format(endDate))

                Pocket.getString(
                    R.string.courier_standard_delivery_eta,
                    "start_date" to startDateString,
                    "stop_date" to endDateString
                )
            } else {
                return Strings.capitalize(formatter.format(startDate))
            }
        }

        else -> Strings.capitalize(formatter.format(startDate))
    }
}

/**
 * Public 6-hour label: today shows only the HH:mm start, and any other day uses the scheduled
 * start resource; a null start gives the default estimate.
 */
fun get6hEstimationHourlyLabel(
    startDate: Date?
): CharSequence {
    return if (startDate != null) {
        val formatter = SimpleDateFormat(DeliveryEstimationConstants.intervalTimePattern, ConstantsApi.APP_LOCALE)
        val startDateFormatted = formatter.format(startDate)

        val textKey = if (startDate.isToday()) R.string.pickup_standard_eta_today
        else R.string.scheduled_delivery_interval_start_time
        // The two resources name their placeholder differently, so this key must change together
        // with textKey.
        val firstParam = if (startDate.isToday()) "start_time" else "start"

        Pocket.getString(textKey, firstParam to startDateFormatted)
    } else {
        getCheckedIntervalEstimationLabel(null, null)
    }
}

/**
 * Courier label: today shows the start time and tomorrow a fixed text with no time, while null or
 * later starts go to the shared fallback with both dates.
 */
private fun getCourierRegularEstimationLabel(
    startDate: Date?,
    endDate: Date?
): CharSequence {

    val formatter = SimpleDateFormat(DeliveryEstimationConstants.intervalTimePattern, ConstantsApi.APP_LOCALE)

    return when {
        startDate == null -> getCheckedIntervalEstimationLabel(startDate, endDate)

        startDate.isToday() -> {
            val startTime = formatter.format(startDate)
            Pocket.getString(R.string.pickup_standard_eta_today, "start_time" to startTime)
        }

        startDate.isTomorrow() -> Pocket.getString(R.string.delivery_interval_estimate_tomorrow)

        else -> getCheckedIntervalEstimationLabel(startDate, endDate)
    }
}

private fun getShowroomEstimationLabel(
    startDate: Date?,
    endDate: Date?
): CharSequence {

    val nowDate = Date()

    val dateFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalDatePattern, ConstantsApi.APP_LOCALE)
    val timeFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalTimePattern, ConstantsApi.APP_LOCALE)

    return when {
        startDate == null -> getCheckedIntervalEstimationLabel(startDate, endDate)

        // This is checked before isToday, so a start that passes this test against the current
        // time shows the showroom "now" text rather than a today time.
        startDate.isFirstBeforeSecondByMinutes(nowDate) -> {
            Pocket.getString(R.string.delivery_interval_estimate_showroom_now)
        }

        startDate.isToday() -> {
            val formattedStartTime = timeFormatter.format(startDate)
            Pocket.getString(
                R.string.pickup_standard_eta_today,
                "start_time" to formattedStartTime
            )
        }

        startDate.isTomorrow() -> {
            val formattedStartTime = timeFormatter.format(startDate)
            Pocket.getString(
                R.string.delivery_interval_estimate_tomorrow_with_suffix,
                "start_time" to formattedStartTime
            )
        }

        else -> {
            // Later days combine the capitalized full date with the HH:mm start in the showroom
            // resource; endDate matters only in the null branch.
            val formattedStartDate = Strings.capitalize(dateFormatter.format(startDate))
            val formattedStartTime = timeFormatter.format(startDate)
            Pocket.getString(
                R.string.delivery_interval_estimate_showroom,
                "start_date" to formattedStartDate,
                "start_time" to formattedStartTime
            )
        }
    }
}

private fun getScheduledEstimationLabel(
    intervalsSize: Int?
): CharSequence {
    // A null count is shown as 0.
    return Pocket.getString(R.string.delivery_estimate_schedule_delivery_label,
        "interval_count" to (intervalsSize ?: 0).toString())
}

/**
 * Same branches as the showroom label minus the "now" check, ending in the easybox resource for
 * later days; endDate is read only when startDate is null.
 */
private fun getEasyboxEstimationLabel(
    startDate: Date?,
    endDate: Date?
): CharSequence {

    val dateFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalDatePattern, ConstantsApi.APP_LOCALE)
    val timeFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalTimePattern, ConstantsApi.APP_LOCALE)

    return when {

        startDate == null -> getCheckedIntervalEstimationLabel(startDate, endDate)

        startDate.isToday() -> {
            val formattedStartTime = timeFormatter.format(startDate)
            Pocket.getString(
                R.string.pickup_standard_eta_today,
                "start_time" to formattedStartTime
            )
        }

        startDate.isTomorrow() -> {
            val formattedStartTime = timeFormatter.format(startDate)
            Pocket.getString(
                R.string.delivery_interval_estimate_tomorrow_with_suffix,
                "start_time" to formattedStartTime
            )
        }

        else -> {
            val formattedStartDate = Strings.capitalize(dateFormatter.format(startDate))
            val formattedStartTime = timeFormatter.format(startDate)
            Pocket.getString(
                R.string.delivery_interval_estimate_easybox,
                "start_date" to formattedStartDate,
                "start_time" to formattedStartTime
            )
        }
    }
}

/**
 * Only tomorrow has its own text, so a start today falls into the shared fallback like any other
 * date.
 */
private fun getPostEstimationLabel(
    startDate: Date?,
    endDate: Date?
): CharSequence {

    return when {

        startDate == null -> getCheckedIntervalEstimationLabel(startDate, endDate)

        startDate.isTomorrow() -> Pocket.getString(R.string.delivery_interval_estimate_tomorrow)

        else -> getCheckedIntervalEstimationLabel(startDate, endDate)
    }
}

private fun getCheckoutScheduledEstimationLabel(startDate: Date?, endDate: Date?): CharSequence {

    val dateFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalDatePattern, ConstantsApi.APP_LOCALE)
    val timeFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalTimePattern, ConstantsApi.APP_LOCALE)

    // A time range needs both ends, so a missing start yields the default estimate and a missing
    // end only the start date.
    if (startDate == null || endDate == null) {
        return getCheckedIntervalEstimationLabel(startDate, endDate)
    }
    if (startDate.isToday()) {
        val formattedStartTime = timeFormatter.format(startDate)
        val formattedEndTime = timeFormatter.format(endDate)

        // Built by concatenation rather than placeholders: the today text followed by a range such
        // as 10:00 - 14:00.
        return Pocket.getString(R.string.checkout_delivery_today) + " " + formattedStartTime + " - " + formattedEndTime
    }
    if (startDate.isTomorrow()) {
        val formattedStartTime = timeFormatter.format(startDate)
        val formattedEndTime = timeFormatter.format(endDate)

        return Pocket.getString(R.string.delivery_interval_estimate_tomorrow) + ", " + formattedStartTime + " - " + formattedEndTime
    }

    val formattedStartDate = Strings.capitalize(dateFormatter.format(startDate))
    val formattedStartTime = timeFormatter.format(startDate)
    val formattedEndTime = timeFormatter.format(endDate)

    // Later days read as the capitalized full date, a comma, then times such as 10:00 - 14:00.
    return "$formattedStartDate, $formattedStartTime - $formattedEndTime"
}

private fun getBusyPickupEstimationLabel(startDate: Date?): CharSequence {

    val dateFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalDatePattern, ConstantsApi.APP_LOCALE)
    val timeFormatter =
        SimpleDateFormat(DeliveryEstimationConstants.intervalTimePattern, ConstantsApi.APP_LOCALE)

    if (startDate == null) {
        return Pocket.getString(R.string.default_delivery_estimate)
    } else {

        val formattedStartDate =
            when {
                // Today and tomorrow words are lowercased with the device default locale, not
                // APP_LOCALE, before going into the showroom resource's start_date slot.
                startDate.isToday() -> Pocket.getString(R.string.sameday_delivery_option).lowercase(Locale.getDefault())
                startDate.isTomorrow() -> Pocket.getString(R.string.delivery_interval_estimate_tomorrow).lowercase(Locale.getDefault())
                else -> Strings.capitalize(dateFormatter.format(startDate))
            }

        val formattedStartTime = timeFormatter.format(startDate)

        return Pocket.getString(
            R.string.delivery_interval_estimate_showroom,
            "start_date" to formattedStartDate,
            "start_time" to formattedStartTime
        )
    }
}

/**
 * A null deliveryType defaults to the courier label. intervalsSize is read only for Scheduled, and
 * Delivery6h and BusyPickup ignore endDate.
 */
fun getDeliveryEstimationLabelForType(
    startDate: Date?,
    endDate: Date?,
    deliveryType: DeliveryEstimateTextType? = null,
    intervalsSize: Int? = null
): CharSequence {

    return if (deliveryType != null) {

        when (deliveryType) {

            DeliveryEstimateTextType.Delivery -> getCourierRegularEstimationLabel(startDate, endDate)
            DeliveryEstimateTextType.Delivery6h -> get6hEstimationHourlyLabel(startDate)
            DeliveryEstimateTextType.Scheduled -> getScheduledEstimationLabel(intervalsSize)
            DeliveryEstimateTextType.Easybox -> getEasyboxEstimationLabel(startDate, endDate)
            DeliveryEstimateTextType.Showroom -> getShowroomEstimationLabel(startDate, endDate)
            DeliveryEstimateTextType.Post -> getPostEstimationLabel(startDate, endDate)
            DeliveryEstimateTextType.CheckoutScheduled -> getCheckoutScheduledEstimationLabel(startDate, endDate)
            DeliveryEstimateTextType.BusyPickup -> getBusyPickupEstimationLabel(startDate)

        } ?: getCourierRegularEstimationLabel(startDate, endDate)

    } else {
        getCourierRegularEstimationLabel(startDate, endDate)
    }
}

/**
 * A null receiver or an unlisted group string falls back to Delivery.
 */
fun PickupPoint?.deliveryTextType(): DeliveryEstimateTextType {
    return when (this?.group) {
        "sameday-office-courier" -> DeliveryEstimateTextType.Easybox
        "personal" -> DeliveryEstimateTextType.Showroom
        "priori-post-office" -> DeliveryEstimateTextType.Post
        else -> DeliveryEstimateTextType.Delivery
    }
}

fun DeliveryEstimationInterval.Texts?.getDeliveryEstimationLabelFromTexts(): CharSequence? {
    // Returns null unless both title and description are non-empty, which is also what makes the
    // !! below hold.
    if (this == null || description.isNullOrEmpty() || title.isNullOrEmpty()) {
        return null
    }

    val descriptionColored = this.description!!.getColored(
        Pocket.getColor(R.color.misc_green)
    )

    // The result reads title, colon, then the description colored misc_green.
    return SpannableStringBuilder().apply {
        append(title)
        append(": ")
        append(descriptionColored)
    }
}

fun getOtherOffersDeliveryEstimationLabel(
    type: String?,
    start: String?,
    shippingCost: Double
): CharSequence {

    // The pattern expects a numeric zone offset such as +0200. SimpleDateFormat.parse throws
    // ParseException on text that does not match, and a null start gives a null date.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", DateUtils.getAppLocale())
    val startDate = if (start == null) null else format.parse(start)

    // Only an exact 0.0 cost shows the bold green free text; any other cost becomes a bold price
    // with the currency name.
    val freeString = if (shippingCost == 0.0)
        Pocket.getString(R.string.gratuit_lower_caps).getColored(Pocket.getColor(R.color.misc_green)).getStyled(Typeface.BOLD)
    else
        SpannableString(
            PriceUiBuilder.Builder(shippingCost)
                .withCurrency(getCurrencyDisplayName())
                .build()
        ).getStyled(Typeface.BOLD)

    var deliveryTextType: DeliveryEstimateTextType? = null

    var title = "${Pocket.getString(R.string.label_delivery_order)} "
    // The types "default" and "pickup" get a titled prefix and a text type. Any other type keeps
    // the plain delivery title and a null type, which the dispatcher turns into the courier label.
    if (type == "default") {
        title = "${Pocket.getString(R.string.delivery_estimate_standard_delivery_title)}: "
        deliveryTextType = DeliveryEstimateTextType.Delivery
    } else if (type == "pickup") {
        title = "${Pocket.getString(R.string.delivery_estimate_easybox_delivery_title)}: "
        deliveryTextType = DeliveryEstimateTextType.Easybox
    }
    // No end date is passed, so wherever the courier fallback runs, a later date shows only its
    // start date.
    val deliveryLabel = getDeliveryEstimationLabelForType(startDate, null, deliveryTextType)

    // Final text: the title, then the free text or price, a space, then the estimate label.
    return SpannableStringBuilder()
        .append(title)
        .append(freeString)
        .append(" ")
        .append(deliveryLabel)
}
