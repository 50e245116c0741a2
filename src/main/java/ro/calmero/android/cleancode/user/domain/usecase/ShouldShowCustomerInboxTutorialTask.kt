package ro.calmero.android.cleancode.user.domain.usecase

import android.content.SharedPreferences

/**
 * The customer-inbox tutorial is shown until MarkCustomerInboxAsDisplayedTask records that it was.
 */
class ShouldShowCustomerInboxTutorialTask(private val sharedPrefs: SharedPreferences) {

    fun execute(): Boolean = !sharedPrefs.getBoolean(KEY_CUSTOMER_INBOX_TUTORIAL_DISPLAYED, false)

    companion object {
        const val KEY_CUSTOMER_INBOX_TUTORIAL_DISPLAYED = "customer_inbox_tutorial_displayed"
    }
}
