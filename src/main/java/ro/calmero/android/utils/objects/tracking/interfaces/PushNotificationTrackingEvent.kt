/*
 * Models the three tracking events of the favorite-trigger notifications popup as data classes
 * over LoggerTrackingEvent. Each fixes its action and page identifier and takes only the referer.
 * That referer is kept as a public data-class property and also passed up, so params sends it as
 * X-Referer.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

sealed class PushNotificationTrackingEvent(action: String, phpSelf: String, referer: String) :
    LoggerTrackingEvent(action, phpSelf, referer) {

    data class PushNotificationPopupViewEvent(
        val referer: String,
        ) : PushNotificationTrackingEvent(
            "ignore_view_popup",
            "/notifications_popup?type=favorite_trigger",
            referer = referer
        )

    data class PushNotificationPopupActivateNotification(
        val referer: String
    ) : PushNotificationTrackingEvent(
            "ignore_activate_notifications",
            "/notifications_popup?type=favorite_trigger&action=activate_category",
            referer = referer
        )

    data class PushNotificationPopupCloseEvent(
        val referer: String
    ) : PushNotificationTrackingEvent(
            "ignore_close_popup",
            "/notifications_popup?type=favorite_trigger&action=close",
            referer = referer
        )
}
