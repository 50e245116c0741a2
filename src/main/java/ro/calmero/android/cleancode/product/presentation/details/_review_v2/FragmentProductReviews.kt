/*
 * Shows the Compose product reviews screen and turns the navigation events it reports into Android
 * navigation: starting activities, showing the filter dialog or the info-point bottom sheet, or
 * going back. Actions leave the screen through onNavigationEvent, and data goes back in through
 * externalEvents, whose only event here is ApplyFilters, emitted from the ReviewsFilterDialog
 * listener callback applyFilters. Review and picture models from the screen are converted by
 * lazily built mappers into the forms the review activities take.
 */
package ro.calmero.android.cleancode.product.presentation.details._review_v2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.provideProductReviewPictureMapper
import ro.calmero.android.cleancode._common.di.provideReviewMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.toLegacyEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ActivityUserReviews
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.AddReviewActivity
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ReviewsFilterDialog
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.comments.ActivityReviewComments
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.gallery.ActivityPictureGallery
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointArgs
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointBottomSheet
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsInfoPoint
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.features.reviews.productreview.ProductReviewsScreen
import ro.calmero.android.features.reviews.productreview.navigation.ProductReviewsExternalEvents
import ro.calmero.android.features.reviews.productreview.navigation.ProductReviewsNavigationEvents
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.Utils

@AndroidEntryPoint
class FragmentProductReviews :
    Hilt_FragmentProductReviews(),
    ReviewsFilterDialog.ReviewFilterDialogListener {

    /**
     * With replay of one, a collector that subscribes later, for example when the composition
     * restarts, still receives the last event. DROP_OLDEST means tryEmit never fails; a newer
     * event replaces an older one that is still buffered.
     */
    private val _externalEvents = MutableSharedFlow<ProductReviewsExternalEvents>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val externalEvents = _externalEvents.asSharedFlow()

    /**
     * This is read on first use, which needs the fragment attached. Both image size choices below
     * depend on it.
     */
    private val screenWidth by lazy { Utils.getScreenWidth(context) }

    /**
     * Listing and full image sizes are picked once from the screen width. The same mapper converts
     * gallery pictures and is handed to reviewEntityMapper.
     */
    private val reviewPictureMapper by lazy {
        provideProductReviewPictureMapper(
            listingImageSize = ProductImageUtil.getBestImageSize(ProductImageType.REVIEWS_LISTING, screenWidth),
            fullImageSize = ProductImageUtil.getBestImageSize(ProductImageType.REVIEWS_FULL, screenWidth),
        )
    }

    /**
     * This is built on first use with the application context. requireContext throws if that first
     * use happens while the fragment is detached.
     */
    private val reviewEntityMapper by lazy {
        provideReviewMapper(
            reviewPictureEntityMapper = reviewPictureMapper,
            checkForReview = false,
            triggerReviewEvent = false,
            context = requireContext().applicationContext,
        )
    }

    /**
     * The whole view is a ComposeView. The screen reports user actions through onNavigationEvent
     * and receives filter changes through externalEvents.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ProductReviewsScreen(
                    onNavigationEvent = ::onNavigationEvent,
                    externalEvents = externalEvents,
                )
            }
        }
    }

    private fun onNavigationEvent(event: ProductReviewsNavigationEvents) {
        when (event) {
            // Going through the back dispatcher lets any registered back callbacks handle the
            // press before the activity's default back behaviour.
            ProductReviewsNavigationEvents.Back -> requireActivity().onBackPressedDispatcher.onBackPressed()
            ProductReviewsNavigationEvents.OpenLogin -> openLoginScreen()
            is ProductReviewsNavigationEvents.AddSeeComment -> addSeeComment(event.review)
            is ProductReviewsNavigationEvents.AddReview -> addReview(event.product)
            is ProductReviewsNavigationEvents.OpenUserReviews -> openUserReviews(event.hash)
            is ProductReviewsNavigationEvents.OpenPictures -> openPictures(event.pictures, event.position)
            is ProductReviewsNavigationEvents.OpenFilters -> showReviewFilterDialog(event.filters)
            is ProductReviewsNavigationEvents.OpenInfoPoint -> openInfoPoint(event.infoPoint)
        }
    }

    /**
     * The review goes from the new model to the legacy entity and then to the domain model
     * ActivityReviewComments takes. A null from the mapper makes the tap do nothing, and a null
     * context (detached fragment) skips navigation.
     */
    private fun addSeeComment(review: ProductReviewsItem) {
        context?.let {
            val reviewEntity = review.toLegacyEntity()
            val domainReview = reviewEntityMapper.fromEntity(reviewEntity)
            if (domainReview != null) {
                startActivity(ActivityReviewComments.getStartIntent(it, domainReview))
            }
        }
    }

    private fun addReview(product: Product) {
        context?.let {
            startActivity(AddReviewActivity.getStartIntent(it, product, AddReviewStartingFlow.MAIN_PAGE_BLANK))
        }
    }

    private fun openUserReviews(userHash: String) {
        context?.let {
            // An empty user hash opens nothing.
            if (userHash.isNotEmpty()) {
                startActivity(ActivityUserReviews.getStartIntent(it, null, userHash))
            }
        }
    }

    /**
     * The mapped pictures and the unchanged position are handed to the gallery together.
     */
    private fun openPictures(pictures: List<ImageGallery>, position: Int) {
        context?.let {
            val domainPictures = reviewPictureMapper.fromEntity(pictures)
            startActivity(ActivityPictureGallery.getStartIntent(it, domainPictures, position))
        }
    }

    private fun openLoginScreen() {
       val intent = Intent(context, LoginActivity::class.java).apply {
           // The login screen is started with the boolean extra fromCart set to true.
           putExtra("fromCart", true)
       }
        startActivity(intent)
    }

    /**
     * The dialog can be cancelled and is hosted in the child fragment manager under a fixed tag.
     * The chosen filters come back through applyFilters.
     */
    private fun showReviewFilterDialog(filterHolderModel: FilterHolderModel) {
        ReviewsFilterDialog.newInstance(filterHolderModel).apply {
            isCancelable = true
            show(childFragmentManager, "ReviewsFilterDialog")
        }
    }

    private fun openInfoPoint(infoPoint: ProductReviewsInfoPoint) {
        // Title, description and link are copied from the info point into the sheet's arguments.
        ReviewsInfoPointBottomSheet.newInstance(
            infoPoint.run {
                ReviewsInfoPointArgs(
                    title = title,
                    description = description,
                    moreInfoLink = moreInfoLink,
                )
            },
        ).apply {
            // The listener is set on the instance after newInstance, so it is not among the
            // arguments. A detail tap opens the link in WebViewActivity, using the context that
            // runWithContext supplies.
            listener =
                object : ReviewsInfoPointBottomSheet.ReviewsInfoPointListener {
                    override fun onDetailsClick(link: String) {
                        runWithContext {
                            WebViewActivity.launch(it, link)
                        }
                    }
                }
        }.show(childFragmentManager, "ReviewsInfoPointBottomSheet")
    }

    override fun applyFilters(newFilters: FilterHolderModel) {
        // tryEmit is used because this callback is not a coroutine. With the flow's DROP_OLDEST
        // setting, the emit cannot be rejected.
        _externalEvents.tryEmit(ProductReviewsExternalEvents.ApplyFilters(newFilters))
    }

    /**
     * Clearing filters sends nothing to the screen.
     */
    override fun onClearFilters() { /* no-op */ }
}
