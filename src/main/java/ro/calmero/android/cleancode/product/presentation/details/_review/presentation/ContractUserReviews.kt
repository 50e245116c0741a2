/*
 * Defines the contract between the user-reviews screen and its presenter. The presenter reacts to
 * refresh, scroll, detail and like events. It answers through the view's methods: showing or
 * hiding loading and empty states, opening login or review details, replacing user data, updating
 * one item by position, or adding a list of items.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.utils.objects.BaseView

interface ContractUserReviews {

    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showEmptyView()
        fun hideEmptyView()
        fun openLoginScreen()
        fun openReviewDetails(review: Review)
        fun updateUserData(newUserData: ProductReviewUser)
        fun updateItem(position: Int, item: DisplayableReviewItem)
        fun addData(data: List<DisplayableReviewItem>, forceRefresh: Boolean)
        fun showReviewsEmptyState()
    }

    interface Presenter : RxBasePresenter {
        fun refreshData()
        fun loadUserDetails()
        fun isOnOtherUserReviews(): Boolean
        fun getReviewDetails(review: Review)
        fun likeReview(position: Int, review: Review)
        /**
         * Scroll state arrives as plain numbers: the first visible item position, the total item
         * count and the child count.
         */
        fun handleLoadMoreLogic(firstVisibleItemPos: Int, itemCount: Int, childCount: Int)
    }
}
