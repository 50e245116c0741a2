/*
 * Public contract for setting up push and for writing or reading push attributes; only reading
 * suspends, and it may return null.
 */
package ro.calmero.android.pushkit

import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue

interface PushKit {
    fun init(config: PushKitConfig)
    fun updatePushAttribute(attribute: PushCoreAttributeWithValue)
    fun updatePushAttributes(attributes: List<PushCoreAttributeWithValue>)
    suspend fun getPushAttribute(attribute: PushCoreAttribute): String?
}
