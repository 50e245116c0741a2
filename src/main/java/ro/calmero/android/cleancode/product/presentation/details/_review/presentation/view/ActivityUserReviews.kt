/*
 * Builds the user-reviews screen. init reads the optional user and user hash from the intent, sets
 * up the toolbar and a RecyclerView with AdapterProductReviewsListing, then creates
 * PresenterUserReviews and starts it. The presenter registers itself through setPresenter from its
 * own init block, so the lateinit presenter is filled before start. The presenter then drives the
 * list, spinner and empty text through the View methods. The activity forwards likes, comment taps
 * and scrolling to the presenter, and opens the picture gallery itself.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.di.provideGetOtherUserReviewsTask
import ro.calmero.android.cleancode._common.di.provideGetUserReviewsTask
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.provideProductReviewPictureMapper
import ro.calmero.android.cleancode._common.di.provideReviewMapper
import ro.calmero.android.cleancode._common.di.provideVoteProductReviewTask
import ro.calmero.android.cleancode._common.extensions.setNavigatingToolbar
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.ContractUserReviews
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.presenter.PresenterUserReviews
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.AdapterProductReviewsListing
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.decorator.ProductReviewsItemDecoration
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.comments.ActivityReviewComments
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.gallery.ActivityPictureGallery
import ro.calmero.android.cleancode.product.presentation.details._review.util.displayTooltip
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.utils.Utils

/**
 * The reviews that one user wrote: the signed-in user's, or another user's by hash.
 */
class ActivityUserReviews : EmagActivity(), ContractUserReviews.View {

    /**
     * Filled by the presenter's constructor through setPresenter, never assigned in init directly.
     */
    private lateinit var presenter: ContractUserReviews.Presenter
    private lateinit var adapter: AdapterProductReviewsListing

    override fun getLayoutResId(): Int = R.layout.activity_user_reviews

