/*
 * Copies the push installation values held by the Parse SDK into the notification gateway.
 * `migrate` reads the current `ParseInstallation` and pairs each value with its
 * `PushCoreAttribute` key. It sends all of them in one `storeAttributes` request and then writes
 * each pair to the debug log.
 */
package ro.calmero.android.pushkit.internal

import android.util.Log
import com.parse.ParseInstallation
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributesRequest
import ro.calmero.android.pushkit.PushKitConfig

@Singleton
internal class PushKitMigraterImpl @Inject constructor(
    @Named("AppScope")
    private val scope: CoroutineScope,
    private val notificationGatewayApi: NotificationGatewayApi,
) : PushKitMigrater {

    /**
     * Builds one attribute per installation field and sends them together. Each string field falls
     * back to "" when null, so every attribute always carries a value.
     */
    override suspend fun migrate(config: PushKitConfig) {
        val installation = ParseInstallation.getCurrentInstallation()
        // For example, an installation with no installation id sends "" for InstallationId rather
        // than leaving the attribute out.
        val installationId = installation.installationId ?: ""
        val deviceToken = installation.deviceToken ?: ""
        val objectId = installation.objectId ?: ""
        val customerId = installation.getString("customerId") ?: ""
        val userId = installation.getString("userId") ?: ""
        // Parse's `getBoolean` and `getInt` return false and 0 for a missing key. A flag that was
        // never set therefore reaches the gateway the same as an explicit false or 0.
        val userAuthenticated = installation.getBoolean("userAuthenticated")
        val customerGDPR = installation.getInt("customerGDPR")
        val installationGDPR = installation.getInt("installationGDPR")
        val systemNotifications = installation.getBoolean("systemNotifications")
        val notificationsDisabled = installation.getBoolean("notificationsDisabled")
        val ltuuid = installation.getString("LTUUID") ?: ""
        val deviceType = installation.getString("deviceType") ?: ""

        // Twelve entries, one per value read above. String, Boolean and Int values are mixed in
        // the same list.
        val attributes = listOf(
            PushCoreAttributeWithValue(
                PushCoreAttribute.InstallationId,
                installationId
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.DeviceToken,
                deviceToken
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.ObjectId,
                objectId
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.CustomerId,
                customerId
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.UserId,
                userId
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.UserAuthenticated,
                userAuthenticated
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.CustomerGDPR,
                customerGDPR
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.InstallationGDPR,
                installationGDPR
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.SystemNotifications,
                systemNotifications
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.NotificationsDisabled,
                notificationsDisabled
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.LTUUID,
                ltuuid
            ),
            PushCoreAttributeWithValue(
                PushCoreAttribute.DeviceType,
                deviceType
            )
        )

        // All attributes go in a single request, and the function suspends here until the gateway
        // call returns.
        notificationGatewayApi.storeAttributes(
            StoreAttributesRequest(
                attributes
            )
        )

        // Logging comes after the store call, so these lines appear only once `storeAttributes`
        // has returned without throwing.
        Log.d(
            "PushKit",
            "Previous PARSE installation attributes"
        )

        // Logs each attribute's key and value, in list order.
        attributes.forEach {
            Log.d(
                "PushKit",
                "Attribute: ${it.attribute} = ${it.value}"
            )
        }

    }
}
