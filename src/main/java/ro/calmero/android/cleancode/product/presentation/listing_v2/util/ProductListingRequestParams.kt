package ro.calmero.android.cleancode.product.presentation.listing_v2.util

import java.io.Serializable
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingData
import ro.calmero.android.holders.BannerGoto
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.holders.SortOption
import ro.calmero.android.responses.ListingResponse

/**
 * What a listing asks the shop for: the query, the category, the shop link or the promotion, the chosen filter values,
 * the sort and the category the results are narrowed to. Sort, filters and category change it; each answer tells it
 * back what the listing shows now (its conditions and the filters with their chosen values).
 */
class ProductListingRequestParams private constructor(
    var query: String?,
    var categoryId: String?,
    var linkPath: String?,
    var label: String?,
    private var filters: MutableList<Filter>,
    private var sort: SortOption?,
    private var ruptureItem: RuptureItem?,
    val listSource: String?,
    private val promotionId: String?
) : Serializable {

    /** What the last answer says the listing shows (its page type, query, label). */
    var filterCondition: ListingResponse.FilterConditions? = null
        private set

    /** The token of the image of a visual search, which the later pages send instead of the image. */
    var imageToken: String? = null
        private set

    /** The category the results are narrowed to, else the listing's own category. */
    val listingCategoryId: String?
        get() = ruptureItem?.id?.toString() ?: categoryId

    fun getFilters(): List<Filter> = filters

    /** The request's query parameters: "filters[query]", "filters[category]", "filters[promotion]", "filters[id][i]", "sort[name]", "rupture[category]", "url". */
    fun asMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
        query?.takeIf { it.isNotBlank() }?.let { put("filters[query]", it) }
        categoryId?.takeIf { it.isNotBlank() }?.let { put("filters[category]", it) }
        label?.takeIf { it.isNotBlank() }?.let { put("filters[label]", it) }
        linkPath?.takeIf { it.isNotBlank() }?.let { put("url", it) }
        promotionId?.takeIf { it.isNotBlank() }?.let { put("filters[promotion]", it) }
        filters.forEach { filter ->
            val id = filter.id ?: return@forEach
            filter.items.orEmpty().filter { it.isSelected }.mapNotNull { it.id }
                .forEachIndexed { index, value -> put("filters[$id][$index]", value) }
        }
        sort?.name?.takeIf { it.isNotBlank() }?.let { put("sort[$it]", sort?.direction ?: "asc") }
        ruptureItem?.takeIf { it.id > 0 }?.let { put("rupture[category]", it.id) }
    }

    /** The listing's filters, as the sponsored products of the listing are asked for. */
    fun asRecAdsMap(): Map<String, Any> = asMap().filterKeys { !it.startsWith("sort[") }

    /** The listing's page type and filters, as its in-app notifications are asked for. */
    fun asOptionsMap(): Map<String, Any> =
        asRecAdsMap() + listOfNotNull(filterCondition?.pageType?.let { "page_type" to it })

    /** A quick filter: its chosen values replace those of the filter with the same id. */
    fun updateFilter(filter: Filter) {
        filters.removeAll { it.id == filter.id }
        filters.add(filter)
    }

    /** The filters screen's choice: its filters, sort and category replace these. */
    fun update(params: ProductListingRequestParams, isListingConditionsDepartmentUsed: Boolean) {
        filters = params.filters.toMutableList()
        sort = params.sort
        ruptureItem = params.ruptureItem
        if (isListingConditionsDepartmentUsed) categoryId = params.categoryId
    }

    /** A link (category, label campaign) opened inside the listing: its query, category, filters and sort. */
    fun update(goto: BannerGoto) {
        goto.query?.let { query = it }
        goto.categoryId?.let { categoryId = it }
        goto.label?.let { label = it }
        goto.filters?.let { filters = it.toMutableList() }
        goto.sort?.let { sort = it }
    }

    /** An answer: what the listing shows now, the filters with their chosen values and the chosen sort. */
    fun update(data: ProductListingData, isListingConditionsDepartmentUsed: Boolean) {
        filterCondition = data.conditions?.filterConditions
        data.imageToken?.let { imageToken = it }
        data.filters?.let { answered -> filters = answered.filter { f -> f.items.orEmpty().any { it.isSelected } }.toMutableList() }
        data.displayData?.sortOptions?.firstOrNull { it.isSelected }?.let { sort = it }
        if (isListingConditionsDepartmentUsed) filterCondition?.categoryId?.let { categoryId = it }
    }

    fun updateSort(sortOption: SortOption) {
        sort = sortOption
    }

    fun updateRuptureItem(item: RuptureItem) {
        ruptureItem = item
    }

    fun setRuptureItem(item: RuptureItem?) {
        ruptureItem = item
    }

    fun clearFilters() {
        filters.clear()
    }

    companion object {
        fun create(args: ProductListingArgs) = ProductListingRequestParams(
            query = args.query,
            categoryId = args.category?.id?.takeIf { it > 0 }?.toString(),
            linkPath = args.linkPath,
            label = null,
            filters = args.filters.orEmpty().toMutableList(),
            sort = args.sort,
            ruptureItem = null,
            listSource = args.ref,
            promotionId = args.promotion?.promoId
        )
    }
}
