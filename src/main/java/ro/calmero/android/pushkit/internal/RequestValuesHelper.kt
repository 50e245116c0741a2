/*
 * Supplies push requests with headers, an object id and default attributes, set up from a
 * PushKitConfig; the three getters suspend, so they are called from coroutines.
 */
package ro.calmero.android.pushkit.internal

import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreHeader
import ro.calmero.android.pushkit.PushKitConfig

interface RequestValuesHelper {
    fun init(config: PushKitConfig)

    suspend fun getRequestHeaders(): List<PushCoreHeader>

    suspend fun getObjectId(): String

    suspend fun getDefaultAttributes(): List<PushCoreAttributeWithValue>
}
