package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable

/**
 * The banner a screen was opened from, handed on in the "url" extra for the screen's tracking.
 */
class BannerTrackingData : Serializable
