package ro.calmero.android.cleancode.inappnotification.domain.model

/**
 * The in-app notifications of a page, as the product page reads them; null when the answer has none.
 */
data class InappNotificationData(val notifications: List<InAppNotificationItem>?)
