/*
 * Screen-facing notification model built from the parsed entity, also usable as a listing row and
 * as a tracked item. The entity mapping flattens content, image and link into plain fields. It
 * sets isVoucherType by comparing the notification type with VOUCHER. imageResId and isDismissed
 * keep their defaults, so callers set dismissal afterwards through copy.
 */
package ro.calmero.android.cleancode.inappnotification.domain.model

import java.io.Serializable
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationEntity
import ro.calmero.android.cleancode.inappnotification.data.model.NotificationType
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.holders.OfferBanner

/**
 * An in-app notification as the screens show it.
 */
data class InAppNotificationItem(
    val id: Int,
    val title: String?,
    val htmlContent: String?,
    val logoImageUrl: String?,
    val deeplink: String?,
    val url: String?,
    val detailsButtonText: String?,
    val isOneTimeNotification: Boolean,
    val imageResId: Int? = null,
    val refParameter: String? = null,
    val isDismissed: Boolean = false,
    val banner: OfferBanner? = null,
    val isVoucherType: Boolean = false,
    val voucherCode: String? = null,
    val firebaseEventLabel: String? = null,
    val campaignType: String? = null
) : TrackableItem(), Serializable, DisplayableProductListingItem {

    companion object {
        /**
         * Every nested part may be null, so a missing content, image or link just leaves its
         * fields null. Example: a VOUCHER entity whose link has app "x" and no url yields deeplink
         * "x", url null and isVoucherType true. The entity's name becomes the event label and its
         * campaign becomes campaignType.
         */
        fun from(entity: InAppNotificationEntity) = InAppNotificationItem(
            id = entity.id,
            title = entity.content?.title,
            htmlContent = entity.content?.body,
            logoImageUrl = entity.image?.url,
            deeplink = entity.link?.deeplink,
            url = entity.link?.url,
            detailsButtonText = entity.link?.title,
            isOneTimeNotification = entity.isOneTimeNotification,
            refParameter = entity.refParameter,
            banner = entity.banner,
            isVoucherType = entity.notificationType == NotificationType.VOUCHER,
            voucherCode = entity.voucherCode,
            firebaseEventLabel = entity.name,
            campaignType = entity.campaign
        )

        /**
         * A voucher campaign's notification, if it has one.
         */
        fun from(campaign: GetVoucherCampaignResponse?): InAppNotificationItem? = campaign?.notification?.let { from(it) }
    }
}
