package ro.calmero.android.cleancode.user.domain.usecase

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Records that the customer-inbox tutorial was shown, so ShouldShowCustomerInboxTutorialTask no
 * longer asks for it.
 */
class MarkCustomerInboxAsDisplayedTask(private val sharedPrefs: SharedPreferences) {

    fun execute() = sharedPrefs.edit {
        putBoolean(ShouldShowCustomerInboxTutorialTask.KEY_CUSTOMER_INBOX_TUTORIAL_DISPLAYED, true)
    }
}
