/*
 * Classifies incoming links and turns them into navigation extras. Two link forms are recognised.
 * The first is the app's own scheme, matched on host plus path. The second is web links on
 * SHOP_HOST or any subdomain of it, matched on their path. linkPath maps both forms to one
 * slash-led path, so prefix checks work for either. The is…DeepLink predicates test one or both
 * forms against patterns from DeepLinkConstants. getDeepLinkBundle reruns the same matches to pull
 * ids into a Bundle, and getBannerGoToFromDeepLink parses listing query parameters into a
 * BannerGoto.
 */
package ro.calmero.android.deeplinks

import android.net.Uri
import android.os.Bundle
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.holders.BannerGoto
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.FilterItem
import ro.calmero.android.holders.SortOption
import ro.calmero.android.deeplinks.DeepLinkConstants.Companion as C

const val APP_SCHEME = "emag"
const val SHOP_HOST = "shop.example"

const val KEY_PART_NUMBER_KEY = "part_number_key"
const val KEY_REDIRECT_REVIEW = "redirect_review"
const val KEY_LINK_PATH = "link_path"
const val KEY_QUERY = "query"
const val KEY_SEARCH_CRITERIA = "search_criteria"
const val KEY_LANDING_SLUG = "landing_slug"
const val KEY_PROMO_ID = "promo_id"
const val KEY_CAMPAIGN_ID = "campaign_id"
const val KEY_MENU_ID = "menu_id"
const val KEY_ORDER_ID = "order_id"
const val KEY_VOUCHER_ID = "voucher_id"
const val KEY_VOUCHER_CODE = "voucher_code"
const val KEY_FAVORITES_HASH = "favorites_hash"
const val KEY_PICKUP_POINT_COMMON_KEY = "pickup_point_common_key"
const val KEY_WEBVIEW_URL = "webviewUrl"

/** The app's own links are emag://host/path; they are matched on "host/path", e.g. "product/DX12". */
private val Uri.deepLinkPath: String get() = host.orEmpty() + path.orEmpty()

private fun Uri.isWeb() = scheme == "http" || scheme == "https"

private fun Uri.isShopUrl() = isWeb() && host.let { it == SHOP_HOST || it?.endsWith(".$SHOP_HOST") == true }

/** The path a shop link names, "/user/login" for both https://www.shop.example/user/login and emag://user/login. */
private fun Uri.linkPath(): String? = when {
    isShopUrl() -> path.orEmpty()
    isValidDeepLink(this) -> "/$deepLinkPath"
    else -> null
}

/**
 * The pattern is wrapped in a non-capturing group and anchored only at the start. Every
 * alternative in it is therefore anchored, and its group numbers stay as the constant defines
 * them. Extra trailing path still matches, and web links never match here.
 */
private fun Uri.deepLinkFind(regex: String) = if (isValidDeepLink(this)) Regex("^(?:$regex)").find(deepLinkPath) else null

private fun Uri.deepLinkIs(name: String) = isValidDeepLink(this) && deepLinkPath.trimEnd('/') == name

/**
 * This is an unanchored search over the normalised path of either link form, so a pattern matches
 * anywhere unless it anchors itself.
 */
private fun Uri.pathFind(regex: String) = linkPath()?.let { Regex(regex).find(it) }

private fun Uri.pathStartsWith(prefix: String) = linkPath()?.startsWith(prefix) == true

fun isValidDeepLink(uri: Uri) = uri.scheme == APP_SCHEME && !uri.host.isNullOrEmpty()

fun isValidUrl(uri: Uri) = uri.isWeb() && !uri.host.isNullOrEmpty()

/**
 * Only the host's suffix is tested, so any host ending in ONE_LINK_HOST counts; an app-scheme link
 * never does.
 */
fun isOneLink(uri: Uri) = uri.isWeb() && uri.host?.endsWith(C.ONE_LINK_HOST) == true

fun isUpgradeDeepLink(uri: Uri) = uri.deepLinkIs(C.UPGRADE_DEEP_LINK)

fun isHomePageDeepLink(uri: Uri) = uri.deepLinkIs(C.HOME) || uri.deepLinkIs(C.HOME_PAGE) ||
    (uri.isShopUrl() && uri.path.orEmpty().trimEnd('/').isEmpty())

fun isSupermarketDeepLink(uri: Uri) = uri.pathStartsWith(C.SUPERMARKET)

