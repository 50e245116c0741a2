/*
 * Maps user, device and notification state onto push attributes stored through one shared PushKit
 * instance. Setters turn each value into a string, with numbers and booleans via toString, and
 * pass it to updatePushAttribute, or to updatePushAttributes for a batch. Getters read values back
 * with getPushAttribute inside runBlocking, so they block the calling thread until the value
 * arrives. The pushKit property must be assigned before any method runs; reading an unassigned
 * lateinit throws.
 */
package ro.calmero.android.cleancode._common.push

import android.content.Context
import kotlinx.coroutines.runBlocking
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.holders.User
import ro.calmero.android.pushkit.PushKit
import ro.calmero.android.utils.Utils

object PushKitHelper {
    /**
     * Volatile makes an assignment made on one thread visible to threads that later call these
     * methods.
     */
    @Volatile
    lateinit var pushKit: PushKit

    fun setCustomerGDPR(ageStatusGDPR: Int) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = ageStatusGDPR.toString(),
                attribute = PushCoreAttribute.CustomerGDPR,
            )
        )
    }

    /**
     * A missing or non-numeric stored value reads as 0; for example "2" gives 2 and "abc" gives 0.
     */
    fun getCustomerGDPR(): Int = runBlocking {
        pushKit.getPushAttribute(PushCoreAttribute.CustomerGDPR)?.toIntOrNull() ?: 0
    }

    /**
     * Returns null when the attribute has no stored value, with no default applied.
     */
    fun getInstallationId(): String? = runBlocking {
        pushKit.getPushAttribute(PushCoreAttribute.InstallationId)
    }

    fun getToken(): String? = runBlocking {
        pushKit.getPushAttribute(PushCoreAttribute.DeviceToken)
    }

    fun setInstallationGDPR(ageStatusGDPR: Int) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = ageStatusGDPR.toString(),
                attribute = PushCoreAttribute.InstallationGDPR,
            )
        )
    }

    /**
     * Uses the same fallback to 0 as getCustomerGDPR.
     */
    fun getInstallationGDPR(): Int = runBlocking {
        pushKit.getPushAttribute(PushCoreAttribute.InstallationGDPR)?.toIntOrNull() ?: 0
    }

    fun setCustomerId(customerId: Int) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = customerId.toString(),
                attribute = PushCoreAttribute.CustomerId,
            )
        )
    }

    /**
     * A null user or a null id is sent as customer id 0.
     */
    fun setCustomerId(user: User?) {
        setCustomerId(user?.id?.toInt() ?: 0)
    }

    fun setUserId(userId: Long) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = userId.toString(),
                attribute = PushCoreAttribute.UserId,
            )
        )
    }

    fun setUserId(token: String) {
        setUserId(Utils.getUserIdFromTokens(token))
    }

    /**
     * The context argument is not used; the user id is derived from the token read from the shared
     * token store.
     */
    fun setUserId(context: Context) {
        setUserId(TokenStoreImpl.getSapiTokenInstance().read())
    }

    fun setUserAuthenticated(userAuthenticated: Boolean) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = userAuthenticated.toString(),
                attribute = PushCoreAttribute.UserAuthenticated,
            )
        )
    }

    /**
     * Sends three separate updates, customer id, then user id, then the authenticated flag, each
     * as its own call to pushKit.
     */
    fun setUserAuthenticated(context: Context, user: User?) {
        setCustomerId(user)
        setUserId(context)
        setUserAuthenticated(Utils.isValidLoggedInUser(user))
    }

    fun setNotificationsDisabled(disabled: Boolean) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = disabled.toString(),
                attribute = PushCoreAttribute.NotificationsDisabled,
            )
        )
    }

    /**
     * Each setting becomes one attribute keyed by its id, with the flag inverted, so enabled true
     * is stored as "false". An empty list passes an empty batch.
     */
    fun setNotificationsOfTypeDisabled(items: List<NotificationSettings>) {
        val attributes = items.map { item ->
            PushCoreAttributeWithValue(
                value = (!item.enabled).toString(),
                attribute = PushCoreAttribute.NotificationsOfTypeDisabled(item.id)
            )
        }
        pushKit.updatePushAttributes(attributes)
    }

    /**
     * Single-setting form of the batch above, with the same inversion.
     */
    fun setNotificationOfTypeDisabled(item: NotificationSettings) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = (!item.enabled).toString(),
                attribute = PushCoreAttribute.NotificationsOfTypeDisabled(item.id)
            )
        )
    }

    fun setDeviceUUID(deviceUUID: String) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = deviceUUID,
                attribute = PushCoreAttribute.LTUUID,
            )
        )
    }

    /**
     * Stores the flag as given, without the inversion used for the per-type settings.
     */
    fun setPushStatus(enabled: Boolean) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = enabled.toString(),
                attribute = PushCoreAttribute.SystemNotifications,
            )
        )
    }

    fun setDeviceToken(deviceToken: String) {
        pushKit.updatePushAttribute(
            PushCoreAttributeWithValue(
                value = deviceToken,
                attribute = PushCoreAttribute.DeviceToken,
            )
        )
    }
}
