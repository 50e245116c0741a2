package ro.calmero.android.cleancode.inappnotification.presentation

import android.content.Context
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.deeplinks.DeepLinkHandler

/**
 * Opens what an in-app notification leads to: its app deeplink, or else its web address.
 */
object InAppNotificationsController {

    @JvmStatic
    @JvmOverloads
    fun open(context: Context, item: InAppNotificationItem, refParameter: String? = null): Boolean {
        val link = item.deeplink?.takeIf { it.isNotEmpty() } ?: item.url ?: return false
        return DeepLinkHandler.open(context, link, refParameter = refParameter)
    }
}
