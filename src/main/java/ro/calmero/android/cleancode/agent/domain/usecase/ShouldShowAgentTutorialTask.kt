/*
 * Reads the tutorial flag, which is true while the key is absent.
 */
package ro.calmero.android.cleancode.agent.domain.usecase

import android.content.SharedPreferences
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

class ShouldShowAgentTutorialTask(
    private val sharedPreferences: SharedPreferences,
    private val remoteConfigAdapter: RemoteConfigAdapter
) {

    companion object {
        /**
         * The literal must stay equal to MarkAgentTutorialAsDisplayedTask.KEY, or marking would
         * never take effect.
         */
        const val KEY = "keyAgentTutorialKey"
    }

    /**
     * True until MarkAgentTutorialAsDisplayedTask stores false under the same key.
     */
    fun execute(): Boolean = sharedPreferences.getBoolean(KEY, true)
}
