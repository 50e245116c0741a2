/*
 * Builds and caches the header and attribute values that accompany push requests. `init` seeds the
 * fixed app headers and the device attributes from a `PushKitConfig`. The installation id and
 * object id are fetched lazily from the gateway and kept for later calls. Headers returned before
 * `init` has run contain only what has been added so far.
 */
package ro.calmero.android.pushkit.internal

import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreHeader
import ro.calmero.android.pushkit.PushKitConfig

@Singleton
class RequestValuesHelperImpl @Inject constructor(
    private val notificationGatewayApi: NotificationGatewayApi
) : RequestValuesHelper {

    /**
     * Concurrent add and copy are allowed here, and `toList` reads a snapshot. An element equal to
     * one already present is not added again.
     */
    private val headers = CopyOnWriteArraySet<PushCoreHeader>()
    private val attributes = CopyOnWriteArraySet<PushCoreAttributeWithValue>()

    /**
     * A blank value means the object id has not been fetched successfully yet.
     */
    private var objectId = ""

    /**
     * Adds four headers (application id, client key, build version, display version) and two
     * attributes (device type, LTUUID).
     */
    override fun init(config: PushKitConfig) {
        headers.add(
            PushCoreHeader.ApplicationId(
                appId = config.appId
            )
        )
        headers.add(
            PushCoreHeader.ClientKey(
                clientKey = config.clientKey
            )
        )
        headers.add(
            PushCoreHeader.AppBuildVersion(
                appBuildVersion = config.buildVersion
            )
        )
        headers.add(
            PushCoreHeader.AppDisplayVersion(
                appDisplayVersion = config.buildName
            )
        )

        attributes.add(
            PushCoreAttributeWithValue(
                PushCoreAttribute.DeviceType, config.deviceType
            )
        )
        attributes.add(
            PushCoreAttributeWithValue(
                PushCoreAttribute.LTUUID, config.LTUUID
            )
        )
    }

    /**
     * Once an InstallationId header exists it is reused, so the gateway is queried only until one
     * fetch succeeds.
     */
    override suspend fun getRequestHeaders(): List<PushCoreHeader> {
        val headers = this.headers
        val installationHeader = headers.find {
            it is PushCoreHeader.InstallationId
        }
        if (installationHeader != null) {
            return headers.toList()
        }

        val installationId = notificationGatewayApi.getPushAttribute(
            GetAttributeRequest(
                PushCoreAttribute.InstallationId
            )
        )

        // If the fetch fails, nothing is added. The returned list then lacks InstallationId, and
        // the next call tries again.
        installationId.onSuccess {
            headers.add(
                PushCoreHeader.InstallationId(
                    installationId = it.value.toString()
                )
            )
            // The id is also recorded as an attribute, so `getDefaultAttributes` includes it after
            // the first successful fetch.
            attributes.add(
                PushCoreAttributeWithValue(
                    PushCoreAttribute.InstallationId, it.value
                )
            )
        }

        return headers.toList()
    }

    /**
     * Returns the cached object id when it is not blank, otherwise fetches it from the gateway. On
     * failure it returns "" and the next call retries. If the fetched value converts to a blank
     * string, it is refetched every time.
     */
    override suspend fun getObjectId(): String {
        if (objectId.isNotBlank()) {
            return objectId
        }

        val objectId = notificationGatewayApi.getPushAttribute(
            GetAttributeRequest(
                PushCoreAttribute.ObjectId
            )
        )
        objectId.onSuccess {
            this.objectId = it.value.toString()
        }

        return this.objectId
    }


    /**
     * Returns a copy, so callers cannot change the stored set through it.
     */
    override suspend fun getDefaultAttributes(): List<PushCoreAttributeWithValue> =
        attributes.toList()

}
