/*
 * Reports a module as enabled when the remote config boolean stored under moduleKey is true.
 */
package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

class FirebaseModuleAvailability(
    private val moduleKey: String,
    private val remoteConfigAdapter: RemoteConfigAdapter = RemoteConfigInjection.provideRemoteConfigAdapter()
) : ModuleAvailability {

    /**
     * An empty moduleKey makes requireNotNull throw IllegalArgumentException on every call instead
     * of returning false.
     */
    override fun isEnabled(): Boolean = requireNotNull(moduleKey.takeUnless(String::isNullOrEmpty)) {
        "Invalid module key [empty]."
    }.let(remoteConfigAdapter::getBoolean)
}
