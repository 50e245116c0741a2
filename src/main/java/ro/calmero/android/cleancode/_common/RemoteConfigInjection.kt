/*
 * Hands Java callers the EmagRemoteConfigAdapter value, typed as EmagRemoteConfigAdapterImpl,
 * through a static method.
 */
package ro.calmero.android.cleancode._common

import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapterImpl

object RemoteConfigInjection {
    @JvmStatic
    fun provideRemoteConfigAdapter(): EmagRemoteConfigAdapterImpl = EmagRemoteConfigAdapter
}
