/*
 * Defines the push installation API as used here. Install returns the server's objectId entity,
 * and update returns an untyped success value. Both come in a Result, so callers can act only on
 * success.
 */
package ro.calmero.android.data_sdk.notification.push.remote

import ro.calmero.android.data_sdk.notification.push.domain.InstallApplicationRequest
import ro.calmero.android.data_sdk.notification.push.domain.UpdateAttributesRequest
import ro.calmero.android.data_sdk.notification.push.remote.data.InstallPushApplicationDataRemoteEntity

interface PushRemoteDS {
    suspend fun installApplication(request: InstallApplicationRequest): Result<InstallPushApplicationDataRemoteEntity>

    suspend fun updateAttributes(request: UpdateAttributesRequest): Result<Any>
}
