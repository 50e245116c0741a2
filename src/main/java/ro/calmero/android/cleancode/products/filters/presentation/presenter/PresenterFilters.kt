/*
 * start shows the loader and runs search. search asks the product repository for a single product
 * with the current params, only to read back the filters and the category menu, and then redraws
 * the view. Picking or clearing a category, and clearing all filters, change params and search
 * again. updateFilter changes params without searching. Apply asks the view to send the result.
 * All work runs on a main scope that onDestroy cancels, after which the presenter should not be
 * used.
 */
package ro.calmero.android.cleancode.products.filters.presentation.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.products.filters.data.mapper.FilterEntityMapper
import ro.calmero.android.cleancode.products.filters.data.mapper.RuptureItemEntityMapper
import ro.calmero.android.cleancode.products.filters.presentation.ContractFilters
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterSelectStartData
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.cleancode.products.filters.v2.FiltersArgs
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.holders.RuptureItem

/**
 * The filters screen: it asks the shop for the listing's filters with the values chosen so far, shows them, and
 * changes the listing's params as values, categories and clearing change them; applying hands the params back.
 */
class PresenterFilters(
    private val view: ContractFilters.View,
    args: FiltersArgs?,
    private val filterEntityMapper: FilterEntityMapper,
    private val ruptureItemEntityMapper: RuptureItemEntityMapper,
    screenWidth: Int
) : ContractFilters.Presenter {

    /**
     * Without args, params start from empty ProductListingArgs; this one object is changed in
     * place by every action below.
     */
    override val params: ProductListingRequestParams = args?.params ?: ProductListingRequestParams.create(ProductListingArgs())
    private val hasMoreCategories = args?.hasMoreCategories ?: false
    /**
     * The categories passed in are shown until an answer brings the menu.
     */
    private var ruptureItems: List<RuptureItemModel> = args?.categorySection?.categories.orEmpty()
    private var filters: List<FilterModel> = emptyList()
    private val scope = MainScope()
    private var searchJob: Job? = null

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.showLoading(true, hideParentView = true)
        search()
    }

    override fun search() {
        // Cancelling the previous search keeps an older, slower answer from overwriting a newer
        // one.
        searchJob?.cancel()
        searchJob = scope.launch {
            // Offset 0 with limit 1 keeps the answer small, since only its filters and menu are
            // read.
            val answer = provideProductRepository().searchForProducts(
                emptyMap(), params.asMap() + mapOf(PAGE_OFFSET to "0", PAGE_LIMIT to "1"), null, params.imageToken
            )
            // A search cancelled while waiting stops here, before it can change any state.
            coroutineContext.ensureActive()
            val data = (answer as? ApiResult.Success)?.data?.data
            // A failed or empty answer keeps the previous filters and categories, and the view is
            // still redrawn with them.
            if (data != null) {
                filters = filterEntityMapper.fromEntity(data.filters.orEmpty())
                data.menu?.items?.let { ruptureItems = ruptureItemEntityMapper.fromEntity(it) }
            }
            // If the view is gone, the state is kept but nothing is drawn.
            if (!view.isActive) return@launch
            view.showLoading(false)
            view.showFilters(filters)
            val selected = ruptureItems.firstOrNull { it.isSelected }
            view.setDepartmentChipValue(selected?.name)
            view.showHideCategoryCloseBtn(selected != null)
            // For example, with no category picked but one filter having a chosen value, the clear
            // button is enabled.
            view.enableClearFiltersBtn(selected != null || filters.any { it.isSelected })
        }
    }

    override fun onDepartmentChipClick() {
        // When the shop has more categories than the listing carries, the wider selection screen
        // opens.
        if (hasMoreCategories) view.showRuptureSelectionActivity(ruptureItems, hasMoreCategories)
        else view.showDepartmentSelectionActivity(ruptureItems)
    }

    override fun onDepartmentChipDelete() = onRuptureSelected(null)

    override fun onFilterClick(filter: FilterModel) = view.showFilterItemSelectActivity(FilterSelectStartData(filter, params))

    override fun onRuptureSelected(selected: RuptureItemModel?) {
        // A null category removes the category from params.
        params.setRuptureItem(selected?.let { RuptureItem(it.id) })
        search()
    }

    /**
     * No search runs here, so the shown filters stay as they are until the next search.
     */
    override fun updateFilter(updatedFilterModel: FilterModel) = params.updateFilter(filterEntityMapper.toEntity(updatedFilterModel))

    override fun clearFilters() {
        params.clearFilters()
        params.setRuptureItem(null)
        search()
    }

    override fun applyFiltersMenuClick() = view.sendFilterResult()

    override fun onDestroy() = scope.cancel()

    private companion object {
        // Query keys for the paging params added to every search.
        const val PAGE_OFFSET = "page[offset]"
        const val PAGE_LIMIT = "page[limit]"
    }
}
