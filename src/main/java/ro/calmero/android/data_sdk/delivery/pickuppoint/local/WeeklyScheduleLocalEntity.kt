/*
 * Stores one optional daily interval for each weekday, Monday through Sunday. Every day defaults
 * to null, so a no-argument instance sets no intervals.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.local

data class WeeklyScheduleLocalEntity(
    val monday: DailyIntervalLocalEntity? = null,
    val tuesday: DailyIntervalLocalEntity? = null,
    val wednesday: DailyIntervalLocalEntity? = null,
    val thursday: DailyIntervalLocalEntity? = null,
    val friday: DailyIntervalLocalEntity? = null,
    val saturday: DailyIntervalLocalEntity? = null,
    val sunday: DailyIntervalLocalEntity? = null
)
