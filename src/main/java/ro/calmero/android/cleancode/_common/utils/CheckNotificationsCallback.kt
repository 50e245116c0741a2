package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag

interface CheckNotificationsCallback {
    fun checkForCriticalNotifications(response: BaseResponseEmag)
    fun checkForNotifications(notifications: Notifications)
}
