/*
 * Base class for fixed tracking events: each subclass supplies action, page identifier and
 * referer, and params formats them as the three bulk-logger headers.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

import ro.calmero.android.cleancode.tracking.util.toBulkLoggerFormattedString

sealed class LoggerTrackingEvent(
    private val action: String,
    private val phpSelf: String,
    private val referer: String,
) {
    val params: String
        get() = mapOf(
            "X-Action-UA" to action,
            "X-PHP-Self" to phpSelf,
            "X-Referer" to referer
        ).toBulkLoggerFormattedString()
}
