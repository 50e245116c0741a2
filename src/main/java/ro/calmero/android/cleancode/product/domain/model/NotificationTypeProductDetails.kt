package ro.calmero.android.cleancode.product.domain.model

/**
 * Which notification a product page's notification row shows: a voucher, the Genius deals voucher campaign, the
 * wallet's slice-it offer, or another in-app notification.
 */
enum class NotificationTypeProductDetails {
    VOUCHER_NOTIFICATION,
    VOUCHER_NOTIFICATION_GENIUS_DEALS,
    IN_APP_NOTIFICATION,
    SLICE_IT_NOTIFICATION
}
