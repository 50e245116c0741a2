/*
 * Maps a listing answer onto nested Serializable classes that Gson fills by the keys in their
 * SerializedName annotations. ListingResponse holds the payload in data, and ListingData holds the
 * products together with everything around them, each part grouped in its own small class: quick
 * filters, the conditions the listing was asked for, sort options, paging, flags, the label
 * campaign section and voucher campaign flags. Every field is a var with a null or false default,
 * so a key missing from the answer leaves its field at that default.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.categories_new.data.model.CategoryNavEntity
import ro.calmero.android.cleancode.dsa.data.DSALabelsEntity
import ro.calmero.android.cleancode.product.data.model.AdsListingInfo
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.Menu
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SortOption
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.holders.Url

class ListingResponse : BaseResponseEmag() {
    /**
     * There is no SerializedName here, so Gson falls back to the field name and this still reads
     * the data key.
     */
    var data: ListingData? = null

    /**
     * The listing: its products, filters and sort options, the page, the category and the departments it can be
     * narrowed to, the deeplink it redirects to and what the listing shows around the products.
     */
    class ListingData : Serializable {
        /**
         * Java serialization of ListingData works only if Product, Filter and every other type
         * referenced below are Serializable as well.
         */
        @SerializedName("items") var items: List<Product>? = null
        @SerializedName("filters") var filters: List<Filter>? = null
        @SerializedName("quick_filters") var quickFilters: QuickFilters? = null
        @SerializedName("short_title") var shortTitle: String? = null
        /**
         * The conditions sit one level down, under a filters key inside conditions; see
         * FilterConditions.
         */
        @SerializedName("conditions") var conditions: Conditions? = null
        @SerializedName("display") var displayData: DisplayData? = null
        @SerializedName("autocorrect") var autocorrect: String? = null
        @SerializedName("pagination") var pagination: Pagination? = null
        @SerializedName("category") var category: SubCategory? = null
        @SerializedName("landing") var landing: String? = null
        @SerializedName("menu") var menu: Menu? = null
        @SerializedName("deeplink") var deeplink: String? = null
        /**
         * The paging counters are nullable Int, so an absent key is null rather than 0, and
         * callers must tell the two apart.
         */
        @SerializedName("total_items") var totalItems: Int? = null
        @SerializedName("offset") var offset: Int? = null
        @SerializedName("current_page") var currentPage: Int? = null
        @SerializedName("total_pages") var totalPages: Int? = null
        @SerializedName("url") var url: Url? = null
        @SerializedName("pickup_points") var pickupPoints: List<PickupPoint>? = null
        @SerializedName("flags") var flags: Flags? = null
        @SerializedName("logger") var logger: Logger? = null
        @SerializedName("ads_listing_info") var adsListingInfo: AdsListingInfo? = null
        @SerializedName("label_campaign_section") var labelCampaignSection: LabelCampaignSection? = null
        @SerializedName("dsa_labels") var dsaLabels: DSALabelsEntity? = null
        @SerializedName("image_token") var imageToken: String? = null
        @SerializedName("voucher_campaign_flags") var voucherCampaignFlags: VoucherCampaignFlags? = null
    }

    class QuickFilters : Serializable {
        @SerializedName("items") var items: List<Filter>? = null
    }

    class Conditions : Serializable {
        @SerializedName("filters") var filterConditions: FilterConditions? = null
    }

    /** What the listing was asked for: its page type (search, category, label), query, label and category. */
    class FilterConditions : Serializable {
        @SerializedName("page_type") var pageType: String? = null
        @SerializedName("query") var query: String? = null
        @SerializedName("label") var label: String? = null
        /**
         * The category id arrives as a String, not a number.
         */
        @SerializedName("category_id") var categoryId: String? = null
    }

    class DisplayData : Serializable {
        @SerializedName("sort") var sortOptions: List<SortOption>? = null
    }

    class Pagination : Serializable {
        @SerializedName("items_count") var itemsCount: Int? = null
        @SerializedName("items_per_page") var itemsPerPage: Int? = null
    }

    class Flags : Serializable {
        /**
         * Boolean? here, unlike VoucherCampaignFlags, so a missing key stays null and a check must
         * treat null as a case of its own.
         */
        @SerializedName("has_more_rupture_categories") var hasMoreRuptureCategories: Boolean? = null
        @SerializedName("is_eligible_for_ads") var isEligibleForAds: Boolean? = null
    }

    class LabelCampaignSection : Serializable {
        @SerializedName("labels") var labels: List<CategoryNavEntity>? = null
        @SerializedName("campaign_url") var campaignUrl: CategoryNavEntity? = null
    }

    /**
     * This class has no constructor parameters, so Gson builds it through the no-argument
     * constructor and the false initializers hold for keys the answer leaves out.
     */
    class VoucherCampaignFlags : Serializable {
        @SerializedName("display_progress_bar_voucher") var displayProgressBarVoucher: Boolean = false
        @SerializedName("display_campaign_navigation") var displayCampaignNavigation: Boolean = false
        @SerializedName("voucher_campaign_id") var voucherCampaignId: String? = null
    }
}
