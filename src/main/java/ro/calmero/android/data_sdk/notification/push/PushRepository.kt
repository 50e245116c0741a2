/*
 * Defines reads and writes of push installation attributes. The get and store methods work on the
 * values kept on the device. Install and update go to the push API. The implementation copies
 * attributes to the device only after the API call succeeds.
 */
package ro.calmero.android.data_sdk.notification.push

import ro.calmero.android.data_sdk.notification.push.domain.GetAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallApplicationRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallPushApplicationData
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.UpdateAttributesRequest

interface PushRepository {
    suspend fun getAttribute(request: GetAttributeRequest): Result<PushCoreAttributeWithValue>

    suspend fun getAttributes(request: GetAttributesRequest): Result<List<PushCoreAttributeWithValue>>

    /**
     * Returns nothing, so a failed store is not reported through a Result.
     */
    suspend fun storeAttribute(request: StoreAttributeRequest)

    suspend fun storeAttributes(request: StoreAttributesRequest)

    suspend fun installApplication(request: InstallApplicationRequest): Result<InstallPushApplicationData>

    /**
     * The success value is typed Any, as the remote source returns it.
     */
    suspend fun updateAttributes(request: UpdateAttributesRequest): Result<Any>
}
