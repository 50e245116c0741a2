/*
 * Interface that the notification gateway implements and the rest of the program calls; it groups
 * push-attribute, installation, inbox and settings operations, each suspending and most returning
 * a Result.
 */
package ro.calmero.android.data_sdk.notification

import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallApplicationRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallPushApplicationData
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.UpdateAttributesRequest

/**
 * Facade over the push installation, the customer inbox and the notification settings that callers
 * use instead of reaching the repositories directly.
 */
interface NotificationGatewayApi {
    /**
     * Single-attribute lookup; getPushAttributes below returns several at once.
     */
    suspend fun getPushAttribute(request: GetAttributeRequest): Result<PushCoreAttributeWithValue>

    suspend fun getPushAttributes(request: GetAttributesRequest): Result<List<PushCoreAttributeWithValue>>

    /**
     * There is no Result here, so implementations can report failure only by throwing.
     */
    suspend fun storeAttribute(request: StoreAttributeRequest)

    suspend fun storeAttributes(request: StoreAttributesRequest)

    suspend fun installPushApplication(request: InstallApplicationRequest): Result<InstallPushApplicationData>

    /**
     * Result<Any>: callers get no typed payload from an attribute update.
     */
    suspend fun updatePushAttributes(request: UpdateAttributesRequest): Result<Any>

    /**
     * Unread inbox events come as one UnreadInboxEvents value, not as a list.
     */
    suspend fun getUnreadInboxEvents(request: GetUnreadInboxEventsRequest): Result<UnreadInboxEvents>

    suspend fun getNotificationSettings(request: GetNotificationSettingsRequest): Result<List<NotificationSettings>>

    /**
     * Returns a NotificationSettings list, the same shape as the read call.
     */
    suspend fun updateNotificationSettings(request: UpdateNotificationSettingsRequest): Result<List<NotificationSettings>>

    /**
     * Clears stored notification data; NotificationGateway keeps the push installation.
     */
    suspend fun cleanup()
}
