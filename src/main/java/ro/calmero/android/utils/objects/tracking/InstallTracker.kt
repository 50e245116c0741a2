package ro.calmero.android.utils.objects.tracking

import android.content.Context

/**
 * The install's attribution: the conversion data reported for it goes to the shop's logger.
 */
object InstallTracker {
    fun trackInstall(context: Context, data: InstallTrackerData) {
        data.conversionData?.takeIf { it.isNotEmpty() }?.let { TrackingManager.trackLoggerRequest(it) }
    }
}

data class InstallTrackerData(val conversionData: Map<String, String>?)