fun isProductDetailsDeepLink(uri: Uri) =
    uri.deepLinkFind(C.PRODUCT_DEEP_LINKING_REGEX) != null || uri.pathFind(C.PRODUCT_REGEX) != null

fun isProductFamilyDeepLink(uri: Uri) =
    uri.deepLinkFind(C.PRODUCT_FAMILY_DEEP_LINKING) != null || uri.pathFind(C.PRODUCT_FAMILY_REGEX) != null

fun isMenuDeepLink(uri: Uri) = uri.deepLinkFind(C.MENU_REGEX) != null || uri.pathFind(C.MENU_REGEX) != null

fun isLandingDeepLink(uri: Uri) =
    uri.deepLinkFind(C.LANDING_DEEP_LINKING_REGEX) != null || uri.pathFind(C.LANDING_REGEX) != null

fun isPromotionDeepLink(uri: Uri) =
    uri.deepLinkFind(C.PROMOTION_DEEP_LINKING_REGEX) != null || uri.pathFind(C.PROMOTION_REGEX) != null

fun isBuyAgainDeepLink(uri: Uri) = uri.pathStartsWith("/" + C.BUY_AGAIN)

fun isCartDeepLink(uri: Uri) = uri.deepLinkIs(C.CART_DEEP_LINKING) || uri.pathStartsWith(C.CART_PATH_PREFIX)

fun isOrderDetailsDeepLink(uri: Uri) =
    uri.deepLinkFind(C.ORDERS_ID_DEEP_LINKING_REGEX) != null || uri.pathFind(C.ORDER_ID_REGEX) != null

fun isOrdersListDeepLink(uri: Uri) = uri.deepLinkIs(C.ORDERS_LIST_DEEP_LINKING) || uri.pathStartsWith(C.ORDERS_LIST_PREFIX)

fun isMyAccountDeepLink(uri: Uri) = uri.pathStartsWith(C.MY_ACCOUNT_PREFIX)

fun isChangePasswordDeepLink(uri: Uri) = uri.pathStartsWith(C.CHANGE_PASS_PREFIX)

fun isResetPasswordDeepLink(uri: Uri) = uri.linkPath()?.let {
    it.contains(C.DEEPLINK_PASSWORD_CHANGE) || it.contains(C.DEEPLINK_PASSWORD_CHANGE_DEPRECATED)
} == true

fun isAddressesListDeepLink(uri: Uri) = uri.pathFind(C.ADDRESSES_REGEX) != null

fun isCompaniesListDeepLink(uri: Uri) = uri.pathFind(C.COMPANIES_REGEX) != null

fun isLoginDeepLink(uri: Uri) = uri.deepLinkIs(C.LOGIN_PREFIX) || uri.pathStartsWith(C.USER_LOGIN_PREFIX)

fun isRegisterDeepLink(uri: Uri) = uri.pathStartsWith(C.REGISTER_PREFIX)

fun isPublicFavoriteDeepLink(uri: Uri) =
    uri.deepLinkFind(C.PUBLIC_FAVORITE_DEEP_LINKING_REGEX) != null || uri.pathFind(C.PUBLIC_FAVORITE_LIST_REGEX) != null

fun isFavoriteDeepLink(uri: Uri) = uri.deepLinkIs(C.FAVOURITES_DEEP_LINKING) || uri.pathFind(C.FAVORITES_REGEX) != null

fun isLabelCampaignDeeplink(uri: Uri) = uri.pathStartsWith("/" + C.LABEL_CAMPAIGN_DEEPLINK)

/**
 * A listing is recognised by a prefix, a suffix, or the C.LISTING_FILTER pattern anywhere in the
 * trimmed path. That constant is not the private LISTING_FILTER regex below, which parses query
 * names.
 */
fun isListingDeepLink(uri: Uri): Boolean {
    val path = uri.linkPath()?.trimEnd('/') ?: return false
    return C.LISTING_PREFIXES.any { path.startsWith(it) } || C.LISTING_SUFFIX.any { path.endsWith(it) } ||
        Regex(C.LISTING_FILTER).containsMatchIn(path)
}

fun isBFDeepLink(uri: Uri) = uri.deepLinkFind(C.BF_DEEP_LINKING_REGEX) != null || uri.pathStartsWith(C.BF_PATH_PREFIX)

/**
 * This is exact equality, so deeper paths under the voucher list do not count.
 */
fun isVoucherListDeepLink(uri: Uri) = uri.linkPath()?.trimEnd('/') == "/" + C.VOUCHERS_LIST

