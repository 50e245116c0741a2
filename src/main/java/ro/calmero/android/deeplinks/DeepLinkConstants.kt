/*
 * Holds the string constants that deep-link and web-URL handling refers to. These are hosts, query
 * parameter names, literal path prefixes and regular expression patterns, grouped by feature. The
 * file contains no logic, so each value only takes effect where other code compares or matches it.
 * Most web-path values start with "/", and their patterns are anchored with "^". Most deep-link
 * values have no leading slash, and only some of their patterns end in "$".
 */
package ro.calmero.android.deeplinks

/**
 * Every value sits in the companion object, so callers read it as DeepLinkConstants.NAME and never
 * need an instance.
 */
class DeepLinkConstants {
    companion object {
        const val ONE_LINK_HOST = "onelink.me"
        const val EMAG_CLICK_ID = "emag_click_id"
        const val ONE_LINK_UPF_VISITOR = "_upf_visitor"
        const val LISTING_DEEP_LINK_PREFIX = "search"
        const val LISTING_FILTER = "^/[^/]+/filter/"
        /**
         * Group 1 captures the first path segment, and a fragment or query may follow. For
         * example, "/laptops/sd/?x=1" matches with group 1 equal to "laptops".
         */
        const val LANDING_REGEX = "^/([^/]+)/(l|sd|d)/?(#\\w*)?/?(\\?.*)?\$"
        /**
         * Group 1 captures the digits after "--promo", so "/summer--promo123" gives "123". The
         * character before "--" must not be a hyphen, so "/a---promo5" does not match.
         */
        const val PROMOTION_REGEX = "^/[^/]*[^\\-]\\-\\-promo(\\d+).*"
        /**
         * Group 1 captures the segment after "/pd/", so "/phone-x/pd/D123ABC/" gives "D123ABC".
         */
        const val PRODUCT_REGEX = "^/[^/]+/pd/([^/]+)/?(#\\w*)?/?(\\?.*)?\$"
        /**
         * These are plain vals rather than const because Kotlin allows const only for primitives
         * and strings, not arrays.
         */
        val LISTING_PREFIXES = arrayOf(
            "/search", "/resigilate", "/lichidari", "/promotii", "/label", "/brands"
        )
        val LISTING_SUFFIX = arrayOf(
            "/c", "/d", "/sd"
        )
        /**
         * Uses named groups. "filters[brand][2]=abc" gives filterType "brand", filterPosition "2"
         * and filterValue "abc". "filters[brand]=x" leaves filterPosition unmatched.
         */
        const val FILTER_REGEX =
            "^filters\\[(?<filterType>[^\\]]+)\\](\\[(?<filterPosition>[^\\]]*)\\])?=(?<filterValue>[\\w\\W]+)\$"
        const val LOGIN_PREFIX = "login"
        const val USER_LOGIN_PREFIX = "/user/login"
        const val REGISTER_PREFIX = "/user/register"
        const val CHANGE_PASS_PREFIX = "/user/security"
        const val MY_ACCOUNT_PREFIX = "/user/mydetails"
        const val USER_VOUCHER_ADD = "/user/voucher/add/"
        /**
         * Only the start is anchored, so "/user/listcompanies", "/user/editcompany" and longer
         * paths with these prefixes all match.
         */
        const val COMPANIES_REGEX = "^/user/(list|edit)compan(y|ies)"
        const val ADDRESSES_REGEX = "^/user/(list|edit)address"
        const val ORDER_ID_REGEX = "^/history/shoppingdetails/(\\d+)/?(#\\w*)?/?(\\?.*)?$"
        const val ORDERS_LIST_PREFIX = "/history/shopping"
        const val HISTORY_TRACKING_REGEX = "^/history/tracking/(\\d+)/?(#\\w*)?/?(\\?.*)?$"
        /**
         * The leading segment is optional and the id may be negative. Both "menu/-5" and
         * "/ro/menu/12" match, with the named group id equal to "-5" and "12".
         */
        const val MENU_REGEX = "^(/[^/]+/)?menu/(?<id>[-]?\\d+)/?(#\\w*)?/?(\\?.*)?\$"
        const val FAVORITES_REGEX = "^/favorites"

        // DeepLinks
        const val PRODUCT_DEEP_LINKING_REGEX = "product/([A-Z0-9]+)/?\$"
        const val PROMOTION_DEEP_LINKING_REGEX = "promotion/(\\d+)\$"
        /**
         * Has neither "^" nor "$", so a match succeeds anywhere in the string when find is used.
         */
        const val PRODUCT_FEEDBACK_DEEP_LINKING_REGEX = "product/([A-Z0-9]+)/review/([A-Z0-9]+)"
        const val PRODUCT_REVIEWS_DEEP_LINKING_REGEX = "product/([A-Z0-9]+)/feedback?\$"
        const val BF_DEEP_LINKING_REGEX = "bf/(\\d+)\$"
        const val FAVOURITES_DEEP_LINKING = "favourites"
        const val PUBLIC_FAVORITE_LIST_REGEX = "favorites/hash/([^/]+)?\$"
        /**
         * The id accepts only uppercase letters and digits, so a lowercase id does not match.
         */
        const val PUBLIC_FAVORITE_DEEP_LINKING_REGEX = "favourites/public/([A-Z0-9]+)/?$"
        const val ORDERS_LIST_DEEP_LINKING = "orders"
        const val ORDERS_ID_DEEP_LINKING_REGEX = "order/(\\d+)\$"
        const val LANDING_DEEP_LINKING_REGEX = "landing/([\\w\\W]+)\$"
        const val UPGRADE_DEEP_LINK = "upgrade"
        const val USER_REVIEWS_DEEP_LINK = "account/my-reviews"
        const val ADD_REVIEW_DEEPLINK = "product/([A-Z0-9]+)/?/add-review"
        /**
         * The greedy [\w\W]+ can span slashes. "add-review/some/title/AB12" gives group 1
         * "some/title" and group 2 "AB12", because group 2 must run to the end.
         */
        const val ADD_REVIEW_URL = "add-review/([\\w\\W]+)/?/([A-Z0-9]+)/?\$"
        const val GENIUS_CAMPAIGN_DEEPLINK = "cmp-genius"
        const val GENIUS_CAMPAIGN = "/cmp-genius"
        const val GENIUS_FAMILY = "/user/genius-family"
        const val GENIUS_FAMILY_DEEPLINK = "user/genius-family/.*"
        const val MFA_SETTINGS = "/user/set-mfa-phone"
        const val MFA_SETTINGS_DEEPLINK = "set-mfa-phone"
        const val MFA_PUSH_DEEPLINK = "mfa-push/id"
        const val MFA_VALIDATE_PHONE_DEEPLINK = "validate-phone"

        // TGT Deeplinks
        const val TGT_PRODUCT_LIST_DEEPLINK = "tgt_product_list"
        const val TGT_REC_DEEPLINK = "product_lp"
        const val TGT_CAMPAIGN_REC_DEEPLINK = "cmp_lp"
        const val LABEL_CAMPAIGN_DEEPLINK = "label-campaign/"

        // BLACKOUT
        const val BLACKOUT = "blackout"
        /**
         * Uses the same query key, "url", as WEBVIEW_DEEPLINK_URL_PARAM_NAME.
         */
        const val BLACKOUT_DEEPLINK_URL_PARAM_NAME = "url"

        // WEBVIEW DEEPLINK (NON blackout urls)
        const val WEBVIEW_DEEPLINK = "webview"
        const val WEBVIEW_DEEPLINK_URL_PARAM_NAME = "url"

        // DEEPLINK FOR OPENING A GENERIC PAGE IN THE BROWSER
        const val EXTERNAL_DEEPLINK = "external"

        // DEEP LINKING VOUCHER
        const val VOUCHERS_LIST = "user/vouchers"
        const val KEY_VOUCHER_ID = "id"
        const val KEY_VOUCHER_CODE = "code"
        const val DEEPLINK_VOUCHER_PATH = "voucher"

        // PRODUCT RESEALED
        const val FIRST_RESEALED = "first"
        const val RESEALED_ANCHOR_1 = "resigilate"
        const val RESEALED_ANCHOR_2 = "used-products"
        /**
         * Group 2 is optional. "product/AB1/resealed/first" gives "first", while
         * "product/AB1/resealed" leaves group 2 unmatched.
         */
        const val PRODUCT_RESEALED_DEEP_LINKING_REGEX = "product/([A-Z0-9]+)/resealed/?([A-Za-z]+)?/?\$"

        const val CUSTOMER_INBOX_DEEPLINK = "inbox"
        const val OPEN_CHAT_DEEPLINK = "openchat"
        const val OPEN_SEARCH_DEEPLINK = "opensearch"

        const val DEEPLINK_PASSWORD_CHANGE = "reset-password"
        const val DEEPLINK_PASSWORD_CHANGE_DEPRECATED = "passwordchangeconfirmation"

        const val VISUAL_SEARCH = "visualsearch"

        // PICKUP INFO
        const val PICKUP_POINT_COMMON_KEY_QUERY_PARAM = "common-key"
        const val PICKUP_POINT_INFO = "/info/pickup/"
        const val PICKUP_POINT_INFO_DEEP_LINKING_REGEX = "info/pickup"

        /**
         * Unanchored, so the match can start after any prefix such as a host. Group 1 captures the
         * id after "/pd/".
         */
        const val PRODUCT_FEEDBACK = "product-feedback/.+/pd/([A-Z0-9]+)/review/"
        const val PRODUCT_REVIEWS = "product-feedback/.+/pd/([A-Z0-9]+)/reviews"
        const val PRODUCT_ADD_FEEDBACK_KEY = "/add"
        const val PRODUCT_EDIT_FEEDBACK_KEY = "/edit"

        const val HOME_PAGE = "homepage"

        const val URL_REDIRECT = "/redirect"

        // QR ORDER DETAILS
        const val QR_ORDER_DETAILS_DEEPLINK = "qrcode"

        const val HOME = "home"

        const val NAV = "nav"

        // PRODUCT FAMILY
        const val PRODUCT_FAMILY_DEEP_LINKING = "families/([A-Z0-9]+)/?\$"
        const val PRODUCT_FAMILY_REGEX = "/.*/fd/.*"

        // BUY AGAIN
        const val BUY_AGAIN = "cart/buy-again"

        // PERSISTENT CART
        const val CART_DEEP_LINKING = "cart"
        const val CART_PATH_PREFIX = "/cart/products"

        // SUPERMARKET
        const val SUPERMARKET = "/supermarket"

        // WARRANTY
        const val WARRANTIES_LIST_URL = "/user/warranties"
        const val WARRANTIES_LIST = "account/warranties"

        // CREDIT CARDS
        const val CARDS_LIST = "account/credit-cards"
        const val CARDS_LIST_2 = "user/cards"

        // BF CAMPAIGNS
        const val BF_PATH_PREFIX = "/cmp/"
        /**
         * Captures two digit groups. "section_CMP-12_34" gives group 1 "12" and group 2 "34".
         */
        const val BF_REF_REGEX_FOR_SECTION_ID_AND_CAMPAIGN_ID = "section_CMP-(\\d+)_(\\d+)"
        const val BF_DEEP_LINK_SECTION_ID_PARAM_NAME = "section"
        const val BF_DEEP_LINK_CATEGORY_INDEX_PARAM_NAME = "category"

        // ACCOUNT SETTING NOTIFICATIONS
        const val ACCOUNT_NOTIFICATIONS = "account/notifications"

        // RECOMMENDATION VIEW MORE
        const val URL_REC_VIEW_MORE = "/recommendation-view-more"
        const val URL_REC_VIEW_MORE_DEEPLINK = "recommendation-view-more"

        const val VENDOR_PRODUCT_LISTING = "/vendors"

        // COMPARES
        const val COMPARES_DEEPLINK = "compare/"
    }
}
