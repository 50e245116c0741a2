package ro.calmero.android.cleancode.product.domain.usecase

import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_NOTIFICATION_POPUP_CUSTOM_VIEW
import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNotificationInfoData
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest

/**
 * Whether the product page offers the notification dialog after a product is added to favourites: only where Remote
 * Config describes it for the product page; then to allow notifications when the system blocks them, else to switch
 * on the settings it names that are off.
 */
class CheckNotificationDialogPDTask @Inject constructor(
    private val notificationGatewayApi: NotificationGatewayApi,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val remoteConfigAdapter: RemoteConfigAdapter,
) {

    suspend operator fun invoke(): NotificationDialogResult {
        val infoData = runCatching {
            Gson().fromJson<Map<String, RemoteConfigNotificationInfoData>>(
                remoteConfigAdapter.getString(REMOTE_CONFIG_KEY_NOTIFICATION_POPUP_CUSTOM_VIEW),
                object : TypeToken<Map<String, RemoteConfigNotificationInfoData>>() {}.type
            )?.get(AREA)
        }.getOrNull() ?: return NotificationDialogResult.Skip

        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return NotificationDialogResult.ShowWithSystemUpdate(infoData)
        }
        val ids = infoData.categoryIdsToActivate.orEmpty()
        val toActivate = notificationGatewayApi.getNotificationSettings(GetNotificationSettingsRequest()).getOrNull()
            .orEmpty().filter { !it.enabled && it.id in ids }
        return if (toActivate.isEmpty()) NotificationDialogResult.Skip
        else NotificationDialogResult.ShowWithNotificationSettingsUpdate(toActivate, infoData)
    }

    private companion object {
        const val AREA = "product_details"
    }
}
