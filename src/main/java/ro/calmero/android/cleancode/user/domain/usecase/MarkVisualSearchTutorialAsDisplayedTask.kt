/*
 * Records that the visual search tutorial was shown by storing false under the same key string
 * that ShouldShowVisualSearchTutorialTask reads.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import android.content.SharedPreferences
import ro.calmero.android.cleancode._common.di.Injection

class MarkVisualSearchTutorialAsDisplayedTask(
    private val sharedPreferences: SharedPreferences = Injection.provideSharedPreferences()
) {

    companion object {
        const val KEY = "keyVisualSearchTutorialKey"
    }

    fun execute() {
        with(sharedPreferences.edit()) {
            putBoolean(KEY, false)
            // Persists asynchronously, while the in-memory value changes at once.
            apply()
        }
    }
}
