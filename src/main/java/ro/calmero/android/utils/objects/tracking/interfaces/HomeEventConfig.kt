/*
 * Defines the home-screen tracking events as enum constants, each pairing an action with a page
 * identifier, and builds the bulk-logger parameter string for one event. getParams optionally
 * appends a position to the action, adds the page identifier and the home referer, and formats the
 * three headers through toBulkLoggerFormattedString.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

import ro.calmero.android.cleancode.tracking.util.toBulkLoggerFormattedString
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks

enum class HomeEventConfig(
    override val action: String,
    override val phpSelf: String
) : EventConfig {

    LoginClick("ignore_click_homepage_login", "homepage_login"),
    LoginImpression("ignore_view_homepage_login", "homepage_login"),

    ActivateNotificationImpression(
        "ignore_view_homepage_notifications",
        "homepage_activatenotifications"
    ),
    ActivateNotificationCloseClick(
        "ignore_close_homepage_notifications",
        "homepage_activatenotifications"
    ),
    ActivateNotificationSwitchChange(
        "ignore_click_homepage_notifications",
        "homepage_activatenotifications"
    ),

    HistoryViewMoreClick("ignore_click_homepage_history_all", "homepage_historyproducts"),
    HistoryProductsImpression("ignore_view_homepage_history", "homepage_historyproducts"),

    CategoriesMenuImpression("ignore_view_homepage_categories", "homepage_categories"),

    QrCodeImpression("ignore_view_homepage_qrcode", "homepage_qrcode"),
    QrCodeClick("ignore_click_homepage_qrcode", "homepage_qrcode"),

    VouchersImpression("ignore_view_homepage_vouchers", "homepage_vouchers"),

    /**
     * These actions end in "_pos_", so the position given to getParams finishes them. For example,
     * getParams(3) gives "ignore_view_homepage_banner_pos_3".
     */
    HistoryProductClick("ignore_click_homepage_history_pos_", "homepage_historyproducts"),
    BannerImpression("ignore_view_homepage_banner_pos_", "homepage_banner"),
    BannerClick("ignore_click_homepage_banner_pos_", "homepage_banner"),

    /**
     * The billboard actions already hold a fixed position and a query. With null, getParams sends
     * them unchanged, while a number would be appended after "billboard".
     */
    BannerBillboardClick(
        "ignore_click_homepage_banner_pos_7?type=billboard",
        "homepage_billboard"
    ),

    BannerBillboardImpression(
        "ignore_view_homepage_banner_pos_7?type=billboard",
        "homepage_billboard"
    ),

    BannerBillboardVideoClick(
        "ignore_click_homepage_banner_pos_8?type=video_billboard",
        "homepage_video_billboard"
    ),

    BannerBillboardVideoImpression(
        "ignore_view_homepage_banner_pos_8?type=video_billboard",
        "homepage_video_billboard"
    );

    override val referer: String = RefererTrackerLinks.HOME.value

    /**
     * Int concatenation builds the action, so BannerClick.getParams(2) sends X-Action-UA
     * "ignore_click_homepage_banner_pos_2" with X-PHP-Self "homepage_banner". With null, the
     * action is sent as it stands.
     */
    override fun getParams(position: Int?): String =
        mapOf(
            "X-Action-UA" to (position?.let {
                action + it
            } ?: action),
            "X-PHP-Self" to phpSelf,
            "X-Referer" to referer
        ).toBulkLoggerFormattedString()
}
