package ro.calmero.android.cleancode.user._consent.cookies.domain

/**
 * The tracking cookies that need the user's consent before they are set.
 */
enum class TrackingCookiesNames {
    GOOGLE_DOUBLE_CLICK
}
