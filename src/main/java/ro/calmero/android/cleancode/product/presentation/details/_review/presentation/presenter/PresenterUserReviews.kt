/*
 * start loads the user header and the first page of reviews. After that, the View's scrolling
 * calls handleLoadMoreLogic, which asks for further pages of 20. The paging state lives in
 * paginationStartingItemPos, count and isLoading: getReviews and toggleLoading update it, and
 * refreshData resets it. A like first checks sign-in through getUserTaskRX, then votes and
 * replaces that row with the review the server returns. Every View call is guarded by
 * view.isActive, because results can arrive after the screen has gone.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.presenter

import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetOtherUserReviewsTask
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetUserReviewsTask
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.VoteProductReviewTask
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.ContractUserReviews
import ro.calmero.android.cleancode.product.util.getImageSizesForProductReviews
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX

/**
 * The reviews one user wrote: another user's by their hash, or the signed-in user's own when there
 * is no hash. The user's header leads the list.
 */
class PresenterUserReviews(
        private val view: ContractUserReviews.View,
        private var user: ProductReviewUser?,
        private val userHash: String?,
        private val reviewEntityMapper: ReviewEntityMapper,
        private val getOtherUserReviewsTask: GetOtherUserReviewsTask,
        private val getUserReviewsTask: GetUserReviewsTask,
        private val voteProductReviewTask: VoteProductReviewTask,
        private val getUserTaskRX: GetUserTaskRX,
        screenWidth: Int
) : ContractUserReviews.Presenter {

    /**
     * True from the start of a page request until its success or error. It blocks overlapping page
     * loads, and stops a finished vote from hiding the page spinner.
     */
    internal var isLoading: Boolean = false
    /**
     * Offset of the next page to request. At 0 the next response is treated as the first page,
     * which replaces the list.
     */
    internal var paginationStartingItemPos: Int = 0
    /** The user's review count, unknown until the first page arrives. */
    private var count: Int? = null

    /**
     * Computed once from the screen width and sent with every reviews request and every vote.
     */
    private val productImageSizes: String = getImageSizesForProductReviews(screenWidth)

    init {
        // Hands the view its presenter before start runs, so the view can call back from its first
        // callback.
        view.setPresenter(this)
    }

    override fun start() {
        // The header lookup and the first page are separate requests. Either may answer first.
        loadUserDetails()
        refreshData()
    }

    override fun onDestroy() {
        getOtherUserReviewsTask.dispose()
        getUserReviewsTask.dispose()
        voteProductReviewTask.dispose()
        getUserTaskRX.dispose()
    }

    /**
     * A non-null hash means another user's reviews. Null means the signed-in user's own.
     */
    override fun isOnOtherUserReviews(): Boolean = userHash != null

    override fun refreshData() {
        paginationStartingItemPos = 0
        // With count back to null, handleLoadMoreLogic does nothing until the first page answers
        // again.
        count = null
        getReviews()
    }

    /**
     * Another user is shown as handed in until their reviews name them. The signed-in user comes
     * from their account; a guest has no reviews of their own and is asked to sign in.
     */
    override fun loadUserDetails() {
        if (isOnOtherUserReviews()) {
            // Only a user that was handed in is shown here. Without one, the header comes from the
            // first page, whose data names the author.
            user?.let { if (view.isActive) view.updateUserData(it) }
            return
        }
        getUserTaskRX.execute(KtDisposableSingleObserver(onSuccess = {
            val account = it.data
            if (view.isActive) {
                // A null account counts as signed out.
                if (account?.isLoggedIn() != true) {
                    view.openLoginScreen()
                } else if (user == null) {
                    ProductReviewUser.create(account).also { signedIn ->
                        user = signedIn
                        view.updateUserData(signedIn)
                    }
                }
            }
        }), GetUserTaskRX.Params())
    }

    override fun getReviewDetails(review: Review) {
        if (view.isActive) {
            view.openReviewDetails(review)
        }
    }

    override fun likeReview(position: Int, review: Review) {
        // Sign-in is checked again on every like. A failed account lookup is treated as signed
        // out.
        getUserTaskRX.execute(KtDisposableSingleObserver(onSuccess = {
            if (it.data?.isLoggedIn() == true) {
                vote(position, review)
            } else if (view.isActive) {
                view.openLoginScreen()
            }
        }, onError = {
            if (view.isActive) {
                view.openLoginScreen()
            }
        }), GetUserTaskRX.Params())
    }

    override fun handleLoadMoreLogic(firstVisibleItemPos: Int, itemCount: Int, childCount: Int) {
        // Nothing pages until the first response has set count.
        val total = count ?: return
        // Example: after the first page, offset 20 < count 45. itemCount is 21 (header plus 20),
        // childCount 8 and first visible 10, so 18 >= 21 - 4 and the next page loads. Once offset
        // reaches 60 >= 45, paging stops.
        if (!isLoading && paginationStartingItemPos < total &&
                childCount + firstVisibleItemPos >= itemCount - PAGINATION_THRESHOLD) {
            getReviews()
        }
    }

    private fun vote(position: Int, review: Review) {
        // The spinner hides after a vote only when no page load is running, so it can't cut that
        // load's spinner short.
        if (view.isActive) view.showLoading()
        voteProductReviewTask.execute(KtDisposableSingleObserver(onSuccess = {
            if (it.data.isRequestSuccessful()) {
                // Casts on the assumption that the vote answers an AddReviewResponse. A null or
                // unmappable review leaves the row unchanged.
                reviewEntityMapper.fromEntity((it.data as AddReviewResponse).review)?.also { voted ->
                    if (view.isActive) {
                        view.updateItem(position, voted)
                    }
                }
            }
            if (view.isActive && !isLoading) view.hideLoading()
        }, onError = {
            if (view.isActive && !isLoading) view.hideLoading()
        }), VoteProductReviewTask.Params(review.id, productImageSizes, review.isVoted))
    }

    private fun getReviews() {
        toggleLoading(true)
        // Read before the request, because the success handler moves paginationStartingItemPos
        // forward.
        val isFirstPage = paginationStartingItemPos == 0
        // The offset moves by the page limit, not by how many reviews came back. A short last
        // page, such as 5 of 20, still moves it past count and ends paging. A missing data block
        // sets count to 0, which also ends paging.
        val observer = KtDisposableSingleObserver<DataSourceResponse<GetProductReviewsResponse>>(onSuccess = {
            val data = it.data.data
            paginationStartingItemPos += PAGINATION_ITEM_LIMIT
            count = data?.count ?: 0
            // The page names its author, with how many reviews they wrote.
            data?.user?.let { author -> user = ProductReviewUser.create(author, data.count, data.countVoted) }
            val reviews = reviewEntityMapper.fromEntity(data?.reviews.orEmpty())
            if (view.isActive) {
                if (isFirstPage) {
                    // The first page replaces everything shown. The user header leads when known,
                    // and listOfNotNull drops a null user.
                    view.addData(listOfNotNull<DisplayableReviewItem>(user) + reviews, true)
                    // Only the reviews decide the empty state, so a header with no reviews still
                    // shows the none message.
                    if (reviews.isEmpty()) view.showReviewsEmptyState() else view.hideEmptyView()
                } else {
                    // Later pages are appended.
                    view.addData(reviews, false)
                }
            }
            toggleLoading(false)
        }, onError = {
            if (isFirstPage && view.isActive) {
                view.showEmptyView()
            }
            toggleLoading(false)
        })
        // The hash picks which task loads. Both share one observer and the same paging values.
        if (userHash != null) {
            getOtherUserReviewsTask.execute(observer,
                    GetOtherUserReviewsTask.Params(userHash, paginationStartingItemPos, PAGINATION_ITEM_LIMIT, productImageSizes))
        } else {
            getUserReviewsTask.execute(observer,
                    GetUserReviewsTask.Params(paginationStartingItemPos, PAGINATION_ITEM_LIMIT, productImageSizes))
        }
    }

    /**
     * isLoading is updated even when the view has gone, so the paging state stays right.
     */
    private fun toggleLoading(loading: Boolean) {
        if (view.isActive) {
            if (loading) view.showLoading() else view.hideLoading()
        }
        isLoading = loading
    }

    companion object {
        /**
         * Page size sent to the server, and the step the offset moves by on each success.
         */
        private const val PAGINATION_ITEM_LIMIT = 20
        /**
         * How close, in items, the last visible row must come to the end of the list before the
         * next page loads.
         */
        private const val PAGINATION_THRESHOLD = 4
    }
}
