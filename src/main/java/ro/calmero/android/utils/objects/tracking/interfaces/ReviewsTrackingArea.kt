/*
 * Names the tracked review areas, each with the string value to send.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

enum class ReviewsTrackingArea(val value: String) {
    TopStars("topStars"),
    Section("reviewsSection"),
    ViewAll("viewAllReviews")
}
