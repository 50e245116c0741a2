/*
 * Joins the push local and remote sources. Gets go straight to the local source, and store
 * requests write there without a network call. Install and update call the remote source first and
 * write locally only in onSuccess, so a failed call leaves stored values as they were. Install
 * also stores the objectId the server returned, so a later getAttribute for ObjectId finds it.
 */
package ro.calmero.android.data_sdk.notification.push

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallApplicationRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallPushApplicationData
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.UpdateAttributesRequest
import ro.calmero.android.data_sdk.notification.push.local.PushLocalDS
import ro.calmero.android.data_sdk.notification.push.remote.PushRemoteDS

/**
 * Reads come from the device. Writes to the push API are kept on the device once the API has
 * accepted them, so later reads see what the installation holds.
 */
@Singleton
class PushRepositoryImpl @Inject constructor(
    private val localDS: PushLocalDS,
    private val remoteDS: PushRemoteDS,
) : PushRepository {

    override suspend fun getAttribute(request: GetAttributeRequest): Result<PushCoreAttributeWithValue> =
        localDS.getAttribute(request.attribute)

    override suspend fun getAttributes(request: GetAttributesRequest): Result<List<PushCoreAttributeWithValue>> =
        localDS.getAttributes(request.attributes)

    override suspend fun storeAttribute(request: StoreAttributeRequest) {
        // Wraps the single attribute in a one-item list so that both store paths share the local
        // batch write.
        localDS.storeAttributes(listOf(request.attribute))
    }

    override suspend fun storeAttributes(request: StoreAttributesRequest) {
        localDS.storeAttributes(request.attributes)
    }

    /**
     * Example: a request with attributes [DeviceToken=t] and a server answer with objectId o
     * stores DeviceToken=t and ObjectId=o, while the returned data carries only o.
     */
    override suspend fun installApplication(request: InstallApplicationRequest): Result<InstallPushApplicationData> =
        remoteDS.installApplication(request)
            .map { InstallPushApplicationData(objectId = it.objectId) }
            .onSuccess {
                // ObjectId is added after the request's attributes. If the request also named
                // ObjectId, the server's value is put last in the same preferences edit and wins.
                localDS.storeAttributes(
                    request.attributes + PushCoreAttributeWithValue(PushCoreAttribute.ObjectId, it.objectId)
                )
            }

    /**
     * storeAttributes returns nothing, so the Result is the remote one, unchanged.
     */
    override suspend fun updateAttributes(request: UpdateAttributesRequest): Result<Any> =
        remoteDS.updateAttributes(request)
            .onSuccess { localDS.storeAttributes(request.attributes) }
}
