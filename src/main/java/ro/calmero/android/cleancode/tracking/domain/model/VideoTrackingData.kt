package ro.calmero.android.cleancode.tracking.domain.model

/**
 * The product a tracked video belongs to, and where on the screen it plays.
 */
data class VideoTrackingData(
    val productId: String,
    val categoryId: String,
    val brandId: String,
    val videoLocation: VideoLocation
)
