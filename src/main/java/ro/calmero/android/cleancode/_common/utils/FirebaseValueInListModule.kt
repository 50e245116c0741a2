/*
 * Treats a module as enabled when the remote config string under moduleKey parses as a JSON list
 * containing lookingForKey, compared ignoring case.
 */
package ro.calmero.android.cleancode._common.utils

import com.google.gson.Gson
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.extensions.containsIgnoreCase
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

class FirebaseValueInListModule(
    private val moduleKey: String,
    private val lookingForKey: String,
    private val remoteConfigAdapter: RemoteConfigAdapter = RemoteConfigInjection.provideRemoteConfigAdapter()
) : ModuleAvailability {

    override fun isEnabled() = remoteConfigAdapter
        .getString(moduleKey)
        .run {
            // Example: ["News","Sport"] with lookingForKey "news" gives true; any exception while
            // parsing or checking is printed and gives false.
            try {
                Gson().fromJson(this, mutableListOf<String>().javaClass).containsIgnoreCase(lookingForKey)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
}
