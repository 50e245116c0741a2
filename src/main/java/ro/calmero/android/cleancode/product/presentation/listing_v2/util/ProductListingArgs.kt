/*
 * Carries the inputs of a product listing screen between destinations. toBundle writes each field
 * under its own key, and fromBundle reads them back, so the two must agree on keys and value
 * types. fromBundle falls back to a BannerGoto search criteria for the query, category, filters,
 * sort and ref. It builds a promotion from a bare promotion id when no whole promotion was passed.
 * A null bundle gives args with every field null.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.util

import android.net.Uri
import android.os.Bundle
import java.io.Serializable

import ro.calmero.android.deeplinks.KEY_LINK_PATH
import ro.calmero.android.deeplinks.KEY_PROMO_ID
import ro.calmero.android.deeplinks.KEY_QUERY
import ro.calmero.android.deeplinks.KEY_SEARCH_CRITERIA
import ro.calmero.android.holders.BannerGoto
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.SortOption
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.AdditionalTrackingParams
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * What a product listing shows: a search query, a category or a shop link, with their filters and sort, the image
 * of a visual search or a promotion's products (a push's); and where the user came from. fromBundle also reads the
 * extras that the links and the loading screen hand the listing destination.
 */
data class ProductListingArgs(
    val query: String? = null,
    val category: SubCategory? = null,
    val filters: ArrayList<Filter>? = null,
    val sort: SortOption? = null,
    val linkPath: String? = null,
    val visualSearchImageUri: Uri? = null,
    val referer: String? = null,
    val ref: String? = null,
    val refStory: String? = null,
    val navId: String? = null,
    val trackingData: TrackingData? = null,
    val bannerTrackingData: BannerTrackingData? = null,
    val additionalTrackingParams: AdditionalTrackingParams? = null,
    val promotion: BannerGoto? = null
) {

    /**
     * Null fields are written too, and the search criteria and promotion id keys are never
     * written, so a round trip through fromBundle gives back exactly these fields.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_QUERY, query)
        // Stored as Serializable, so fromBundle reads category, filters, sort and the tracking
        // objects with getSerializable and a safe cast of the same type.
        putSerializable(KEY_CATEGORY, category)
        putSerializable(KEY_CATEGORY_FILTERS, filters)
        putSerializable(KEY_SORT, sort)
        putString(KEY_LINK_PATH, linkPath)
        // Uri is Parcelable, so it goes in and comes out through the Parcelable calls rather than
        // the Serializable ones.
        putParcelable(KEY_IMAGE_URI, visualSearchImageUri)
        putString(KEY_REFERER, referer)
        putString(KEY_REF, ref)
        putString(KEY_REF_STORY, refStory)
        putString(KEY_NAV_ID, navId)
        putSerializable(KEY_TRACKING_DATA, trackingData)
        putSerializable(KEY_BANNER_TRACKING_DATA, bannerTrackingData)
        putSerializable(KEY_ADDITIONAL_TRACKING_PARAMS, additionalTrackingParams)
        putSerializable(KEY_PRODUCTS_PROMO, promotion)
    }

    companion object {
        private const val KEY_CATEGORY = "category"
        private const val KEY_CATEGORY_FILTERS = "category_filters"
        private const val KEY_SORT = "sort"
        private const val KEY_IMAGE_URI = "visual_search_image_uri"
        private const val KEY_REFERER = "referer"
        private const val KEY_REF = "ref"
        private const val KEY_REF_STORY = "ref_story"
        private const val KEY_NAV_ID = "nav_id"
        private const val KEY_TRACKING_DATA = "TrackingData"
        /**
         * The banner tracking data is stored under "url"; a value of any other type under that key
         * reads back as null through fromBundle's safe cast.
         */
        private const val KEY_BANNER_TRACKING_DATA = "url"
        private const val KEY_ADDITIONAL_TRACKING_PARAMS = "additional_tracking_params"
        private const val KEY_PRODUCTS_PROMO = "products_promo"

        /** A search criteria (BannerGoto, a listing link's) gives the query, category, filters and sort that the separate extras don't. */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle?): ProductListingArgs {
            // A missing bundle is read as an empty one, so each lookup below yields null and no
            // field fails.
            val extras = bundle ?: Bundle()
            // Absent or not a BannerGoto gives null, which turns every criteria fallback below
            // into null too.
            val criteria = extras.getSerializable(KEY_SEARCH_CRITERIA) as? BannerGoto
            // For each field with a fallback, the separate extra wins whenever it is present; the
            // criteria fills in only what is missing.
            return ProductListingArgs(
                query = extras.getString(KEY_QUERY) ?: criteria?.query,
                category = extras.getSerializable(KEY_CATEGORY) as? SubCategory ?: criteria?.categoryId?.toIntOrNull()?.let { SubCategory(it) },
                filters = (extras.getSerializable(KEY_CATEGORY_FILTERS) as? ArrayList<Filter>) ?: criteria?.filters,
                sort = (extras.getSerializable(KEY_SORT) as? SortOption) ?: criteria?.sort,
                linkPath = extras.getString(KEY_LINK_PATH),
                visualSearchImageUri = extras.getParcelable(KEY_IMAGE_URI),
                referer = extras.getString(KEY_REFERER),
                ref = extras.getString(KEY_REF) ?: criteria?.ref,
                refStory = extras.getString(KEY_REF_STORY),
                navId = extras.getString(KEY_NAV_ID),
                trackingData = extras.getSerializable(KEY_TRACKING_DATA) as? TrackingData,
                bannerTrackingData = extras.getSerializable(KEY_BANNER_TRACKING_DATA) as? BannerTrackingData,
                additionalTrackingParams = extras.getSerializable(KEY_ADDITIONAL_TRACKING_PARAMS) as? AdditionalTrackingParams,
                // a push hands the promotion whole, a promotion link (getDeepLinkBundle) its id
                promotion = extras.getSerializable(KEY_PRODUCTS_PROMO) as? BannerGoto
                    ?: extras.getString(KEY_PROMO_ID)?.let { BannerGoto(promoId = it) }
            )
        }
    }
}
