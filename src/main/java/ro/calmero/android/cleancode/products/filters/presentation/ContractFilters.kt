/*
 * Declares the two halves of the filter screen's view–presenter pair. The view exposes display and
 * navigation calls, while the presenter exposes user-event handlers and the current request
 * params. Each side holds the other: the view receives its presenter through BaseView's
 * setPresenter.
 */
package ro.calmero.android.cleancode.products.filters.presentation

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterSelectStartData
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.utils.objects.BaseView

interface ContractFilters {

    interface View : BaseView<Presenter> {
        /**
         * Callers that omit hideParentView keep the content visible while loading.
         */
        fun showLoading(shouldShow: Boolean, hideParentView: Boolean = false)
        fun showFilters(filters: List<FilterModel>)
        fun showDepartmentSelectionActivity(ruptureItems: List<RuptureItemModel>)
        fun showFilterItemSelectActivity(filterSelectStartData: FilterSelectStartData)
        fun sendFilterResult()
        /**
         * A null value makes the view show its all-categories text.
         */
        fun setDepartmentChipValue(chipValue: String?)
        fun showHideCategoryCloseBtn(show: Boolean)
        fun enableClearFiltersBtn(isEnabled: Boolean)
        fun showConfirmationClearFiltersDialog()
        fun showRuptureSelectionActivity(
            ruptureItems: List<RuptureItemModel>,
            hasMoreCategories: Boolean
        )
    }

    interface Presenter : RxBasePresenter {
        fun onDepartmentChipClick()
        fun onDepartmentChipDelete()
        fun onFilterClick(filter: FilterModel)
        /**
         * Accepts null, although the activity only forwards non-null parcelables.
         */
        fun onRuptureSelected(selected: RuptureItemModel?)
        fun updateFilter(updatedFilterModel: FilterModel)
        fun search()
        fun clearFilters()
        fun applyFiltersMenuClick()
        /**
         * Read by the view when returning its result and when opening rupture selection.
         */
        val params: ProductListingRequestParams
    }
}
