/*
 * Presents a product's reviews as a paged list under a fixed set of header items: the feedback
 * summary, the active filters and, when there are enough reviews, a search box. The header list is
 * built once in init. Each load goes through getReviews, which fetches either one redirected
 * review or the next page of product reviews. Pagination state (paginationStartingItemPos,
 * isFirstPage, isLoading and the last response) is shared by the load-more, filter, sort and
 * search paths. Every change to the filters resets that state and reloads from offset 0. Liking a
 * review and adding one first pass through a login check.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.presenter

import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.setSafe
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.EmptyStateFilterModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.SearchReviewsModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetReviewByIdTask
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.VoteProductReviewTask
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.ContractProductReviewsListing
import ro.calmero.android.cleancode.product.util.getImageSizesForProductReviews
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SortOption
import ro.calmero.android.utils.objects.tracking.TrackableProduct

/**
 * screenWidth is used only to compute productImageSizes, which is sent with every review request.
 */
class PresenterProductReviewsListing(
        private val view: ContractProductReviewsListing.View,
        private val product: Product,
        private val reviewEntityMapper: ReviewEntityMapper,
        private val getProductReviewsTask: GetProductReviewsTask,
        private val getSingleReviewTask: GetReviewByIdTask,
        private val voteProductReviewTask: VoteProductReviewTask,
        private val getUserTaskRX: GetUserTaskRX,
        screenWidth: Int,
        private val redirectReview: RedirectReview,
        private val trackingArea: String?
) : ContractProductReviewsListing.Presenter {

    /**
     * Set only through toggleLoading; it stops handleLoadMoreLogic from asking for another page
     * while a request is still running.
     */
    internal var isLoading: Boolean = false
    /**
     * While true, the next page that returns reviews replaces the whole list with the headers plus
     * those reviews. It becomes false after that page, and resetPaginationData sets it back to
     * true.
     */
    private var isFirstPage: Boolean = true

    /**
     * Holds the last page response; its data.count is the total that shouldLoadMore compares
     * against.
     */
    internal var response: GetProductReviewsResponse? = null

    private val productImageSizes: String = getImageSizesForProductReviews(screenWidth)
    private var filterHolder: FilterHolderModel
    /**
     * Offset sent with each page request. It grows by PAGINATION_ITEM_LIMIT only after a
     * successful page, so it goes 0, 20, 40, and a failed page is asked for again at the same
     * offset.
     */
    internal var paginationStartingItemPos: Int = 0
    private var searchReviewModel: SearchReviewsModel? = null
    /**
     * Fixed at init. Its entries are replaced in place by type through
     * updateHeadersItemOfSameType, so it must keep at most one item of each class.
     */
    private val headers: List<DisplayableReviewItem>

    override fun getFilters(): FilterHolderModel = filterHolder

    init {
        // Every filter starts unset except boughtCountFilter, which comes from the product's
        // feedback summary.
        val query = null
        val returnsCountFilter = null
        val advicedCountFilter = null
        val photosCountFilter = null
        val videosCountFilter = null
        val boughtCountFilter = product.feedback.reviews?.boughtCountFilter
        val activeFiltersFromIntent = FilterHolderModel(query, returnsCountFilter, advicedCountFilter,
                photosCountFilter, videosCountFilter, boughtCountFilter)
        this.filterHolder = activeFiltersFromIntent

        view.setPresenter(this)

        val itemsToAdd = mutableListOf<DisplayableReviewItem>()
        itemsToAdd.add(this.product.feedback)
        itemsToAdd.add(activeFiltersFromIntent)
        // The elvis operator binds tighter than the comparison, so a null count counts as 0. With
        // 4 reviews the search header is added; with 3 or with null it is not.
        if (this.product.feedback.reviews?.count ?: 0 > 3) {
            val searchModel = SearchReviewsModel(activeFiltersFromIntent.query)
            itemsToAdd.add(searchModel)
            // Kept so updateSearchItem can change it later; when the header was not added this
            // stays null and search updates are skipped.
            this.searchReviewModel = searchModel
        }
        this.headers = itemsToAdd
    }


    override fun start() {
        getReviews()
    }

    override fun onDestroy() {
        getProductReviewsTask.dispose()
        voteProductReviewTask.dispose()
        getSingleReviewTask.dispose()
        getUserTaskRX.dispose()
    }

    /**
     * Loads early, when the last visible item is within PAGINATION_THRESHOLD of the end. For
     * example, itemCount 30, firstVisibleItemPos 20 and childCount 7 give 27 >= 26, so a page is
     * requested.
     */
    override fun handleLoadMoreLogic(firstVisibleItemPos: Int, itemCount: Int, childCount: Int) {
        if (shouldLoadMore() && !isLoading) {
            if (childCount + firstVisibleItemPos >= itemCount - PAGINATION_THRESHOLD) {
                getReviews()
            }
        }
    }

    /**
     * Sends review.isVoted so the task can toggle the vote. Both callbacks hide the spinner only
     * when no page load is running, so a running page load keeps its indicator.
     */
    override fun likeReview(position: Int, review: Review) {
        getUserThenExecute {
            if (view.isActive) view.toggleLoading(true)
            voteProductReviewTask.execute(KtDisposableSingleObserver(onSuccess = {
                if (it.data.isRequestSuccessful()) {
                    // The response is cast to AddReviewResponse; if the mapper returns null, the
                    // row is left unchanged.
                    reviewEntityMapper.fromEntity(((it.data as AddReviewResponse).review))?.also { review ->
                        if (view.isActive) {
                            view.updateItem(position, review)
                        }
                    }
                }
                if (view.isActive && !isLoading) view.toggleLoading(false)
            }, onError = {
                if (view.isActive && !isLoading) view.toggleLoading(false)
            }), VoteProductReviewTask.Params(review.id, productImageSizes, review.isVoted))
        }
    }

    override fun onClickAddReview(addReviewStartingFlow: AddReviewStartingFlow?) {
        getUserThenExecute {
            view.showAddReview(product, addReviewStartingFlow)
        }
    }

    /**
     * Call a given function only if the current user is logged in, otherwise open the login screen
     * @param function Function to be invoked
     */
    internal fun getUserThenExecute(function: () -> Unit) {
        // A failed user lookup is treated like being logged out. If the view is no longer active,
        // neither the action nor the login screen runs.
        getUserTaskRX.execute(KtDisposableSingleObserver(onSuccess = {
            if (view.isActive) {
                if (it.data?.isLoggedIn() == true) {
                    function()
                } else {
                    view.openLoginScreen()
                }
            }
        }, onError = {
            if (view.isActive) {
                view.openLoginScreen()
            }
        }), GetUserTaskRX.Params())
    }


    companion object {
        /**
         * Page size for each request, and also the step by which the offset grows.
         */
        private const val PAGINATION_ITEM_LIMIT = 20
        private const val PAGINATION_THRESHOLD = 4

        private const val KEY_AREA = "area"
    }

    /**
     * Returns false until a first page has arrived. With a count of 45 it is true at offset 40 and
     * false at offset 60.
     */
    internal fun shouldLoadMore(): Boolean = response?.data?.let {
        paginationStartingItemPos < it.count
    } ?: false

    private fun resetPaginationData() {
        paginationStartingItemPos = 0
        isFirstPage = true
    }

    /**
     * A redirect id that is missing or not an integer leads to the paged listing. Only the paged
     * path sets response, so load-more never fires in single-review mode.
     */
    internal fun getReviews() {
        toggleLoading(true)
        when (val reviewId = redirectReview.reviewId?.toIntOrNull()) {
            null -> {
                getProductReviews()
            }
            else -> {
                getSingleReview(reviewId)
            }
        }
    }

    private fun getProductReviews() {
        // The Params are built before execute runs, so the request uses the offset from before
        // this page's increment.
        getProductReviewsTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    response = it.data
                    paginationStartingItemPos += PAGINATION_ITEM_LIMIT
                    filterHolder.sortOptions = response?.data?.sortOptions
                    when (val reviews = response?.data?.reviews) {
                        // No reviews in the response: the empty state is shown, and the filter
                        // header is redrawn so it picks up the sortOptions that were just
                        // received.
                        null -> {
                            showEmptyState()
                            updateHeadersItemOfSameType(filterHolder)
                        }
                        else -> {
                            // Each review is tagged with the current query.
                            val reviewsToAdd = reviewEntityMapper.fromEntity(reviews).map {
                                it.query = filterHolder.query
                                it
                            }
                            if (isFirstPage) {
                                // The search header gets the query together with the total match
                                // count from this response.
                                updateSearchItem(filterHolder.query, response?.data?.count)

                                val items = mutableListOf<DisplayableReviewItem>()
                                items.addAll(headers)
                                items.addAll(reviewsToAdd)
                                if (view.isActive) {
                                    view.toggleEmptyState(false)
                                    view.addData(items, isFirstPage)
                                }

                                isFirstPage = false

                            } else {
                                // Later pages are appended; isFirstPage is false here.
                                if (view.isActive) {
                                    view.addData(reviewsToAdd, isFirstPage)
                                }
                            }
                        }
                    }
                    toggleLoading(false)
                },
                onError = {
                    if (isFirstPage) {
                        // Only a failed first page shows the empty state. A failed later page just
                        // stops loading, and the list keeps what it has.
                        showEmptyState()
                    }
                    toggleLoading(false)
                }),
            GetProductReviewsTask.Params(product.partNumberKey, paginationStartingItemPos, PAGINATION_ITEM_LIMIT,
                    productImageSizes, filterHolder.asRequest + if (trackingArea == null) {
                emptyMap()
            } else mapOf(KEY_AREA to trackingArea))
        )
    }

    /**
     * The redirected review is shown on its own. The edit screen opens only when the redirect asks
     * for it. If the mapper returns null, the empty state is shown.
     */
    private fun getSingleReview(reviewId: Int) {
        getSingleReviewTask.execute(KtDisposableSingleObserver(onSuccess = {
            (it.data as AddReviewResponse).review
            reviewEntityMapper.fromEntity((it.data as AddReviewResponse).review)?.let { review ->
                view.addData(listOf(review), false)
                if (redirectReview.shouldEditReview) {
                    if (view.isActive) {
                        view.editReview(review)
                    }
                }
            } ?: kotlin.run {
                showEmptyState()
            }
            toggleLoading(false)
        }, onError = {
            toggleLoading(false)
        }), GetReviewByIdTask.Params(reviewId, productImageSizes))
    }

    /**
     * With no active filters, the view's own empty state is shown. Otherwise the headers are kept,
     * followed by an EmptyStateFilterModel, so the user can still change the filters. The search
     * match count is cleared to null.
     */
    private fun showEmptyState() {
        if (view.isActive) {
            if (filterHolder.isEmpty()) {
                view.toggleEmptyState(true)
            } else {
                val items = mutableListOf<DisplayableReviewItem>()
                items.addAll(headers)
                updateSearchItem(filterHolder.query)
                items.add(EmptyStateFilterModel())
                view.addData(items, true)
            }
        }
    }

    /**
     * Resetting must come before getReviews so that the request starts at offset 0 and its result
     * replaces the list instead of being appended.
     */
    private fun refreshData() {
        resetPaginationData()
        getReviews()
    }

    private fun updateSearchItem(query: String?, match: Int? = null) {
        searchReviewModel?.let {
            it.query = query
            it.match = match
            updateHeadersItemOfSameType(it)
        }
    }

    /**
     * Matches the exact runtime class, so a subclass instance does not match its parent's slot.
     * Returns -1 when no header has that class.
     */
    private fun getItemPositionForType(type: Class<*>): Int {
        headers.forEachIndexed { index, item ->
            if (item.javaClass == type) {
                return index
            }
        }
        return -1
    }

    /**
     * Does nothing when no header has the item's class. For example, updating the search item when
     * the search header was not added is ignored.
     */
    private fun <T : DisplayableReviewItem> updateHeadersItemOfSameType(item: T) {
        getItemPositionForType(item.javaClass).takeIf { it >= 0 }?.also {
            headers.setSafe(it, item)
            if (view.isActive) {
                view.updateHeader(item)
            }
        }
    }

    /**
     * The new holder replaces the old one, so later sort, search and clear calls act on it.
     */
    override fun applyFilters(newFilterData: FilterHolderModel) {
        this.filterHolder = newFilterData
        updateHeadersItemOfSameType(newFilterData)
        refreshData()
    }

    override fun sortItems(sortOption: SortOption) {
        filterHolder.activeSortOption = sortOption
        updateHeadersItemOfSameType(filterHolder)
        refreshData()
    }

    /**
     * The search header is refreshed with the query and the match count when the next first page
     * arrives, not here.
     */
    override fun search(query: String) {
        if (view.isActive) {
            view.trackSearch(query, TrackableProduct.fromProduct(product))
        }
        filterHolder.query = query
        refreshData()
    }

    /**
     * Does nothing when the query is null or empty, which avoids a needless reload.
     */
    override fun clearSearch() {
        if (filterHolder.query?.isNotEmpty() == true) {
            filterHolder.clearQuery()
            refreshData()
        }
    }

    override fun clearFilters() {
        filterHolder.clearFilters()
        updateHeadersItemOfSameType(filterHolder)
        refreshData()
    }

    /**
     * isLoading is updated even when the view is inactive, so the pagination guard stays correct.
     */
    internal fun toggleLoading(loading: Boolean) {
        if (view.isActive) {
            view.toggleLoading(loading)
        }
        isLoading = loading
    }
}
