package ro.calmero.android.cleancode.tracking.domain.model

/**
 * Where a tracked video plays. The first commit names no place yet.
 */
enum class VideoLocation
