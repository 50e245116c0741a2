package ro.calmero.android.pushkit.internal

import ro.calmero.android.pushkit.PushKitConfig

internal interface PushKitInitializer {
    /**
     * Creates a brand new installation. Returns at once; the work runs in the background.
     */
    fun init(config: PushKitConfig)
}
