package ro.calmero.android.cleancode._common.utils

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag

interface CheckNotificationsCallback {
    fun checkForCriticalNotifications(response: BaseResponseEmag)
    fun checkForNotifications(notifications: Notifications)

    /**
     * The inputs of the screen by the server's field names, which show that field's errors.
     */
    fun getMandatoryFields(): Map<String, View> = emptyMap()

    /**
     * Shows each error, keyed by field name, on that field's input.
     */
    fun showFieldErrors(errors: Map<String, String>) {
        errors.forEach { (field, message) -> (getMandatoryFields()[field] as? TextInputLayout)?.error = message }
    }
}
