/*
 * Pairs a View, which the presenter drives, with a Presenter, which the View calls on user
 * actions. BaseView is how the View is handed its Presenter. The items exchanged are
 * DisplayableReviewItem values, so one list can mix reviews with the filter bar and the feedback
 * header.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SortOption
import ro.calmero.android.utils.objects.BaseView
import ro.calmero.android.utils.objects.tracking.TrackableProduct

/**
 * The reviews listing of a product: its view and presenter.
 */
interface ContractProductReviewsListing {

    interface View : BaseView<Presenter> {
        fun toggleLoading(showLoading: Boolean)
        fun toggleEmptyState(showEmptyState: Boolean)
        fun addData(data: List<DisplayableReviewItem>, replace: Boolean)
        fun showFilteredItems(filteredItems: List<DisplayableReviewItem>)
        fun updateItem(position: Int, item: DisplayableReviewItem)
        fun updateHeader(item: DisplayableReviewItem)
        fun openLoginScreen()
        /**
         * addReviewStartingFlow is nullable, for starts that name no flow.
         */
        fun showAddReview(product: Product, addReviewStartingFlow: AddReviewStartingFlow?)
        fun trackSearch(term: String, product: TrackableProduct)
        fun editReview(review: Review)
    }

    interface Presenter : RxBasePresenter {
        fun getFilters(): FilterHolderModel
        /**
         * Gets the list's scroll state: the first visible position, the total item count and how
         * many children are shown.
         */
        fun handleLoadMoreLogic(firstVisibleItemPos: Int, itemCount: Int, childCount: Int)
        /**
         * position is where review sits in the list, so the View can later replace that row
         * through updateItem.
         */
        fun likeReview(position: Int, review: Review)
        /**
         * The starting flow may be null, as it may in showAddReview.
         */
        fun onClickAddReview(addReviewStartingFlow: AddReviewStartingFlow?)
        fun applyFilters(newFilterData: FilterHolderModel)
        fun sortItems(sortOption: SortOption)
        fun search(query: String)
        fun clearSearch()
        fun clearFilters()
    }
}