fun isAddVoucherDeepLink(uri: Uri) = uri.pathStartsWith(C.USER_VOUCHER_ADD)

fun isVoucherDetailsDeepLink(uri: Uri) = uri.deepLinkIs(C.DEEPLINK_VOUCHER_PATH)

fun isWarrantiesDeepLink(uri: Uri) = uri.deepLinkIs(C.WARRANTIES_LIST) || uri.pathStartsWith(C.WARRANTIES_LIST_URL)

fun isAddReviewDeepLink(uri: Uri) =
    uri.deepLinkFind(C.ADD_REVIEW_DEEPLINK) != null || uri.pathFind(C.ADD_REVIEW_URL) != null

fun isWebUrlDeepLink(uri: Uri) = uri.deepLinkIs(C.WEBVIEW_DEEPLINK)

fun isCardListDeepLink(uri: Uri) = uri.deepLinkIs(C.CARDS_LIST) || uri.pathStartsWith("/" + C.CARDS_LIST_2)

fun isProductResealedListDeepLink(uri: Uri) = uri.deepLinkFind(C.PRODUCT_RESEALED_DEEP_LINKING_REGEX) != null

fun isBlackoutDeepLink(uri: Uri) = uri.deepLinkIs(C.BLACKOUT)

fun isProductFeedbackDeepLink(uri: Uri) =
    uri.deepLinkFind(C.PRODUCT_FEEDBACK_DEEP_LINKING_REGEX) != null || uri.pathFind(C.PRODUCT_FEEDBACK) != null

fun isHistoryDeepLink(uri: Uri) = uri.pathFind(C.HISTORY_TRACKING_REGEX) != null

fun isUserReviewsDeepLink(uri: Uri) = uri.deepLinkIs(C.USER_REVIEWS_DEEP_LINK)

fun isVendorListingDeepLink(uri: Uri) = uri.pathStartsWith(C.VENDOR_PRODUCT_LISTING)

fun isNavDeepLink(uri: Uri) = uri.deepLinkIs(C.NAV)

fun isGeniusCampaignDeepLink(uri: Uri) = uri.pathStartsWith(C.GENIUS_CAMPAIGN)

fun isTgtRecDeepLink(uri: Uri) = uri.deepLinkIs(C.TGT_REC_DEEPLINK)

fun isTgtCampaignRecDeepLink(uri: Uri) = uri.deepLinkIs(C.TGT_CAMPAIGN_REC_DEEPLINK)

fun isTgtProductListDeepLink(uri: Uri) = uri.deepLinkIs(C.TGT_PRODUCT_LIST_DEEPLINK)

fun isPickUpPointDetailsDeepLink(uri: Uri) = uri.pathStartsWith("/" + C.PICKUP_POINT_INFO_DEEP_LINKING_REGEX)

fun isMFASettingsDeeplink(uri: Uri) = uri.deepLinkIs(C.MFA_SETTINGS_DEEPLINK) || uri.pathStartsWith(C.MFA_SETTINGS)

fun isValidatePhoneDeeplink(uri: Uri) = uri.deepLinkIs(C.MFA_VALIDATE_PHONE_DEEPLINK)

fun isGeniusFamilyDeeplink(uri: Uri) = uri.pathStartsWith(C.GENIUS_FAMILY)

fun isProductReviewsDeepLink(uri: Uri) =
    uri.deepLinkFind(C.PRODUCT_REVIEWS_DEEP_LINKING_REGEX) != null || uri.pathFind(C.PRODUCT_REVIEWS) != null

fun isQrOrderDeeplink(uri: Uri) = uri.deepLinkIs(C.QR_ORDER_DETAILS_DEEPLINK)

fun isRedirectUrl(uri: Uri) = uri.pathStartsWith(C.URL_REDIRECT)

fun isRecViewMoreUrl(uri: Uri) = uri.pathStartsWith(C.URL_REC_VIEW_MORE)

fun isExternalDeeplink(uri: Uri) = uri.deepLinkIs(C.EXTERNAL_DEEPLINK)

/**
 * A prefix test on host plus path is used here instead of deepLinkIs, so trailing segments after
 * the name are accepted.
 */
fun isCompareDeeplink(uri: Uri) = isValidDeepLink(uri) && uri.deepLinkPath.startsWith(C.COMPARES_DEEPLINK)

fun isMfaPushDeepLink(uri: Uri) = isValidDeepLink(uri) && uri.deepLinkPath.startsWith(C.MFA_PUSH_DEEPLINK)

