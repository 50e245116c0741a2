/*
 * Decides whether to show the visual search tutorial: the remote flag must be on and the stored
 * flag must not yet be false.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import android.content.SharedPreferences
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

class ShouldShowVisualSearchTutorialTask(
    private val sharedPreferences: SharedPreferences = Injection.provideSharedPreferences(),
    private val remoteConfigAdapter: RemoteConfigAdapter = Injection.provideRemoteConfigAdapter()
) {

    companion object {
        const val KEY = "keyVisualSearchTutorialKey"
    }

    /**
     * A never-written key reads as true; a false remote flag short-circuits the preference read.
     */
    fun execute(): Boolean = remoteConfigAdapter.getBoolean("is_visual_search_enabled")
            && sharedPreferences.getBoolean(KEY, true)
}
