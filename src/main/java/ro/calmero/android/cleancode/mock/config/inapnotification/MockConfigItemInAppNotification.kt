/*
 * Reads the two in-app notification mock flags from sharedPref during construction. Because get()
 * builds a new instance each time, the values are current as of that call.
 */
package ro.calmero.android.cleancode.mock.config.inapnotification

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemInAppNotification private constructor() : MockConfigItem() {
    val mockInAppNotificationData: Boolean = sharedPref.getBoolean("mockInAppNotificationsData", false)
    val mockInAppNotificationResponseNull: Boolean =
        sharedPref.getBoolean("mockInAppNotificationResponseNull", false)

    companion object {
        fun get(): MockConfigItemInAppNotification {
            return MockConfigItemInAppNotification()
        }
    }
}