fun isVisualSearchDeeplink(uri: Uri) = uri.deepLinkIs(C.VISUAL_SEARCH)

fun isCustomerInboxDeepLink(uri: Uri) = uri.deepLinkIs(C.CUSTOMER_INBOX_DEEPLINK)

fun isOpenSearchDeeplink(uri: Uri) = uri.deepLinkIs(C.OPEN_SEARCH_DEEPLINK)

fun isOpenChatDeeplink(uri: Uri) = uri.deepLinkIs(C.OPEN_CHAT_DEEPLINK)

fun isAccountNotificationsDeepLink(uri: Uri) = uri.deepLinkIs(C.ACCOUNT_NOTIFICATIONS)

/**
 * What the router's screens open with: the ids the link carries and its path. Null for a link that
 * is none of the shop's, and for the upgrade and home links, which open without extras.
 */
fun getDeepLinkBundle(uri: Uri): Bundle? {
    // linkPath is checked first, so everything classified below is either an app link or a shop
    // web link.
    val path = uri.linkPath() ?: return null
    if (isUpgradeDeepLink(uri) || isHomePageDeepLink(uri)) return null
    val extras = Bundle()
    // The normalised path is stored, so a screen sees the same value for the app and web forms of
    // a link.
    extras.putString(KEY_LINK_PATH, path)
    uri.getQueryParameter("q")?.let { extras.putString(KEY_QUERY, it) }
    // Listing criteria are parsed only for listing paths, and putSerializable requires BannerGoto
    // to stay Serializable.
    if (isListingDeepLink(uri)) extras.putSerializable(KEY_SEARCH_CRITERIA, getBannerGoToFromDeepLink(uri))

    // The first pattern that matches wins, in this order. Each of these patterns is read with the
    // part number in group 1, so any pattern added to this chain must keep that layout.
    val productFind = uri.deepLinkFind(C.PRODUCT_DEEP_LINKING_REGEX) ?: uri.pathFind(C.PRODUCT_REGEX)
        ?: uri.deepLinkFind(C.PRODUCT_FEEDBACK_DEEP_LINKING_REGEX) ?: uri.pathFind(C.PRODUCT_FEEDBACK)
        ?: uri.deepLinkFind(C.PRODUCT_REVIEWS_DEEP_LINKING_REGEX) ?: uri.pathFind(C.PRODUCT_REVIEWS)
        ?: uri.deepLinkFind(C.ADD_REVIEW_DEEPLINK) ?: uri.deepLinkFind(C.PRODUCT_RESEALED_DEEP_LINKING_REGEX)
    productFind?.let { extras.putString(KEY_PART_NUMBER_KEY, it.groupValues[1]) }
    // The web add-review pattern carries the part number in group 2, and on a match it replaces
    // any key put above.
    uri.pathFind(C.ADD_REVIEW_URL)?.let { extras.putString(KEY_PART_NUMBER_KEY, it.groupValues[2]) }

    // An app feedback link opens a given review, whose id is in group 2. Because pathFind also
    // sees app links, a match on the path pattern below replaces this value with add or edit flags
    // taken from the path's ending.
    uri.deepLinkFind(C.PRODUCT_FEEDBACK_DEEP_LINKING_REGEX)?.let {
        extras.putSerializable(KEY_REDIRECT_REVIEW, RedirectReview(reviewId = it.groupValues[2], shouldOpenReview = true))
    }
    if (uri.pathFind(C.PRODUCT_FEEDBACK) != null) {
        extras.putSerializable(
            KEY_REDIRECT_REVIEW, RedirectReview(
                shouldAddReview = path.endsWith(C.PRODUCT_ADD_FEEDBACK_KEY),
                shouldEditReview = path.endsWith(C.PRODUCT_EDIT_FEEDBACK_KEY)
            )
        )
    }

    (uri.deepLinkFind(C.LANDING_DEEP_LINKING_REGEX) ?: uri.pathFind(C.LANDING_REGEX))
        ?.let { extras.putString(KEY_LANDING_SLUG, it.groupValues[1]) }
    (uri.deepLinkFind(C.PROMOTION_DEEP_LINKING_REGEX) ?: uri.pathFind(C.PROMOTION_REGEX))
        ?.let { extras.putString(KEY_PROMO_ID, it.groupValues[1]) }
    // The campaign id comes only from app links. The menu pattern next is read by its named group
    // id, so null is stored when that group took no part in the match.
    uri.deepLinkFind(C.BF_DEEP_LINKING_REGEX)?.let { extras.putString(KEY_CAMPAIGN_ID, it.groupValues[1]) }
    (uri.deepLinkFind(C.MENU_REGEX) ?: uri.pathFind(C.MENU_REGEX))
        ?.let { extras.putString(KEY_MENU_ID, it.groups["id"]?.value) }
    (uri.deepLinkFind(C.ORDERS_ID_DEEP_LINKING_REGEX) ?: uri.pathFind(C.ORDER_ID_REGEX))
        ?.let { extras.putString(KEY_ORDER_ID, it.groupValues[1]) }
    (uri.deepLinkFind(C.PUBLIC_FAVORITE_DEEP_LINKING_REGEX) ?: uri.pathFind(C.PUBLIC_FAVORITE_LIST_REGEX))
        ?.let { extras.putString(KEY_FAVORITES_HASH, it.groupValues[1]) }

    // Each value is stored as null when its query parameter is absent.
    if (isVoucherDetailsDeepLink(uri)) {
        extras.putString(KEY_VOUCHER_ID, uri.getQueryParameter(C.KEY_VOUCHER_ID))
        extras.putString(KEY_VOUCHER_CODE, uri.getQueryParameter(C.KEY_VOUCHER_CODE))
    }
    if (isAddVoucherDeepLink(uri)) {
        // The code is the rest of the path after USER_VOUCHER_ADD, with trailing slashes removed;
        // it is empty when the link ends at the prefix.
        extras.putString(KEY_VOUCHER_CODE, path.removePrefix(C.USER_VOUCHER_ADD).trimEnd('/'))
    }
    if (isPickUpPointDetailsDeepLink(uri)) {
        extras.putString(KEY_PICKUP_POINT_COMMON_KEY, uri.getQueryParameter(C.PICKUP_POINT_COMMON_KEY_QUERY_PARAM))
    }
    if (isWebUrlDeepLink(uri) || isBlackoutDeepLink(uri) || isExternalDeeplink(uri)) {
        extras.putString(KEY_WEBVIEW_URL, uri.getQueryParameter(C.WEBVIEW_DEEPLINK_URL_PARAM_NAME))
    }
    return extras
}

