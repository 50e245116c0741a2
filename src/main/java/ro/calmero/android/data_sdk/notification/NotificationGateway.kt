/*
 * Implements NotificationGatewayApi by passing each call to one of three injected repositories:
 * push calls go to PushRepository, unread inbox events to InboxEventRepository, and settings reads
 * and updates to NotificationSettingsRepository. It adds no caching, mapping or error handling, so
 * each method's result and failures are the repository's own. Being a singleton, it holds one set
 * of repository references for every caller. Cleanup touches two of the three repositories.
 */
package ro.calmero.android.data_sdk.notification

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.notification.inbox.InboxEventRepository
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.inbox.domain.UnreadInboxEvents
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsRepository
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.push.PushRepository
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.GetAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallApplicationRequest
import ro.calmero.android.data_sdk.notification.push.domain.InstallPushApplicationData
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributeRequest
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributesRequest
import ro.calmero.android.data_sdk.notification.push.domain.UpdateAttributesRequest

@Singleton
class NotificationGateway @Inject constructor(
    private val inboxEventRepository: InboxEventRepository,
    private val pushRepository: PushRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
) : NotificationGatewayApi {

    override suspend fun getPushAttribute(request: GetAttributeRequest): Result<PushCoreAttributeWithValue> =
        pushRepository.getAttribute(request)

    override suspend fun getPushAttributes(request: GetAttributesRequest): Result<List<PushCoreAttributeWithValue>> =
        pushRepository.getAttributes(request)

    /**
     * Returns nothing, so the caller learns of no outcome unless the repository throws.
     */
    override suspend fun storeAttribute(request: StoreAttributeRequest) {
        pushRepository.storeAttribute(request)
    }

    /**
     * Same as storeAttribute but for several attributes in one request; it also returns nothing.
     */
    override suspend fun storeAttributes(request: StoreAttributesRequest) {
        pushRepository.storeAttributes(request)
    }

    override suspend fun installPushApplication(request: InstallApplicationRequest): Result<InstallPushApplicationData> =
        pushRepository.installApplication(request)

    /**
     * Result<Any>: the gateway passes through whatever the repository returns without narrowing
     * it.
     */
    override suspend fun updatePushAttributes(request: UpdateAttributesRequest): Result<Any> =
        pushRepository.updateAttributes(request)

    override suspend fun getUnreadInboxEvents(request: GetUnreadInboxEventsRequest): Result<UnreadInboxEvents> =
        inboxEventRepository.getUnreadInboxEvents(request)

    override suspend fun getNotificationSettings(request: GetNotificationSettingsRequest): Result<List<NotificationSettings>> =
        notificationSettingsRepository.getNotificationSettings(request)

    /**
     * Both the read and the update return a list of NotificationSettings straight from the
     * repository.
     */
    override suspend fun updateNotificationSettings(
        request: UpdateNotificationSettingsRequest,
    ): Result<List<NotificationSettings>> = notificationSettingsRepository.updateNotificationSettings(request)

    /**
     * The push installation belongs to the device, not to the signed-in user, so it is kept.
     */
    override suspend fun cleanup() {
        // The inbox is cleared first; if that throws, the settings stay as they were because the
        // second call never runs.
        inboxEventRepository.cleanup()
        notificationSettingsRepository.cleanup()
    }
}
