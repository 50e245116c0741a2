/*
 * Stores an optional interval for each weekday, and forDay maps a WeekDay value to the matching
 * field.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class WeeklySchedule(
    val monday: DailyInterval? = null,
    val tuesday: DailyInterval? = null,
    val wednesday: DailyInterval? = null,
    val thursday: DailyInterval? = null,
    val friday: DailyInterval? = null,
    val saturday: DailyInterval? = null,
    val sunday: DailyInterval? = null
) : Serializable {
    enum class WeekDay {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY
    }

    /**
     * Returns null for a day with no interval, so forDay(WeekDay.SUNDAY) on a default schedule
     * gives null; the when covers every enum value without an else.
     */
    fun forDay(day: WeekDay) = when (day) {
        WeekDay.MONDAY -> monday
        WeekDay.TUESDAY -> tuesday
        WeekDay.WEDNESDAY -> wednesday
        WeekDay.THURSDAY -> thursday
        WeekDay.FRIDAY -> friday
        WeekDay.SATURDAY -> saturday
        WeekDay.SUNDAY -> sunday
    }
}
