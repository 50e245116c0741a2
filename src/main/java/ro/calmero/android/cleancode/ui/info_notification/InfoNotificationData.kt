/*
 * Holds the text, images and colors of an info notification card that can appear in product
 * listing, account and order lists. It also builds such a card from a services-widget
 * notification, a Genius discount thank-you or an in-app notification item. Each factory returns
 * null for a null source and leaves unmapped fields at their defaults. urlIncludingRef derives the
 * button link, tagging it with a ref built from baseRef plus the display screen's name.
 */
package ro.calmero.android.cleancode.ui.info_notification

import android.net.Uri
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.account.domain.model.DisplayableAccountItem
import ro.calmero.android.cleancode.cart.data.model.response.GeniusDiscountThankYou
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.orders.domain.OrderDisplayableItem
import ro.calmero.android.deeplinks.isExternalDeeplink
import ro.calmero.android.deeplinks.isRedirectUrl
import ro.calmero.android.holders.ARGB
import ro.calmero.android.holders.ServicesWidgetNotification
import ro.calmero.android.utils.objects.tracking.utils.addQueryParameterToUrl
import ro.calmero.android.utils.objects.tracking.utils.replaceOrAddQueryParamToUrl

/**
 * The resource-id color fields default to card and widget colors, so a factory that sets none of
 * them still yields a fully colored card, while the ARGB fields stay null unless the source
 * supplies them.
 */
data class InfoNotificationData(
    val title: String? = null,
    val subtitle: String? = null,
    val buttonText: String? = null,
    val buttonUrl: String? = null,
    val baseRef: String? = null,
    val startImageResourceUrl: String? = null,
    val endImageResourceUrl: String? = null,
    val buttonTextColor: ARGB? = null,
    val buttonBackgroundColor: ARGB? = null,
    val cardBackground: ARGB? = null,
    val startDrawableResource: Int? = null,
    val endDrawableResource: Int? = null,
    val cardBackgroundResource: Int = R.color.card_primary_background,
    val buttonTextColorRes: Int = R.color.primary_variant,
    val buttonBackgroundColorRes: Int = R.color.widget_background,
    val cardStrokeColor: Int? = null,
    val displayScreen: NotificationScreenName? = null
) : DisplayableProductListingItem, DisplayableAccountItem, OrderDisplayableItem {

    companion object {
        private const val refKey = "ref"

        /**
         * The source color is mapped to the button text color here, unlike createUserNotification,
         * which uses it as the button background.
         */
        fun create(data: ServicesWidgetNotification?, displayScreen: NotificationScreenName?) = data?.run {
            InfoNotificationData(
                title = headline,
                subtitle = body,
                buttonText = buttonText,
                buttonUrl = buttonDeeplink,
                baseRef = this.baseRef,
                endImageResourceUrl = imageUrl,
                displayScreen = displayScreen,
                buttonTextColor = color,
                cardBackground = backgroundColor
            )
        }

        /**
         * The source color fills the button background, and the text is forced to white so it
         * stays readable on that background.
         */
        fun createUserNotification(data: ServicesWidgetNotification?, displayScreen: NotificationScreenName?) = data?.run {
            InfoNotificationData(
                title = headline,
                subtitle = body,
                buttonText = buttonText,
                buttonUrl = buttonDeeplink,
                baseRef = this.baseRef,
                endImageResourceUrl = imageUrl,
                displayScreen = displayScreen,
                buttonBackgroundColor = color,
                cardBackground = backgroundColor,
                buttonTextColorRes = R.color.white
            )
        }

        /**
         * With baseRef left null, urlIncludingRef returns buttonLink unchanged, so these links
         * never get a ref.
         */
        fun createGeniusDiscountNotification(
            data: GeniusDiscountThankYou?,
            displayScreen: NotificationScreenName?
        ) = data?.run {
            InfoNotificationData(
                title = null,
                subtitle = body,
                buttonText = buttonText,
                buttonUrl = buttonLink,
                baseRef = null,
                endImageResourceUrl = image,
                displayScreen = displayScreen,
                buttonTextColorRes = R.color.primary_text
            )
        }

        /**
         * No baseRef or displayScreen is set, so the button opens url as given; the HTML content
         * is carried as the subtitle.
         */
        fun create(inAppNotificationItem: InAppNotificationItem?) = inAppNotificationItem?.run {
            InfoNotificationData(
                title = title,
                subtitle = htmlContent,
                buttonText = detailsButtonText,
                buttonUrl = url,
                endImageResourceUrl = logoImageUrl,
                endDrawableResource = imageResId,
                cardBackgroundResource = R.color.card_primary_background,
                buttonTextColorRes = R.color.primary_variant,
                buttonBackgroundColorRes = R.color.widget_background,
                cardStrokeColor = R.color.widget_background
            )
        }
    }

    // For external or redirect deeplinks the ref goes on the wrapped "url" parameter instead of the link itself.
    val urlIncludingRef: String?
        get() = baseRef?.let {
            // Without a baseRef the whole block is skipped and buttonUrl is returned as is.
            try {
                val parsedUri = Uri.parse(buttonUrl)
                val isDeeplinkUri = parsedUri?.let { isExternalDeeplink(it) || isRedirectUrl(it) } ?: false
                // A wrapped link keeps its target in the "url" query parameter, so the ref must be
                // added to that inner URL for the destination to receive it.
                if (isDeeplinkUri) {
                    val deeplinkUrl = parsedUri?.getQueryParameter("url")
                    // For a baseRef of "home_" and a screenName of "cart", the inner URL gains
                    // ref=home_cart; with no screen, only the baseRef is used.
                    val updateDeeplinkUrl = deeplinkUrl?.addQueryParameterToUrl(refKey, it + displayScreen?.screenName.orEmpty())
                    buttonUrl?.replaceOrAddQueryParamToUrl("url", updateDeeplinkUrl)
                } else {
                    buttonUrl?.addQueryParameterToUrl(refKey, it + displayScreen?.screenName.orEmpty())
                }
            } catch (e: Exception) {
                // A null here, like a null from either branch, makes the elvis below fall back to
                // the untagged buttonUrl.
                null
            }
        } ?: buttonUrl
}
