package ro.calmero.android.utils

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

private fun Date.isDaysFromToday(days: Int): Boolean =
    DateUtils.isSameDay(this, DateUtils.addDaysToDate(Date(), days))

fun Date.isToday(): Boolean = isDaysFromToday(0)

fun Date.isTomorrow(): Boolean = isDaysFromToday(1)

/**
 * True when this falls in an earlier minute than other.
 */
fun Date.isFirstBeforeSecondByMinutes(other: Date): Boolean =
    TimeUnit.MILLISECONDS.toMinutes(time) < TimeUnit.MILLISECONDS.toMinutes(other.time)

/**
 * Calendar days from today until date: 0 for today, 1 for tomorrow, negative for past days.
 */
fun howManyDaysUntilDate(date: Date): Int {
    fun Date.startOfDay(): Long = Calendar.getInstance().apply {
        time = this@startOfDay
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    return Math.round((date.startOfDay() - Date().startOfDay()) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
}
