package ro.calmero.android.cleancode.ui.info_notification

/**
 * The screen an info notification is shown on; its name is appended to the notification's ref.
 */
enum class NotificationScreenName(val screenName: String) {
    AccountScreen("_account"),
    WishlistScreen("_wishlist"),
}
