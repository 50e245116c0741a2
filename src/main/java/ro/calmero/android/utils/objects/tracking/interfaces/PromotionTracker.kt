/*
 * Declares hooks for banner promotion impressions and selections and for the product-page banner,
 * each with an empty default body so an implementer overrides only what it reports. The companion
 * builds the bulk-logger strings for the product-page banner events, sending a null referrer as an
 * empty X-Referer.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

import android.content.Context
import ro.calmero.android.cleancode.tracking.util.toBulkLoggerFormattedString
import ro.calmero.android.holders.Banner

interface PromotionTracker : Tracker {

    fun trackPromotionImpression(
        ctx: Context,
        promotion: Banner,
        position: String,
        url: String? = null,
    ) {
    }

    fun trackPromotionSelected(
        ctx: Context,
        promotion: Banner,
        position: String,
        url: String? = null,
    ) {
    }

    /* Tracking events for banner from product page. */
    fun trackProductBannerImpression(xReferer: String?) {}

    fun trackProductBannerClick(xReferer: String?) {}

    fun trackProductBannerMissingParams(
        xReferer: String?,
        missingParams: String
    ) {
    }

    companion object {
        fun createProductBannerImpressionParams(
            xReferrer: String?,
        ) = mapOf(
            "X-Action-UA" to "ignore_view_pd_banner",
            "X-PHP-Self" to "/productpage_banner",
            "X-Referer" to (xReferrer ?: "")
        ).toBulkLoggerFormattedString()

        /**
         * The click event uses its own page identifier, "/productpage_banner_click", while the
         * impression and missing-params events share "/productpage_banner".
         */
        fun createProductBannerClickParams(
            xReferrer: String?
        ) =
            mapOf(
                "X-Action-UA" to "ignore_click_pd_banner",
                "X-PHP-Self" to "/productpage_banner_click",
                "X-Referer" to (xReferrer ?: "")
            ).toBulkLoggerFormattedString()

        /**
         * Adds a fourth header, extra_data, carrying missingParams as given alongside the same
         * page identifier as the impression.
         */
        fun createProductBannerMissingParams(
            xReferrer: String?,
            missingParams: String
        ) =
            mapOf(
                "X-Action-UA" to "ignore_missing_targeting_params",
                "X-PHP-Self" to "/productpage_banner",
                "extra_data" to missingParams,
                "X-Referer" to (xReferrer ?: "")
            ).toBulkLoggerFormattedString()
    }
}
