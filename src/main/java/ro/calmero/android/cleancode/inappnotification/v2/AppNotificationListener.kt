package ro.calmero.android.cleancode.inappnotification.v2

import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem

/**
 * What a screen does with an in-app notification card: dismiss it or open its details.
 */
interface AppNotificationListener {
    fun onDismiss(appNotificationItem: InAppNotificationItem)

    fun seeDetails(appNotificationItem: InAppNotificationItem)
}
