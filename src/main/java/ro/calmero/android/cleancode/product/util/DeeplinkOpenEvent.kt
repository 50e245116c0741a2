package ro.calmero.android.cleancode.product.util

import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData

/**
 * Asks the screen to open [deeplink], with the referer, ref parameter or banner tracking it is opened from.
 */
data class DeeplinkOpenEvent(
    val deeplink: String,
    val referer: String? = null,
    val refParameter: String? = null,
    val bannerTracking: BannerTrackingData? = null
)