    override fun init() {
        // A null hash means the signed-in user's reviews. It picks the toolbar title here and the
        // loading task in the presenter.
        val userHash = intent.getStringExtra(EXTRA_USER_HASH)
        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(if (userHash == null) R.string.user_reviews_mine else R.string.reviews_title)
        setNavigatingToolbar(toolbar, true)

        // Four callbacks act: likes, picture taps, comment taps and the client-type tooltip. The
        // filter, sort and other taps are empty lambdas or null.
        adapter = AdapterProductReviewsListing(
            onClickLikeReviewFn = { position, review -> presenter.likeReview(position, review) },
            onClickReviewPictureFn = { pictures: List<ReviewPicture>, position: Int ->
                startActivity(ActivityPictureGallery.getStartIntent(this, photos = pictures, startPosition = position))
            },
            onClickAddCommentFn = { _, review -> presenter.getReviewDetails(review) },
            onClickProdDescItemFn = {},
            onClickUserInfoFn = {},
            onClickClearFilter = {},
            onClickFilterFn = {},
            onSortChangeItemFn = {},
            onReviewsListener = null,
            onClickUserFn = null,
            onClickClientTypeFn = { anchorView, text -> anchorView.displayTooltip(text) }
        )
        val layoutManager = LinearLayoutManager(this)
        // Hands the scroll state to the presenter on every scroll. findFirstVisibleItemPosition
        // gives -1 (RecyclerView.NO_POSITION) when nothing is laid out, so it is clamped to 0.
        requireViewById<RecyclerView>(R.id.rvUserReviews).let { rv ->
            rv.addItemDecoration(ProductReviewsItemDecoration(resources.getDimension(R.dimen.material_padding_half).toInt()))
            rv.layoutManager = layoutManager
            rv.adapter = adapter
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    presenter.handleLoadMoreLogic(layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0),
                        layoutManager.itemCount, layoutManager.childCount)
                }
            })
        }

        // The screen width sizes the two picture variants here and the presenter's image-size
        // string.
        val imgWidth = Utils.getScreenWidth(this)
        // The listing size is used for thumbnails in the list, the full size for the gallery view.
        val reviewPictureMapper = provideProductReviewPictureMapper(
            ProductImageUtil.getBestImageSize(ProductImageType.REVIEWS_LISTING, imgWidth),
            ProductImageUtil.getBestImageSize(ProductImageType.REVIEWS_FULL, imgWidth))
        // One pair of checks is shared by the three network tasks.
        val responseChecks = RemoteResponseChecks(this)
        val failureChecks = RemoteFailureChecks(this)
        // The result isn't kept here: its init block calls setPresenter, which fills presenter
        // before start runs.
        PresenterUserReviews(
            this,
            intent.getSerializableExtra(EXTRA_USER) as ProductReviewUser?,
            userHash,
            reviewEntityMapper = provideReviewMapper(reviewPictureMapper, false, false, applicationContext),
            getOtherUserReviewsTask = provideGetOtherUserReviewsTask(responseChecks, failureChecks),
            getUserReviewsTask = provideGetUserReviewsTask(responseChecks, failureChecks),
            voteProductReviewTask = provideVoteProductReviewTask(responseChecks, failureChecks),
            getUserTaskRX = provideGetUserTaskRX(),
            screenWidth = imgWidth
        ).start()
    }

    override fun onDestroy() {
        // The isInitialized check keeps onDestroy from throwing when init never got as far as
        // creating the presenter.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }

    override fun setPresenter(presenter: ContractUserReviews.Presenter) {
        this.presenter = presenter
    }

    override fun isActive(): Boolean = isAlive()

    override fun showLoading() {
        requireViewById<View>(R.id.pbUserReviews).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        requireViewById<View>(R.id.pbUserReviews).visibility = View.GONE
    }

    /**
     * The presenter shows this when the first page fails to load.
     */
    override fun showEmptyView() = showEmptyText(R.string.user_reviews_not_loaded)

    /**
     * The presenter shows this when the first page loads with no reviews.
     */
    override fun showReviewsEmptyState() = showEmptyText(R.string.user_reviews_none)

    override fun hideEmptyView() {
        requireViewById<View>(R.id.tvUserReviewsEmpty).visibility = View.GONE
    }

    override fun openLoginScreen() {
        // The presenter sends guests here, both from a like and from opening their own reviews.
        startActivity(Intent(this, LoginActivity::class.java).putExtra("fromCart", true))
    }

    override fun openReviewDetails(review: Review) {
        startActivity(ActivityReviewComments.getStartIntent(this, review))
    }

    override fun updateUserData(newUserData: ProductReviewUser) {
        // The header leads the list: replaced when there, otherwise put first.
        if (adapter.items.any { it is ProductReviewUser }) {
            adapter.updateItemOfSameType(newUserData, true)
        } else {
            adapter.addItem(0, newUserData)
        }
    }

    /**
     * position is the one the adapter's like callback reported, handed back unchanged by the
     * presenter.
     */
    override fun updateItem(position: Int, item: DisplayableReviewItem) {
        adapter.updateItemAtPosition(position, item)
    }

    /**
     * The presenter passes true for a first page and false for each later page.
     */
    override fun addData(data: List<DisplayableReviewItem>, forceRefresh: Boolean) {
        adapter.addData(data, forceRefresh)
    }

    /**
     * One text view serves both empty messages, and hideEmptyView hides it for either.
     */
    private fun showEmptyText(textRes: Int) {
        requireViewById<TextView>(R.id.tvUserReviewsEmpty).let {
            it.setText(textRes)
            it.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Extras read by init: a Serializable ProductReviewUser and the hash of the user whose
         * reviews are shown.
         */
        const val EXTRA_USER = "extra_user"
        const val EXTRA_USER_HASH = "extra_user_hash"

        /**
         * Either extra may be null. A null hash opens the signed-in user's own reviews.
         */
        fun getStartIntent(context: Context, user: ProductReviewUser?, userHash: String?): Intent =
            Intent(context, ActivityUserReviews::class.java)
                .putExtra(EXTRA_USER, user)
                .putExtra(EXTRA_USER_HASH, userHash)
    }
}
