/*
 * Builds the analytics events for voucher pills, voucher popups, the cart voucher popup, the
 * product-page voucher label and the personalized-benefit banners, headers, badges and popups.
 * Each nested type passes a fixed action string, a page path and a referer up to
 * LoggerTrackingEvent. The caller only supplies the referer and, for some events, a voucher id or
 * zone. These are appended to the path as a query parameter without further processing. For
 * example, PillViewEvent("42", "home") yields path "voucher_pill?voucher_id=42" with referer
 * "home". PillUseEvent is a single object with every value fixed, so each use sends identical
 * data.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

/**
 * Forwards its three constructor values unchanged to LoggerTrackingEvent and adds no state of its
 * own. The nested event types are declared inside it only for naming. Each extends
 * LoggerTrackingEvent directly rather than this class, so a when over CoinsVoucherTrackingEvent
 * does not match them. Within the nested types, path prefixes are not uniform: PopupClickEvent and
 * PillUseEvent begin with a slash, while the others, including PopupViewEvent, do not. Their paths
 * are reproduced exactly as the code builds them, so any change to a prefix changes the logged
 * value.
 */
sealed class CoinsVoucherTrackingEvent(
    action: String,
    phpSelf: String,
    referer: String
) : LoggerTrackingEvent(action, phpSelf, referer) {

    /**
     * action = ignore_cart_voucher_discount_impression
     * phpSelf = cart_voucher?ref=zone
     */
    data class CartVoucherPopupWindowViewEvent(val referer: String, val zone: String) :
        LoggerTrackingEvent(
            "ignore_cart_voucher_discount_impression",
            "cart_voucher" + "?ref=" + zone,
            referer
        )

    /**
     * action = ignore_personalized_banner_click
     * phpSelf = personalized_banner
     */
    data class PersonalizedBenefitsBannerClickEvent(val referer: String) : LoggerTrackingEvent(
        "ignore_personalized_banner_click",
        "personalized_banner",
        referer
    )

    /**
     * action = ignore_personalized_banner_impression
     * phpSelf = personalized_banner
     */
    data class PersonalizedBenefitsBannerViewEvent(val referer: String) : LoggerTrackingEvent(
        "ignore_personalized_banner_impression",
        "personalized_banner",
        referer
    )

    /**
     * action = ignore_personalized_header_impression
     * phpSelf = personalized_header
     */
    data class PersonalizedBenefitsListingStickyViewEvent(val referer: String) : LoggerTrackingEvent(
        "ignore_personalized_header_impression",
        "personalized_header",
        referer
    )

    /**
     * action = ignore_personalized_product_badge_impression
     * phpSelf = personalized_product_badge
     */
    data class PersonalizedBenefitsPDPriceBadgeViewEvent(val referer: String) : LoggerTrackingEvent(
        "ignore_personalized_product_badge_impression",
        "personalized_product_badge",
        referer
    )

    /**
     * action = ignore_personalized_product_sticky_impression
     * phpSelf = personalized_product_sticky
     */
    data class PersonalizedBenefitsPDStickyViewEvent(val referer: String) : LoggerTrackingEvent(
        "ignore_personalized_product_sticky_impression",
        "personalized_product_sticky",
        referer
    )

    /**
     * action = ignore_personalized_popup_impression
     * phpSelf = personalized_popup
     */
    data class PersonalizedBenefitsPopupViewEvent(val referer: String) : LoggerTrackingEvent(
        "ignore_personalized_popup_impression",
        "personalized_popup",
        referer
    )

    /**
     * action = ignore_voucher_pill_expand
     * phpSelf = voucher_pill?voucher_id=[voucher_id]
     */
    data class PillClickEvent(
        val voucherId: String,
        val referer: String
    ) : LoggerTrackingEvent(
        "ignore_voucher_pill_expand",
        "voucher_pill" + "?voucher_id=" + voucherId,
        referer
    )

    /**
     * action = ignore_voucher_pill_close
     * phpSelf = voucher_pill?voucher_id=[voucher_id]
     */
    data class PillCloseEvent(
        val voucherId: String,
        val referer: String
    ) : LoggerTrackingEvent(
        "ignore_voucher_pill_close",
        "voucher_pill" + "?voucher_id=" + voucherId,
        referer
    )

    /**
     * action = ignore_voucher_use_cart
     * phpSelf = /voucher_cart
     */
    data object PillUseEvent : LoggerTrackingEvent(
        "ignore_voucher_use_cart",
        "/voucher_cart",
        ""
    )

    /**
     * action = ignore_voucher_pill_impression
     * phpSelf = voucher_pill?voucher_id=[voucher_id]
     */
    data class PillViewEvent(
        val voucherId: String,
        val referer: String
    ) : LoggerTrackingEvent(
        "ignore_voucher_pill_impression",
        "voucher_pill" + "?voucher_id=" + voucherId,
        referer
    )

    /**
     * action = ignore_voucher_popup_click
     * phpSelf = /voucher_popup?voucher_id=[voucher_id]
     */
    data class PopupClickEvent(
        val voucherId: String,
        val referer: String
    ) : LoggerTrackingEvent(
        "ignore_voucher_popup_click",
        "/voucher_popup" + "?voucher_id=" + voucherId,
        referer
    )

    /**
     * action = ignore_voucher_popup_impression
     * phpSelf = voucher_popup?voucher_id=[voucher_id]
     */
    data class PopupViewEvent(
        val voucherId: String,
        val referer: String
    ) : LoggerTrackingEvent(
        "ignore_voucher_popup_impression",
        "voucher_popup" + "?voucher_id=" + voucherId,
        referer
    )

    /**
     * action = ignore_voucher_campaign_impression
     * phpSelf = voucher_campaign_product?voucher_id=[voucher_id]
     */
    data class ProductPageLabelViewEvent(
        val voucherId: String,
        val referer: String
    ) : LoggerTrackingEvent(
        "ignore_voucher_campaign_impression",
        "voucher_campaign_product" + "?voucher_id=" + voucherId,
        referer
    )
}
