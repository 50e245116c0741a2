package ro.calmero.android.holders

/**
 * The kinds of a voucher campaign's notification that a screen tells apart, by the type the server gives.
 */
enum class NotificationType(val value: String) {
    GENIUS_DEALS("genius_deals")
}
