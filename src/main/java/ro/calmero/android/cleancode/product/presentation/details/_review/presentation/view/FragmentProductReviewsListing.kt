/*
 * Shows a product's reviews as a scrolling list and forwards the user's actions to a presenter,
 * which pushes list data, loading and empty states back through the View callbacks. The presenter,
 * adapter and picture mapper are built once in init, and the adapter gets this class's lambda
 * fields as its click handlers. A sampled scroll stream feeds handleRvEvents, which toggles the
 * host's add-to-cart button and asks the presenter whether to load more. Add-review, comment,
 * gallery, user-review, login and info-point screens are opened from here, while search, sort,
 * filter and vote actions go to the presenter.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.provideGetProductReviewsTask
import ro.calmero.android.cleancode._common.di.provideGetReviewByIdTask
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.provideProductReviewPictureMapper
import ro.calmero.android.cleancode._common.di.provideReviewMapper
import ro.calmero.android.cleancode._common.di.provideVoteProductReviewTask
import ro.calmero.android.cleancode._common.extensions.setNavigatingToolbar
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode._common.rx.KtDisposableObserver
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode._common.utils.jFragmentCallbackCast
import ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewPictureEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsInfoPointEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductDescModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.ContractProductReviewsListing
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.presenter.PresenterProductReviewsListing
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.AdapterProductReviewsListing
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.decorator.ProductReviewsItemDecoration
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.comments.ActivityReviewComments
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.gallery.ActivityPictureGallery
import ro.calmero.android.cleancode.product.presentation.details._review.util.displayTooltip
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointArgs
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointBottomSheet
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SortOption
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.x_base.BaseAddToCartProdDetailsFragment

class FragmentProductReviewsListing : BaseAddToCartProdDetailsFragment(), ContractProductReviewsListing.View,
    ReviewsFilterDialog.ReviewFilterDialogListener {

    /**
     * Created in setupRv, which init calls before the presenter is built, so it exists before the
     * presenter can call addData or updateItem.
     */
    private lateinit var adapter: AdapterProductReviewsListing
    /**
     * Set in onAttach to the host activity or to a local fallback; passed to the adapter and used
     * by the empty-state click.
     */
    private var reviewsCallback: ViewProductReviewsCard.OnReviewsListener? = null
    /**
     * Assigned only through setPresenter; hasBeenInit and onDestroy check whether it has been set.
     */
    private lateinit var presenter: ContractProductReviewsListing.Presenter
    private lateinit var reviewPictureMapper: ReviewPictureEntityMapper

    /**
     * In this class only the fallback listener from onAttach assigns it; the add-review menu
     * action then passes it to the presenter, so it stays null when the host activity is the
     * listener.
     */
    private var addReviewStartingFlow: AddReviewStartingFlow? = null

    /**
     * Held so onDestroyView can dispose the scroll stream and stop handleRvEvents from running
     * after the view is gone.
     */
    private var scrollDisposable: Disposable? = null

    override val layoutResId = R.layout.fragment_product_reviews_listing

    override fun shouldDisplayCartBtn(): Boolean = true
    override val shouldHandleDefaultInsets: Boolean
        get() = true

    // --------------------------------------------------
    // Fragment Lifecycle
    // --------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun linkUi(rootView: View?) {
        super.linkUi(rootView)
        rootView?.let {
            it.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                (activity as? AppCompatActivity)?.setNavigatingToolbar(toolbar, true)

                toolbar.setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // When the screen was opened to redirect to one specific review, no menu is inflated, so
        // the add-review action is hidden.
        val review: RedirectReview? = arguments?.getSerializable(KEY_REVIEW) as RedirectReview?
        if (review?.reviewId != null) {
            return
        }
        inflater.inflate(R.menu.menu_reviews_listing, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_add_review -> {
                presenter.onClickAddReview(addReviewStartingFlow = addReviewStartingFlow)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host activity implements the listener, card events go to it; otherwise a local
        // object handles them inside this fragment.
        reviewsCallback = if (context is ViewProductReviewsCard.OnReviewsListener) {
            jFragmentCallbackCast(context, ViewProductReviewsCard.OnReviewsListener::class.java)
        } else {
            // In the fallback, an add-review click only stores the starting flow, the info point
            // opens a bottom sheet here, and more-reviews clicks are ignored.
            object : ViewProductReviewsCard.OnReviewsListener {
                override fun onAddReviewClick(addReviewStartingFlow: AddReviewStartingFlow?) {
                    this@FragmentProductReviewsListing.addReviewStartingFlow = addReviewStartingFlow
                }

                override fun onInfoPointClick(infoPoint: ProductReviewsInfoPointEntity) {
                    this@FragmentProductReviewsListing.openInfoPoint(infoPoint)
                }

                override fun onMoreReviewsClick(trackingArea: String?) {}
            }
        }
    }

    override fun init() {
        super.init()
        // init can run more than once, so setup happens only while no presenter has been stored
        // yet.
        if (!hasBeenInit()) {
            // Both casts are non-null, so they throw if the arguments lack these keys; newInstance
            // always puts both.
            val product = arguments?.getSerializable(KEY_PRODUCT) as Product
            val redirectReview = arguments?.getSerializable(KEY_REVIEW) as RedirectReview
            val trackingArea = arguments?.getString(KEY_TRACKING_AREA)

            setupRv()
            setupActions()

            val responseChecks = RemoteResponseChecks(mCheckNotificationsCallback)
            val errorsChecks = RemoteFailureChecks(mNetworkErrorsCallback)

            // The screen width selects the image sizes for list thumbnails and full pictures, and
            // it is also passed to the presenter.
            val imgWidth = Utils.getScreenWidth(context)

            reviewPictureMapper = provideProductReviewPictureMapper(
                ProductImageUtil.getBestImageSize(ProductImageType.REVIEWS_LISTING, imgWidth),
                ProductImageUtil.getBestImageSize(ProductImageType.REVIEWS_FULL, imgWidth))

            // With no context, no presenter is built, so hasBeenInit stays false and a later init
            // call can retry.
            context?.let { ctx ->
                val mapper = provideReviewMapper(reviewPictureMapper, false, false, ctx.applicationContext)

                PresenterProductReviewsListing(
                    this,
                    product,
                    reviewEntityMapper = mapper,
                    getProductReviewsTask = provideGetProductReviewsTask(responseChecks, errorsChecks),
                    getSingleReviewTask = provideGetReviewByIdTask(),
                    voteProductReviewTask = provideVoteProductReviewTask(responseChecks, errorsChecks),
                    getUserTaskRX = provideGetUserTaskRX(),
                    screenWidth = imgWidth,
                    redirectReview = redirectReview,
                    trackingArea = trackingArea)
                    .start()
            }
        }
    }


    override fun onDestroyView() {
        scrollDisposable?.dispose()
        scrollDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The check covers the case where init never built a presenter, for example when context
        // was null.
        if(::presenter.isInitialized)  presenter.onDestroy()
        super.onDestroy()
    }

    // --------------------------------------------------
    //  Lambdas
    // --------------------------------------------------

    private val onClickLikeReviewFn = { position: Int, review: Review ->
        presenter.likeReview(position, review)
    }

    /**
     * The position argument is ignored; only the review is passed to the comments screen.
     */
    private val onClickAddCommentFn: (Int, Review) -> Unit = { _: Int, review: Review ->
        context?.let{ startActivity(ActivityReviewComments.getStartIntent(it, review)) }
    }

    private val onClickProdDescItemFn = { productDescItem: ProductDescModel ->
        // No action
    }

    /**
     * Opens the gallery at the tapped picture, with every picture of the review available for
     * swiping.
     */
    private val onClickPictureReviewFn: (List<ReviewPicture>, Int) -> Unit = { picturesUrl: List<ReviewPicture>, startPos: Int ->
        context?.let { startActivity(ActivityPictureGallery.getStartIntent(it, photos = picturesUrl, startPosition = startPos)) }
    }

    private val onSearchTextSubmit = { query: String ->
        presenter.search(query)
    }

    private val onSearchClearFn = {
        presenter.clearSearch()
    }
    private val onClickUserInfoFn = {
        // No action
    }

    private val onFilterClickFn = {
        showReviewFilterDialog()
    }
    private val onClickClearFilterFn = {
        presenter.clearFilters()
    }

    private val onClickSortItemFn = { sortOption: SortOption ->
        presenter.sortItems(sortOption)
    }

    /**
     * An empty user id is ignored, so no user-reviews screen opens for it.
     */
    private val onClickUserFn = { userId: String ->
        val ctx = context
        if (ctx != null && userId.isNotEmpty()) {
            startActivity(ActivityUserReviews.getStartIntent(ctx, null, userId))
        }
    }

    /**
     * Shows the text as a tooltip anchored to the tapped view.
     */
    private val onClickClientTypeFn = { anchorView: View, text: String ->
        anchorView.displayTooltip(text)
    }

    // --------------------------------------------------
    //  CallBacks
    // --------------------------------------------------

    override fun setPresenter(presenter: ContractProductReviewsListing.Presenter) {
        this.presenter = presenter
    }

    override fun toggleLoading(showLoading: Boolean) {
        if (showLoading) showLoadingIndicator() else hideLoadingIndicator()
    }

    /**
     * replace swaps the whole list, used for a new first page or a new query; otherwise items are
     * appended, as when a further page loads.
     */
    override fun addData(data: List<DisplayableReviewItem>, replace: Boolean) {
        if (replace){
            adapter.setData(data)
        } else {
            adapter.addData(data)
        }
    }

    /**
     * Filtered results always replace the list, never append.
     */
    override fun showFilteredItems(filteredItems: List<DisplayableReviewItem>) {
        adapter.setData(filteredItems)
    }

    override fun updateItem(position: Int, item: DisplayableReviewItem) {
        adapter.updateItemAtPosition(position, item)
    }

    override fun updateHeader(item: DisplayableReviewItem) {
        // The item replaces the adapter entry of the same type instead of one at a given position.
        adapter.updateItemOfSameType(item, true)
    }

    override fun openLoginScreen() {
        val intentLogin = Intent(context, LoginActivity::class.java)
        // Passes the login screen the boolean extra named "fromCart", set to true.
        intentLogin.putExtra("fromCart", true)
        startActivity(intentLogin)
    }

    override fun showAddReview(product: Product, addReviewStartingFlow: AddReviewStartingFlow?) {
        context?.let {
            startActivity(AddReviewActivity.getStartIntent(
                    it, product, addReviewStartingFlow))
        }
    }

    override fun trackSearch(term: String, product: TrackableProduct) {
        TrackingManager.trackSearchInReviews(term, product)
    }

    /**
     * The same add-review screen opens, started with the existing review so it can be edited.
     */
    override fun editReview(review: Review) {
        context?.let {
            startActivity(AddReviewActivity.getStartIntent(
                    it, review))
        }
    }


    // --------------------------------------------------
    // Private Methods
    // --------------------------------------------------

    private fun setupRv() {
        // The adapter is built from the lambda fields above, which were already initialized when
        // the fragment was constructed.
        adapter = AdapterProductReviewsListing(
            onClickLikeReviewFn,
            onClickPictureReviewFn,
            onClickAddCommentFn,
            onClickProdDescItemFn,
            onClickUserInfoFn,
            onClickClearFilterFn,
            onFilterClickFn,
            onClickSortItemFn,
            reviewsCallback,
            onClickUserFn,
            onSearchTextSubmit = onSearchTextSubmit,
            onSearchClearFn = onSearchClearFn,
            onClickClientTypeFn = onClickClientTypeFn
        )

        val layoutManager = LinearLayoutManager(context)

        // If the view does not exist yet, neither the adapter nor the scroll stream is attached.
        view?.let {
            it.findViewById<RecyclerView>(R.id.rvProductReviews)?.let { rv ->
                rv.addItemDecoration(ProductReviewsItemDecoration(rv.resources.getDimension(R.dimen.material_padding_half).toInt()))
                rv.layoutManager = layoutManager
                rv.adapter = adapter
                // sample() delivers at most the latest scroll event per 1000 ms window, so a fast
                // fling triggers one check per second. Events arrive on the computation thread,
                // and handleRvEvents is posted to the main thread.
                scrollDisposable = RxRecyclerView.scrollEvents(rv)
                        .sample(SCROLL_DELAY, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.computation())
                        .subscribeWith(KtDisposableObserver(
                                onSuccess = {
                                    Handler(Looper.getMainLooper()).post { handleRvEvents() }
                                })
                        )
            }
        }
    }

    /**
     * Tapping the empty state reports an add-review click with MAIN_PAGE_BLANK; with the fallback
     * listener this only stores the flow, and the menu action later uses it.
     */
    private fun setupActions() {
        view?.let {
            it.findViewById<View>(R.id.llEmptyState)?.setOnClickListener {
                reviewsCallback?.onAddReviewClick(AddReviewStartingFlow.MAIN_PAGE_BLANK)
            }
        }
    }

    private fun showReviewFilterDialog() {
        // The dialog starts with the presenter's current filters; apply and clear results return
        // through applyFilters and onClearFilters below.
        val dialog = ReviewsFilterDialog.newInstance(presenter.getFilters())
        dialog.isCancelable = true
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        dialog.show(childFragmentManager, "ReviewsFilterDialog")
    }

    override fun onClearFilters() {
        presenter.clearFilters()
    }

    override fun applyFilters(newFilters: FilterHolderModel) {
        presenter.applyFilters(newFilters)
    }

    /**
     * The empty state and the list are always shown as opposites: when one is visible, the other
     * is hidden.
     */
    override fun toggleEmptyState(showEmptyState: Boolean) {
        view?.let {
            it.findViewById<View>(R.id.llEmptyState)?.visibility = showEmptyState.toVisibility()
        }

        view?.let {
            it.findViewById<View>(R.id.rvProductReviews)?.visibility = (!showEmptyState).toVisibility()
        }
    }

    override fun getLogTag(): String = "FragmentProductReviewsListing"

    /**
     * Treats the fragment as active exactly while it is added to its activity.
     */
    override fun isActive(): Boolean = isAdded

    private fun hasBeenInit() = ::presenter.isInitialized

    private fun handleRvEvents() {

        // Scroll samples can still arrive while the fragment is detached, so both the view and the
        // added state are checked first.
        if (view?.findViewById<RecyclerView>(R.id.rvProductReviews) != null && isActive()) {
            try {
                // The cast throws if the layout manager is not a LinearLayoutManager; the catch
                // below logs that and skips the update.
                val layoutManager = view?.findViewById<RecyclerView>(R.id.rvProductReviews)?.layoutManager as LinearLayoutManager
                var firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                // An empty or not-yet-laid-out list gives a negative position, so it is clamped to
                // 0; for example an empty list gives first 0, total 0, visible 0.
                if (firstVisibleItemPos < 0) {
                    firstVisibleItemPos = 0
                }
                val totalItemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.childCount

                // --------------------------------------------------
                // UI Changes
                if (android.os.Looper.myLooper() == Looper.getMainLooper()) {
                    handleAddToCartVisibility(firstVisibleItemPos, totalItemCount, visibleItemCount)
                    // The presenter gets the same three counts and decides from them whether
                    // another page must be requested.
                    presenter.handleLoadMoreLogic(firstVisibleItemPos, totalItemCount, visibleItemCount)
                } else {
                    Handler(Looper.getMainLooper()).post {
                        handleAddToCartVisibility(firstVisibleItemPos, totalItemCount, visibleItemCount)
                        presenter.handleLoadMoreLogic(firstVisibleItemPos, totalItemCount, visibleItemCount)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun openInfoPoint(infoPoint: ProductReviewsInfoPointEntity) {
        val bottomSheet = ReviewsInfoPointBottomSheet.newInstance(
            args = ReviewsInfoPointArgs(
                title = infoPoint.title.orEmpty(),
                description = infoPoint.description.orEmpty(),
                moreInfoLink = infoPoint.moreInfoLink.orEmpty()
            )
        )

        bottomSheet.listener = object : ReviewsInfoPointBottomSheet.ReviewsInfoPointListener {
            override fun onDetailsClick(link: String) {
                // The details link opens in the in-app web view only while the fragment still has
                // a context.
                context?.let { WebViewActivity.launch(it, link) }
            }
        }
        bottomSheet.show(childFragmentManager, "ReviewsInfoPointBottomSheet")
    }

    private fun handleAddToCartVisibility(firstVisibleItemPos: Int, totalItemCount: Int, visibleItemCount: Int) {
        // The button is hidden only when the last item is visible: total 20, first 15, visible 5
        // gives 20 == 20 and hides it, while first 14 gives 19 and shows it. An empty list (0 == 0
        // + 0) also hides it.
        if (totalItemCount == visibleItemCount + firstVisibleItemPos) {
            mAddToCartCallback?.showHideAddToCartBtn(false)
        } else {
            mAddToCartCallback?.showHideAddToCartBtn(true)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(product: Product,
                        redirectReview: RedirectReview,
                        trackingArea: String?) = FragmentProductReviewsListing().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_PRODUCT, product)
                putSerializable(KEY_REVIEW, redirectReview)
                // trackingArea is stored with putSerializable but read in init with getString;
                // both use the same key and a String value, so the read returns it, or null when
                // none was given.
                putSerializable(KEY_TRACKING_AREA, trackingArea)
            }
        }

        private const val KEY_PRODUCT = "KEY_PRODUCT"
        private const val KEY_REVIEW = "KEY_REVIEW"
        private const val KEY_TRACKING_AREA = "KEY_TRACKING_AREA"
        /**
         * The sampling window, in milliseconds, for scroll events in setupRv.
         */
        private const val SCROLL_DELAY = 1000L
    }
}
