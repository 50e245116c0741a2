package ro.calmero.android.utils.objects.tracking.constants

/**
 * The referer that tracking sends for each place of the app a link or an event comes from.
 */
enum class RefererTrackerLinks(val value: String) {
    HOME("homepage"),
    HISTORY("homepage_history"),
    DEPARTMENTS("departments"),
    LABEL("label"),
    LISTING_CATEGORY("listing_category"),
    PRODUCTS("products"),
    PRODUCT_DETAILS("product_details"),
    RECOMMENDATIONS("recommendations"),
    REC_ACCESSORIES_MODAL("rec_accessories_modal"),
    SEARCH_RESULT("search_result")
}