/**
 * Matches whole names such as filters[color], filters[color][] or filters[color][2], capturing the
 * filter id color.
 */
private val LISTING_FILTER = Regex("""^filters\[(\w+)](?:\[\d*])?$""")
private val LISTING_SORT = Regex("""^sort\[(\w+)]$""")

/**
 * The listing a link opens: its query, category and label, the filter values it chooses ("filters[id][]=value")
 * and its sort ("sort[name]=direction").
 */
fun getBannerGoToFromDeepLink(uri: Uri): BannerGoto {
    // The LinkedHashMap keeps filters in first-seen order and merges several parameter names for
    // the same id into one Filter.
    val filters = LinkedHashMap<String, Filter>()
    var sort: SortOption? = null
    // query, category and label are skipped here because they fill their own BannerGoto fields.
    // For filters[color][]=red&filters[color][]=blue, the color filter gets two selected items.
    uri.queryParameterNames.forEach { name ->
        LISTING_FILTER.find(name)?.groupValues?.get(1)?.takeIf { it !in setOf("query", "category", "label") }?.let { id ->
            val filter = filters.getOrPut(id) { Filter().apply { this.id = id } }
            filter.items = filter.items.orEmpty() + uri.getQueryParameters(name).map { FilterItem().apply { this.id = it; isSelected = true } }
        }
        // A sort parameter seen later replaces any earlier one. Its direction is the first value
        // of that name.
        LISTING_SORT.find(name)?.let { sort = SortOption(name = it.groupValues[1], direction = uri.getQueryParameter(name)) }
    }
    // The plain parameter takes precedence over its filters[…] form. For example,
    // query=tv&filters[query]=radio gives the query tv.
    return BannerGoto(
        ref = uri.getQueryParameter("ref"),
        query = uri.getQueryParameter(KEY_QUERY) ?: uri.getQueryParameter("filters[query]"),
        categoryId = uri.getQueryParameter("category_id") ?: uri.getQueryParameter("filters[category]"),
        filters = ArrayList(filters.values),
        sort = sort,
        label = uri.getQueryParameter("label") ?: uri.getQueryParameter("filters[label]")
    )
}
