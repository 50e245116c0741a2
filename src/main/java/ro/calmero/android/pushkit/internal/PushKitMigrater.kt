/*
 * Contract for a suspending migration step that is driven by push configuration.
 */
package ro.calmero.android.pushkit.internal

import ro.calmero.android.pushkit.PushKitConfig

internal interface PushKitMigrater {
    suspend fun migrate(config: PushKitConfig)
}
