package ro.calmero.android.cleancode._common.error

import android.app.Activity
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag

/**
 * Shows every notification of a response, critical ones too, the generic way of the given callback,
 * while the screen is alive.
 */
class AllAsGenericNotificationCallback(
    private val activity: Activity,
    private val callback: CheckNotificationsCallback
) : CheckNotificationsCallback {

    override fun checkForCriticalNotifications(response: BaseResponseEmag) {
        response.notifications?.let { checkForNotifications(it) }
    }

    override fun checkForNotifications(notifications: Notifications) {
        if (!activity.isFinishing) callback.checkForNotifications(notifications)
    }
}
