package ro.calmero.android.cleancode.tracking.domain.model

/**
 * What the user did with a tracked video. The first commit names no action yet.
 */
enum class VideoAction
