/*
 * Holds one page of listing results for the screen: the product cards with the filters, sort
 * conditions, pagination, category, menu, deeplink, counts, pickup points and campaign labels from
 * the listing answer. Every value is set once through the constructor. The public ones are read as
 * properties, and the private ones through the getter methods below. The paid-placement notice is
 * kept under its own property name.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.dsa.ui.DSAUIModel
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.Menu
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.holders.Url
import ro.calmero.android.responses.ListingResponse
import ro.calmero.android.responses.Logger

/**
 * One page of a listing as the screen uses it: the product cards and what the answer says around them (filters,
 * sort, page, category, departments, campaign labels, the deeplink it redirects to).
 */
class ProductListingData(
    val items: List<ProductListingModel>,
    val filters: List<Filter>?,
    val quickFilters: ListingResponse.QuickFilters?,
    private val shortTitle: String?,
    val conditions: ListingResponse.Conditions?,
    val displayData: ListingResponse.DisplayData?,
    val autocorrect: String?,
    private val pagination: ListingResponse.Pagination?,
    private val category: SubCategory?,
    val landing: String?,
    private val menu: Menu?,
    private val deeplink: String?,
    val totalItems: Int?,
    val offset: Int?,
    val currentPage: Int?,
    val totalPages: Int?,
    private val url: Url?,
    val pickupPoints: List<PickupPoint>,
    private val flags: ListingResponse.Flags?,
    private val logger: Logger?,
    private val displayTitle: String?,
    val adsZone: String?,
    private val labels: List<CategoryNew>?,
    dsaLabels: DSAUIModel?,
    val imageToken: String?,
    private val voucherCampaignFlags: ListingResponse.VoucherCampaignFlags?,
    val cmsCampaignId: String?
) {
    /** The paid-placement notice shown above the products. */
    val dsaListingLabelUIModel: DSAUIModel? = dsaLabels

    /**
     * Each getter returns its constructor value as given, null included. The rupture model, for
     * one, reads the menu through getMenu.
     */
    fun getShortTitle() = shortTitle
    fun getPagination() = pagination
    fun getCategory() = category
    fun getMenu() = menu
    fun getDeeplink() = deeplink
    fun getUrl() = url
    fun getFlags() = flags
    fun getLogger() = logger
    fun getDisplayTitle() = displayTitle
    /**
     * Returns the labels value under a campaign-labels name.
     */
    fun getCampaignLabels() = labels
    fun getVoucherCampaignFlags() = voucherCampaignFlags
}
