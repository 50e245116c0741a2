/*
 * Manages push installation attributes by sending every read and write through
 * NotificationGatewayApi, on coroutines launched in the injected app scope. init stores the config
 * and passes it to RequestValuesHelper. It then picks one of three paths: a fresh initialization,
 * a migration from a legacy Parse installation, or just logging the current attributes, depending
 * on whether a gateway object id and a Parse object id exist. The update methods return at once:
 * they read the current values, drop the unchanged ones, and send the rest with the helper's
 * default attributes, object id and headers.
 */
package ro.calmero.android.pushkit

import android.util.Log
import com.parse.ParseInstallation
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.CustomerGDPR
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.CustomerId
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.DeviceToken
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.DeviceType
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.InstallationGDPR
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.InstallationId
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.LTUUID
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.NotificationsDisabled
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.ObjectId
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.SystemNotifications
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.UserAuthenticated
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute.UserId
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.UpdateAttributesRequest
import ro.calmero.android.pushkit.internal.PushKitInitializer
import ro.calmero.android.pushkit.internal.PushKitMigrater
import ro.calmero.android.pushkit.internal.RequestValuesHelper

private const val TAG = "PushKit"

@Singleton
internal class PushKitImpl @Inject constructor(
    @Named("AppScope") private val scope: CoroutineScope,
    private val notificationGatewayApi: NotificationGatewayApi,
    private val initializer: PushKitInitializer,
    private val migrater: PushKitMigrater,
    private val requestValuesHelper: RequestValuesHelper
) : PushKit {

    /**
     * Assigned in init before the coroutine is launched, so the migration fallback in
     * checkIfMigrationFinishedSuccessfully always finds it set when reached through init.
     */
    private lateinit var config: PushKitConfig

    override fun init(
        config: PushKitConfig
    ) {
        this.config = config
        requestValuesHelper.init(config)
        // init returns before this block runs, so update calls made right after init can run at
        // the same time as the installation check.
        scope.launch(Dispatchers.IO) {
            // A failed lookup, a null value and a blank string all become null here, so an object
            // id of "" or "  " counts as no installation.
            val objectId = notificationGatewayApi.getPushAttribute(GetAttributeRequest(ObjectId))
                .getOrNull()?.value?.toString()?.let { objectId -> objectId.ifBlank { null } }
            // The legacy Parse object id follows the same rule: blank counts as absent, and a null
            // current installation also gives null.
            val legacyInstallationId = ParseInstallation.getCurrentInstallation()
                ?.objectId
                ?.let { id -> id.ifBlank { null } }
            when {
                // New installation without object id and legacy installation id
                objectId == null && legacyInstallationId == null -> {
                    Log.d(TAG, "Fresh installation detected. Starting brand new initialization")
                    initializer.init(config)
                }
                // New installation without object id but with legacy installation id
                objectId == null && legacyInstallationId != null -> {
                    Log.d(TAG, "Old parse installation detected. Starting migration")
                    migrater.migrate(config)
                    // Migration alone is not trusted. The object id is read again afterwards, and
                    // if it is still missing, a full initialization runs instead.
                    checkIfMigrationFinishedSuccessfully()
                }
                // Existing installation
                else -> {
                    // Reached whenever the gateway already has a non-blank object id, even if a
                    // legacy Parse id also exists. Nothing is initialized or migrated; the
                    // attributes are only logged.
                    printDebugInfo()
                }
            }
        }
    }

    override fun updatePushAttribute(attribute: PushCoreAttributeWithValue) {
        scope.launch(Dispatchers.IO) {
            val currentAttribute =
                notificationGatewayApi.getPushAttribute(GetAttributeRequest(attribute.attribute)).getOrNull()
            // Skips the write only when a current value was read and equals the new one. If the
            // read fails, currentAttribute is null and the update is sent anyway.
            if (currentAttribute != null && currentAttribute.value == attribute.value) return@launch
            notificationGatewayApi.updatePushAttributes(
                UpdateAttributesRequest(
                    id = requestValuesHelper.getObjectId(),
                    headers = requestValuesHelper.getRequestHeaders(),
                    attributes = requestValuesHelper.getDefaultAttributes().plus(attribute)
                )
            )
        }
    }

    override fun updatePushAttributes(attributes: List<PushCoreAttributeWithValue>) {
        scope.launch(Dispatchers.IO) {
            val currentAttributes =
                notificationGatewayApi.getPushAttributes(GetAttributesRequest(attributes = attributes.map { attribute -> attribute.attribute }))
                    .getOrNull()
                    ?: emptyList()
            // Keeps an attribute when its stored value differs or no stored entry matches it. If
            // the batch read fails, the list is empty and every attribute is sent. If all values
            // match, the request still goes out with only the defaults.
            val changedAttributes = attributes.filter { attribute ->
                currentAttributes.firstOrNull { currentAttribute -> currentAttribute.attribute == attribute.attribute }
                    ?.let { currentAttribute -> currentAttribute.value != attribute.value } ?: true
            }
            notificationGatewayApi.updatePushAttributes(
                UpdateAttributesRequest(
                    id = requestValuesHelper.getObjectId(),
                    headers = requestValuesHelper.getRequestHeaders(),
                    attributes = requestValuesHelper.getDefaultAttributes()
                        .plus(changedAttributes)
                )
            )
        }
    }

    /**
     * Gives null for a failed read or a missing value. Unlike init, a blank string is returned as
     * it is.
     */
    override suspend fun getPushAttribute(attribute: PushCoreAttribute): String? =
        notificationGatewayApi.getPushAttribute(GetAttributeRequest(attribute)).getOrNull()?.value?.toString()

    private suspend fun checkIfMigrationFinishedSuccessfully() {
        val objectId = notificationGatewayApi.getPushAttribute(GetAttributeRequest(ObjectId)).getOrNull()
            ?.value?.toString()
        when {
            // Uses the same blank-means-missing rule as init, so a blank object id after migration
            // also leads to a fresh initialization.
            objectId.isNullOrBlank() -> {
                Log.d(TAG, "Migration did not finish successfully. Starting brand new initialization")
                initializer.init(config)
            }
            else -> {
                Log.d(TAG, "Migration finished successfully")
            }
        }
    }

    private suspend fun printDebugInfo() {
        Log.d(TAG, "Current installation attributes")
        // Reads twelve attributes one after another, one gateway call each. A failed read is
        // logged as "null" and does not stop the loop.
        listOf(
            ObjectId,
            InstallationId,
            CustomerGDPR,
            InstallationGDPR,
            CustomerId,
            UserId,
            UserAuthenticated,
            NotificationsDisabled,
            LTUUID,
            SystemNotifications,
            DeviceType,
            DeviceToken,
        ).forEach { attribute ->
            val value = notificationGatewayApi.getPushAttribute(GetAttributeRequest(attribute)).getOrNull()
                ?.value?.toString()
            Log.d(TAG, "Attribute: $attribute = $value")
        }
    }
}
