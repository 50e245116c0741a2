/*
 * Turns the agent tutorial off by storing false under the key that ShouldShowAgentTutorialTask
 * reads; apply writes the change asynchronously.
 */
package ro.calmero.android.cleancode.agent.domain.usecase

import android.content.SharedPreferences

class MarkAgentTutorialAsDisplayedTask(
    private val sharedPreferences: SharedPreferences
) {

    companion object {
        const val KEY = "keyAgentTutorialKey"
    }

    fun execute() {
        with(sharedPreferences.edit()) {
            putBoolean(KEY, false)
            apply()
        }
    }
}
