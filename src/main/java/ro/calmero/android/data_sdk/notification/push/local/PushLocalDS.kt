/*
 * Defines the on-device store for push attributes. Reads return a Result, so a value that was
 * never stored can come back as a failure. Storing is not suspending and returns nothing.
 */
package ro.calmero.android.data_sdk.notification.push.local

import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue

interface PushLocalDS {
    fun getAttribute(attribute: PushCoreAttribute): Result<PushCoreAttributeWithValue>

    fun getAttributes(attributes: List<PushCoreAttribute>): Result<List<PushCoreAttributeWithValue>>

    fun storeAttributes(attributes: List<PushCoreAttributeWithValue>)
}
