/*
 * Shows one product's details page as a vertical list of rows, driven by a PresenterProductDetails
 * that initModel builds from the page's ProductArgs and many tasks. The presenter reaches the page
 * through the ContractProductDetails.View overrides. setData fills the content adapter and section
 * tabs, the update and remove calls change single rows, and the show and open calls start
 * activities, dialogs or fragment replacements. Row callbacks, the toolbar menu, the add to cart
 * button and the compare bar send user actions back to the presenter. The presenter field is
 * assigned only through setPresenter, so init and every callback need it set first.
 */
package ro.calmero.android.cleancode.product.presentation.details.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.SectionTabsDelegate
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideDeleteAnswerVoteTask
import ro.calmero.android.cleancode._common.di.provideGetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode._common.di.provideGetInAppNotificationsTask
import ro.calmero.android.cleancode._common.di.provideGetProductActiveViewersTask
import ro.calmero.android.cleancode._common.di.provideGetProductDetailsTask
import ro.calmero.android.cleancode._common.di.provideGetProductReviewsTask
import ro.calmero.android.cleancode._common.di.provideGetRecommendationsBySlotTask
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.provideIsProductFavoriteTask
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode._common.di.provideSaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode._common.utils.isBuildVersionAboveAndroidQ
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.compare.presentation.model.DisplayableCompareListingItem
import ro.calmero.android.cleancode.compare.presentation.view.CompareProductAddItemVH
import ro.calmero.android.cleancode.compare.presentation.view.CompareProductItemVH
import ro.calmero.android.cleancode.delivery_v2._location.presentation.DeliveryLocationPicker
import ro.calmero.android.cleancode.vouchers.presentation.dialog.PersonalizedBenefitsBottomSheet
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewStickyVoucherPDView
import ro.calmero.android.cleancode.familyoptions.ProductFamilyOptionsDialog
import ro.calmero.android.cleancode._common.di.provideVoteAnswerTask
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.dfp.GetSingleDfpBannerTask
import ro.calmero.android.cleancode.download.DownloadFileTask
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.history.domain.usecase.AddProductToHistoryTask
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.kyc.data.KycDialogModel
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionNewDialog
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSectionTabs
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductFamilyDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductGeniusTrialTask
import ro.calmero.android.cleancode.product.domain.usecase.IncrementProductPageViewCountTask
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._badges.ActivityCampaignBadgesListing
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletStickyUIModel
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.usecase.GetManufacturerModelsTask
import ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model.OtherOffersType
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ActivityOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.FragmentProductQuestions
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsInfoPointEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.AddReviewActivity
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.FragmentProductReviewsListing
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.gallery.ActivityPictureGallery
import ro.calmero.android.cleancode.product.presentation.details._review_v2.ActivityProductReviews
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointArgs
import ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint.ReviewsInfoPointBottomSheet
import ro.calmero.android.cleancode.product.presentation.details.presenter.PresenterProductDetails
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ResealedItemState
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewConsentAdult
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductActiveViewers
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductBuyBack
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductUserVoucher
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonState
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherProductDetailsUIModel
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.search.visual_search.presentation.ImageSearchPermissionController
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecDisplayModeConfig
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.AtcRecArgs
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.FragmentATCRec
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.user.domain.usecase.GetGeniusSavingsTask
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.dialogs.PermissionDialog
import ro.calmero.android.deeplinks.getEmagDynamicLinkBuilder
import ro.calmero.android.features.reviews.productreview.args.ProductReviewsArgs
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.PageName
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.ActivityProductECredit
import ro.calmero.android.cleancode.cart.presentation.view.genius.DialogGeniusSavings
import ro.calmero.android.cleancode.cart.presentation.view.genius.GeniusSavingsResponse
import ro.calmero.android.cleancode.cart.presentation.view.genius.utils.GeniusSavingsArgs

/**
 * The product details page: the rows of its product, the add to cart button under them and the screens its
 * presenter asks for. Opened with the page's ProductArgs as arguments.
 */
@AndroidEntryPoint
class FragmentProductDetails : Hilt_FragmentProductDetails(), ContractProductDetails.View {
    /**
     * Hilt fills these three fields when the fragment attaches. initModel hands all three to the
     * presenter, so they must be injected before it runs.
     */
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    @Inject
    lateinit var emagServiceGatewayApi: EmagServiceGatewayApi

    @Inject
    lateinit var checkForNotificationSettingsTaskPD: CheckNotificationDialogPDTask

    /**
     * Assigned only in setPresenter. init, the lifecycle overrides and every callback read it, so
     * any of them running while it is unset throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ContractProductDetails.Presenter

    /**
     * Created in setupView. The section tab handler searches its items for a sort id, and setData
     * and the update and remove calls pass straight through to it.
     */
    lateinit var contentAdapter: AdapterProductDetailsContent

    /**
     * Kept so updateSectionTabsItemWithPosition can reach the list's LinearLayoutManager. Set in
     * setupView.
     */
    private lateinit var rvContent: RecyclerView

    private lateinit var toolbar: Toolbar

    /**
     * True from onStop until the next onResume. The first onResume after creation sees false, so
     * presenter.restart runs only on a return from a stop, never on the first show.
     */
    private var stopped = false

    // The section tabs rows show the page's sections (the sort ids of SECTION_TITLES that the page has).
    private lateinit var sectionTabs: SectionTabsDelegate

    /**
     * Sort ids of the tabs, in the same order as the titles handed to sectionTabs, so a tab index
     * maps back to a sort id. Stays empty until setData meets a section tabs row. Example:
     * tabs.sections [description, delivery, reviewsAndQuestions] gives [description,
     * reviewsAndQuestions].
     */
    private var sections: List<String> = emptyList()
    /**
     * Built when the fragment is constructed, with the fragment itself as its argument.
     * openVisualSearch forwards image uris to it.
     */
    private val imageSearch = ImageSearchPermissionController(this)

    // The compare bar: the products picked for comparison, each with its delete, and the cell that adds this one.
    private val compareAdapter = LiveAdapter<DisplayableCompareListingItem>()
        .withDelegator(CompareProductItemVH.Delegator { presenter.deleteProductCompare(it) })
        .withDelegator(CompareProductAddItemVH.Delegator { presenter.onAddCurrentProductToCompare() })

    /**
     * Inflates through the base class's overload with the page layout. Every view that setupView
     * and the other overrides look up by id must live in that layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_product_details)

    /**
     * The lambdas here read presenter only when they fire, so wiring them before the presenter
     * exists is harmless as long as none fires earlier.
     */
    override fun setupView(view: View) {
        // Created before contentAdapter because the adapter takes it as its sectionTabsDelegate.
        sectionTabs = SectionTabsDelegate(requireContext()).apply {
            // A tab index becomes a sort id through sections, then the first adapter row with that
            // sort id. An index past sections, or a section no row carries, gives -1 and the tap
            // does nothing. Example: sections [description, reviewsAndQuestions], tab 1, reviews
            // row at position 7, so the runnable runs with 7.
            onSectionSelected = { index ->
                val position = contentAdapter.items.indexOfFirst { it.SORT_ID == sections.getOrNull(index) }
                if (position >= 0) UpdateSectionTabsRunnable(this@FragmentProductDetails, position).run()
            }
        }
        // Each row callback maps to a presenter call, one of this fragment's screens, or null
        // where the page offers no action.
        contentAdapter = AdapterProductDetailsContent(
            onBannerSelectedFn = { banner, position -> presenter.trackPromotionClick(requireContext(), banner, position) },
            onBannerImpressionFn = { banner, position -> presenter.trackPromotionImpression(requireContext(), banner, position) },
            onBrandLogoClickFn = { openDeeplinkUrl(it) },
            onGalleryWebPageFn = { showWebView(it) },
            onGalleryDeeplinkFn = { openDeeplinkUrl(it) },
            onClickFavoriteFn = { isFavorite, sourceArea -> presenter.onClickFavorite(isFavorite, true, sourceArea) },
            onReviewsListener = object : ViewProductReviewsCard.OnReviewsListener {
                // the card's gallery asks for the reviews' pictures when shown and at its end; a picture opens them all
                override fun onLoadReviewGallery() = presenter.loadReviewPictures()
                // The gallery opens at the tapped position within the list the presenter returns,
                // so the card's positions must index that same list.
                override fun onReviewPictureClick(position: Int) =
                    startActivity(ActivityPictureGallery.getStartIntent(requireContext(), presenter.getReviewPictures(), position))
                override fun onMoreReviewsClick(trackingArea: String?) = presenter.onMoreReviewsClick(trackingArea)
                override fun onAddReviewClick(addReviewStartingFlow: AddReviewStartingFlow?) =
                    presenter.onClickAddReview(addReviewStartingFlow)
                // Missing title, description or link reach the sheet as empty strings. The sheet's
                // details button sends the link to the web view.
                override fun onInfoPointClick(infoPoint: ProductReviewsInfoPointEntity) = ReviewsInfoPointBottomSheet.newInstance(
                    ReviewsInfoPointArgs(infoPoint.title.orEmpty(), infoPoint.description.orEmpty(), infoPoint.moreInfoLink.orEmpty())
                ).apply {
                    listener = object : ReviewsInfoPointBottomSheet.ReviewsInfoPointListener {
                        override fun onDetailsClick(link: String) = showWebView(link)
                    }
                }.show(childFragmentManager, ReviewsInfoPointBottomSheet.BOTTOM_SHEET_TAG)
            },
            onSafeBuyClickFn = null,
            // The page builds no Genius benefits row (nothing creates a ProductDetailsItemGeniusBenefits), so no tap comes.
            on30DaysClickFn = { },
            onSizeGuideClick = null,
            onVendorClickFn = { presenter.onClickVendor(it) },
            onInstallmentsClickFn = { presenter.onEcreditClicked() },
            onOfferClickFn = { pickOffers, _ -> showOtherOffersActivity(pickOffers.product, pickOffers.product.offer) },
            // a voucher not saved yet is saved to the user's vouchers (a guest signs in first); a saved one leads to its products
            onVoucherClickListener = object : ViewProductUserVoucher.OnVoucherClickListener {
                // The view-products deep link is read first, whatever the voucher's state, because
                // both branches below use it.
                override fun onVoucherClick(voucher: VoucherProductDetailsUIModel) {
                    val products = voucher.getButtonData(VoucherButtonState.VIEW_PRODUCTS)?.buyLinkDeep
                    // The early return needs both conditions. A SAVE_VOUCHER voucher always goes
                    // on to tryAddVoucher, and so does a voucher in any other state whose
                    // view-products link is null.
                    if (voucher.voucherDataState != VoucherButtonState.SAVE_VOUCHER && products != null) return openDeeplinkUrl(products)
                    // Only the voucher's title, info, code and products link are carried over. The
                    // id is 0, isVoucherType is true, and the remaining fields are null or false.
                    presenter.tryAddVoucher(InAppNotificationItem(id = 0, title = voucher.voucherTitle, htmlContent = voucher.voucherInfo,
                        logoImageUrl = null, deeplink = products, url = null, detailsButtonText = null, isOneTimeNotification = false,
                        isVoucherType = true, voucherCode = voucher.voucherCode), VoucherSourceArea.VoucherNotification)
                }
            },
            onPriceInfoIconClickFn = { AlertDialog.Builder(requireContext()).setMessage(it).setPositiveButton(android.R.string.ok, null).show() },
            onResealedOffersUnderPriceClickFn = {
                startActivity(ActivityOtherOffers.getStartIntent(requireContext(),
                    OtherOffersArgs(it, presenter.getProductModel().displayOffer, offersType = OtherOffersType.Resealed)))
            },
            onPersLabelImpression = {
                TrackingManager.trackLoggerEvent(CoinsVoucherTrackingEvent.PersonalizedBenefitsPDPriceBadgeViewEvent(RefererTrackerLinks.PRODUCT_DETAILS.value))
            },
            sectionTabsDelegate = sectionTabs,
            onBuyBackListener = object : ViewProductBuyBack.OnBuyBackListener {
                override fun onEnrollChecked(isChecked: Boolean, fromCheckbox: Boolean) =
                    presenter.onClickEnrollBuyBack(isChecked, fromCheckbox)

                override fun onDetailsClick(url: String) = showWebView(url)
            },
            onExtraServicesSelectedFn = { group, _ -> presenter.updateExtraServices(listOf(group)) },
            onExtraServicesRemovedFn = { group, _ -> presenter.removeExtraService(group) },
            onClickConfigFn = { pageUrl, _ -> showWebView(pageUrl) },
            onResealedItemActionFn = { item, _, state ->
                val resealed = item.productListingModel.original
                when (state) {
                    // The resealed offer itself is added, with the RESEALED source area and the
                    // buy back choice currently shown on that row.
                    ResealedItemState.ADD_CART -> presenter.addOfferToCart(
                        resealed.offer, RefererProd.SourceArea.RESEALED, true, false, item.isBuybackChecked
                    )
                    // Lists the resealed offers of the page's main product, passing the tapped
                    // item's offer along.
                    ResealedItemState.VIEW_MORE -> startActivity(ActivityOtherOffers.getStartIntent(requireContext(),
                        OtherOffersArgs(presenter.getProductModel().product, resealed.offer, offersType = OtherOffersType.Resealed)))
                    // The resealed item opens as its own product page, always Standalone, whatever
                    // destination this page was opened with.
                    ResealedItemState.ITEM -> ProductDetailsHelper.open(
                        requireContext(),
                        ProductArgs.create(resealed, resealed.offer, isResealed = true, destinationType = ProductDetailsDestinationType.Standalone)
                    )
                }
            },
            onResealedBuyBackCheckedChangeFn = { _, isChecked -> presenter.onClickEnrollBuyBackResealedOffer(isChecked) },
            onResealedVoucherButtonClickFn = { presenter.tryAddVoucher(it) },
            onClickVoucherNotificationFn = { presenter.tryAddVoucher(it, VoucherSourceArea.VoucherNotification) },
            onClickFamilyCharacteristicFn = { presenter.onClickFamilyCharacteristic(it, null) },
            onWalletInstallmentsClickFn = { type, tracking -> presenter.onWalletATC(type, tracking.orEmpty()) },
            // the picker saves the chosen location, which the page's estimate reads again
            onDeliveryEstimateClickFn = {
                DeliveryLocationPicker.pick(this) { _, _ -> presenter.restart() }
            },
            onMoreQuestionsFn = { presenter.onClickMoreQuestions() },
            productRecommendationListener = object : ProductRecommendationListener {
                override fun onFavoriteRecommendationsClick(isChecked: Boolean, recProduct: ProductRecommendationItem, position: Int) =
                    presenter.addRecommendationToFavorite(isChecked, recProduct.product, "")

                override fun onProductRecommendationsClick(recProduct: ProductRecommendationItem, position: Int) {
                    // Unlike a resealed item, a recommendation keeps this page's destination type,
                    // read again from the arguments, and carries its recId as referer.
                    ProductDetailsHelper.open(requireContext(), ProductArgs.create(recProduct.product, refererRecId = recProduct.recId,
                        destinationType = ProductArgs.fromBundle(arguments).destinationType))
                }

                override fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem) = presenter.addRecommendationToCart(recProduct)
            },
            onRecommendationPlaceholderShownFn = { presenter.onMockedRecommendationItemVisible(it) },
            onKycButtonClickFn = { it.kycDialogData?.let { dialog -> showKycDialog(dialog) } },
            onKycCloseFn = { presenter.dismissKycNotification() },
            onAppNotificationDismissFn = { presenter.dismissAppNotification(it) },
            onCampaignBadgesSeeAllFn = {
                startActivity(ActivityCampaignBadgesListing.getStartIntent(requireContext(), it, presenter.getProductModel().product))
            }
        )
        // The layout manager set here is what updateSectionTabsItemWithPosition casts to
        // LinearLayoutManager. Any other manager would make that cast throw.
        rvContent = view.requireViewById<RecyclerView>(R.id.rvProductDetails).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = contentAdapter
        }
        // an add sent to the cart plays the button's animation; at its end the presenter may open the recommendations
        view.requireViewById<Button>(R.id.btnAddToCart).setOnClickListener { button ->
            if (presenter.onClickAddToCart()) button.animate().scaleX(ATC_SCALE).scaleY(ATC_SCALE).setDuration(ATC_ANIMATION_MS).withEndAction {
                // Only a true from onClickAddToCart starts the press animation, so a refused add
                // plays nothing and never reaches onAddToCartAnimationEnd. This second half scales
                // back to 1 in the same time, so one press lasts 2 × 300 ms = 600 ms.
                button.animate().scaleX(1f).scaleY(1f).setDuration(ATC_ANIMATION_MS).withEndAction {
                    // The end action can fire after the view is gone. isActive guards the
                    // presenter call so nothing is opened for a page no longer shown.
                    if (isActive()) presenter.onAddToCartAnimationEnd()
                }
            }
        }
        // The menu is built in code, not from a menu resource: share, compare, and visual search.
        toolbar = view.requireViewById<Toolbar>(R.id.toolbarProductDetails).apply {
            menu.add(Menu.NONE, R.id.menuPdShare, Menu.NONE, R.string.pd_share)
            menu.add(Menu.NONE, R.id.menuPdCompare, Menu.NONE, R.string.compare_the_products)
            // Starts hidden. Only setupFashionToolbar can show it.
            menu.add(Menu.NONE, R.id.menuPdVisualSearch, Menu.NONE, R.string.pd_visual_search).isVisible = false
            // Any id other than share and compare falls to the else branch. In this menu that is
            // visual search, which asks the presenter to download the product's main image url,
            // possibly null. Returning true marks every click handled.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menuPdShare -> presenter.onClickShare()
                    R.id.menuPdCompare -> presenter.onClickCompare()
                    else -> presenter.downloadProductImage(requireContext(), presenter.getProductModel().product.image?.url)
                }
                true
            }
        }
        // Horizontal strip for the compare bar. Its visibility changes only in showCompare and
        // hideCompare.
        view.requireViewById<RecyclerView>(R.id.rvCompare).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = compareAdapter
        }
    }

    /**
     * Must run before init, since init calls presenter.start and presenter is only set through
     * setPresenter.
     */
    override fun initModel() {
        val args = ProductArgs.fromBundle(arguments)
        val ctx = requireContext()
        // Images are requested square at the screen width. Example: a 1080 px wide screen gives
        // imageSizes "1080x1080" and screenWidth 1080.
        val screenWidth = resources.displayMetrics.widthPixels
        // This one repository instance is shared by the family details, page view count,
        // manufacturer models and Genius trial tasks.
        val productRepository = provideProductRepository()
        // The presenter hands itself to this view (setPresenter) and starts loading the product.
        PresenterProductDetails(
            view = this,
            responseChecks = null,
            failureChecks = null,
            errorHandler = null,
            product = args.product,
            overrideOffer = args.offer,
            originalHeaderReferer = args.headerReferer,
            originalTrackingParams = args.trackingQueryParams,
            trackingData = args.trackingData,
            isEcreditCampaign = args.isEcreditCampaign,
            redirectReview = args.redirectReview,
            imageSizes = "${screenWidth}x$screenWidth",
            screenWidth = screenWidth,
            locationClient = LocationServices.getFusedLocationProviderClient(ctx),
            getProductDetailsTask = provideGetProductDetailsTask(null, null),
            getProductFamilyDetailsTask = GetProductFamilyDetailsTask(productRepository),
            getInappNotificationsTask = provideGetInAppNotificationsTask(null, null),
            isProductFavoriteTask = provideIsProductFavoriteTask(),
            addRemoveProductsToFavoritesTask = provideAddRemoveProductsToFavorites(),
            addProductToCartTaskRX = provideAddProductToCartTaskRX(),
            getUserTaskRX = provideGetUserTaskRX(),
            productActiveViewersTaskRX = provideGetProductActiveViewersTask(),
            getRecommendationsBySlotTask = provideGetRecommendationsBySlotTask(null, null),
            saveInAppNotificationToHistoryTask = provideSaveInAppNotificationToHistoryTask(),
            recommendationsMapper = RecommendationsEntityMapper,
            remoteConfigAdapter = Injection.provideRemoteConfigAdapter(),
            dynamicLinkShareBuilder = getEmagDynamicLinkBuilder(ctx),
            addProductToHistoryTask = AddProductToHistoryTask(Injection.provideApiService()),
            downloadFileTask = DownloadFileTask(ctx.applicationContext),
            voteAnswerTask = provideVoteAnswerTask(),
            deleteAnswerVoteTask = provideDeleteAnswerVoteTask(),
            getAllFavoriteProductPnksTask = provideGetAllFavoriteProductPnksTask(null, null),
            getSingleDfpBannerTask = GetSingleDfpBannerTask(postExecutionThread = AndroidSchedulers.mainThread()),
            dfpBannerId = DFP_BANNER_ID,
            incrementProductPageViewCountTask = IncrementProductPageViewCountTask(productRepository),
            getGeniusSavingsTask = GetGeniusSavingsTask(Injection.provideApiService()),
            getManufacturerModels = GetManufacturerModelsTask(productRepository),
            getProductReviewsTask = provideGetProductReviewsTask(null, null),
            getGeniusProductUppCellTask = GetProductGeniusTrialTask(productRepository),
            notificationManagerCompat = NotificationManagerCompat.from(ctx),
            orderGatewayApi = orderGatewayApi,
            emagServiceGatewayApi = emagServiceGatewayApi,
            checkForNotificationSettingsTaskPD = checkForNotificationSettingsTaskPD
        )
    }

    /**
     * Needs presenter already assigned, so it depends on initModel having created it.
     */
    override fun init() = presenter.start()

    override fun onResume() {
        super.onResume()
        // Back from another screen: the product and the user may have changed there.
        if (stopped) presenter.restart()
        // Cleared after the check so a later resume without a stop in between does not restart
        // again.
        stopped = false
    }

    /**
     * Marks the page as stopped so the next onResume restarts the presenter. The presenter hears
     * onStop before the base class stops.
     */
    override fun onStop() {
        presenter.onStop()
        stopped = true
        super.onStop()
    }

    /**
     * The presenter ends with the view, not with the fragment. The view is destroyed, for example,
     * when showReviewScreen, showQuestionsScreen or showATCRecScreen replaces this fragment and
     * keeps it on the back stack.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * True only while the base class reports the page presented and the fragment still has a view.
     * It drops callbacks that arrive late.
     */
    override fun isActive(): Boolean = isPresented() && view != null

    override fun setPresenter(presenter: ContractProductDetails.Presenter) {
        this.presenter = presenter
    }

    /**
     * Rows go to the adapter first. Tabs are rebuilt only when the new list holds a section tabs
     * row; otherwise sections and tab titles keep their previous values.
     */
    override fun setData(items: List<DisplayableProductDetailsItem>) {
        contentAdapter.setData(items)
        items.filterIsInstance<ProductDetailsItemSectionTabs>().firstOrNull()?.let { tabs ->
            sections = tabs.sections.filter { it in SECTION_TITLES }
            // getValue cannot fail here because sections were filtered to SECTION_TITLES keys. Two
            // sort ids share one title: characteristics and collapsed_specifications both show the
            // specifications title.
            sectionTabs.setSections(sections.map { getString(SECTION_TITLES.getValue(it)) })
        }
    }

    /**
     * updateFavorites is not used. The adapter replaces the row of the item's type.
     */
    override fun updateItemOfSameType(item: DisplayableProductDetailsItem, updateFavorites: Boolean) =
        contentAdapter.updateItemOfSameType(item)

    override fun updateItemWithId(item: DisplayableProductDetailsItem, sortId: String) =
        contentAdapter.updateItemWithId(item, sortId)

    override fun removeItemOfType(type: Class<*>) = contentAdapter.removeItemOfType(type)

    override fun removeItemWithId(sortId: String) = contentAdapter.removeItemWithId(sortId)

    /**
     * Scrolls the page so that the row at this position comes first (the section tabs' choice).
     */
    fun updateSectionTabsItemWithPosition(position: Int) =
        (rvContent.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)

    /**
     * Looks the progress bar up on every call. GONE rather than INVISIBLE, so the hidden bar takes
     * no space.
     */
    override fun showLoadingView(show: Boolean) {
        requireView().requireViewById<ProgressBar>(R.id.pbLoading).visibility = if (show) View.VISIBLE else View.GONE
    }

    // the presenter's last word on a product it could not load: the error alone, no spinner
    override fun showUnavailbleProductError() {
        showLoadingView(false)
        requireView().requireViewById<View>(R.id.tvProductUnavailable).visibility = View.VISIBLE
        // Hidden as GONE. Only updateATCV2 makes the button visible again.
        requireView().requireViewById<View>(R.id.btnAddToCart).visibility = View.GONE
    }

    /**
     * message wins over messageId, and with both null nothing is shown. Example: (null,
     * R.string.compare_no_room_error) shows that resource's text.
     */
    override fun showToast(message: String?, messageId: Int?) {
        val text = message ?: messageId?.let { getString(it) } ?: return
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Toggles only the compare and visual search items; share always stays visible.
     */
    override fun setupFashionToolbar(isCompareEnabled: Boolean, isVisualSearchEnabled: Boolean) {
        toolbar.menu.findItem(R.id.menuPdCompare).isVisible = isCompareEnabled
        toolbar.menu.findItem(R.id.menuPdVisualSearch).isVisible = isVisualSearchEnabled
    }

    // TrackingManager has no screen-view or delivery-estimate event, and nothing in the page takes the recommendations' trail
    override fun trackViewScreen(product: Product) = Unit

    override fun trackAddProductToCart(trackingData: TrackingData) =
        TrackingManager.trackAddToCartWithProduct(requireContext(), trackingData)

    /**
     * Both directions are tracked with the product_details page name. userId is not used.
     */
    override fun trackAddRemoveProductToFavourite(product: Product, isAdded: Boolean, userId: String?) {
        val trackable = TrackableProduct.fromProduct(product)
        if (isAdded) TrackingManager.trackAddToWishlistWithProduct(requireContext(), trackable, PageName.product_details.name)
        else TrackingManager.trackRemoveFromWishlistWithProduct(requireContext(), trackable, PageName.product_details.name)
    }

    override fun updateRecTrackingRefAndTrail(trail: String?, refererLink: String) = Unit

    // a loaded product: its button (back, after an earlier load that failed) and no unavailable notice
    override fun updateATCV2(animationAsset: String?, leftIconRes: Int?, labelRes: Int, labelColorRes: Int) {
        requireView().requireViewById<View>(R.id.tvProductUnavailable).visibility = View.GONE
        // Only label text and colour are applied. animationAsset and leftIconRes do not change the
        // button.
        requireView().requireViewById<Button>(R.id.btnAddToCart).apply {
            visibility = View.VISIBLE
            setText(labelRes)
            setTextColor(ContextCompat.getColor(context, labelColorRes))
        }
    }

    override fun trackDeliveryEstimation(isLocalitySet: Boolean) = Unit

    // why the wallet asks who the user is: the benefits it opens, and the button to the confirmation page
    private fun showKycDialog(dialog: KycDialogModel) {
        // Description first if present, then each benefit text as a bullet line; benefits without
        // text are dropped. Example: description "D", benefit texts ["A", null, "B"] gives "D\n•
        // A\n• B".
        val lines = listOfNotNull(dialog.description) + dialog.benefit.mapNotNull { it.text }.map { "• $it" }
        // The positive button's label falls back to the system OK. With no buttonUrl it just
        // closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(dialog.title)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(dialog.buttonText ?: getString(android.R.string.ok)) { _, _ -> dialog.buttonUrl?.let { openDeeplinkUrl(it) } }
            .show()
    }

    override fun onSeeDetailsVoucherClick(notificationItem: InAppNotificationItem) {
        // The deep link is preferred. Without one, the url goes to the web view, which opens
        // nothing for a null url.
        notificationItem.deeplink?.let { openDeeplinkUrl(it) } ?: showWebView(notificationItem.url)
    }

    override fun showShareDialog(url: String) {
        // Only the link is shared, as plain text, through a chooser with no title.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, null))
    }

    /**
     * showToolbar is not used, and a null url opens nothing.
     */
    override fun showWebView(url: String?, showToolbar: Boolean) {
        url?.let { WebViewActivity.launch(requireContext(), it) }
    }

    override fun openDeeplinkUrl(url: String) {
        DeepLinkHandler.open(requireContext(), url)
    }

    override fun openLoginScreen() {
        // signed in, the login closes back to this page (as from the cart and the reviews), not to the account tab
        startActivity(Intent(requireContext(), LoginActivity::class.java).putExtra(LoginActivity.FromCART, true))
    }

    override fun showAddReview(product: Product, addReviewStartingFlow: AddReviewStartingFlow?) {
        startActivity(AddReviewActivity.getStartIntent(requireContext(), product, addReviewStartingFlow))
    }

    override fun showLoginForAddReview(addReviewStartingFlow: AddReviewStartingFlow?) = openLoginScreen()

    // the reviews listing takes this page's place in its container; back returns to the page
    override fun showReviewScreen(product: Product, reviewId: RedirectReview, trackingArea: String?) {
        // The container is this fragment's id, which for a fragment added to a container is that
        // container's id. The replace swaps this page out of the same place.
        parentFragmentManager.beginTransaction()
            .replace(id, FragmentProductReviewsListing.newInstance(product, reviewId, trackingArea))
            .addToBackStack(null)
            .commit()
    }

    override fun showReviewSimplifiedScreen(product: Product, trackingArea: String?) {
        startActivity(ActivityProductReviews.getStartIntent(requireContext(), ProductReviewsArgs(product, trackingArea)))
    }

    // the product's questions take this page's place; back returns to the page
    override fun showQuestionsScreen(productPnk: String) {
        parentFragmentManager.beginTransaction()
            .replace(id, FragmentProductQuestions.newInstance(productPnk))
            .addToBackStack(null)
            .commit()
    }

    // Not in the app yet, and left as they are: the installation screen (no DialogInstallationService in the app) and the
    // sticky wallet (no view draws a WalletStickyUIModel).

    override fun showOtherOffersActivity(product: Product, offer: Offer, refererProd: RefererProd?, isUnfairPrice: Boolean) {
        // A null refererProd passes a null referer link. isUnfairPrice becomes the fair price area
        // flag.
        val args = OtherOffersArgs(product, offer, refererProd?.link, isFromFairPriceArea = isUnfairPrice)
        startActivity(ActivityOtherOffers.getStartIntent(requireContext(), args))
    }

    override fun startShowroomReservationFlow(product: Product, offer: Offer?) {
        // Uses requireActivity as the context, so it throws if the fragment is detached.
        startActivity(ActivityReserveInShowroom.getStartIntent(requireActivity(), ArgsReserveInShowroom(product, offer)))
    }

    override fun openInstallationService(product: Product, offer: Offer?, refererProd: RefererProd) = Unit

    /**
     * Only offer and product reach the screen. isBundle, the installment and tracking arguments
     * are not used, and the third argument is always -1.
     */
    override fun openECreditScreen(
        offer: Offer,
        product: Product,
        isBundle: Boolean,
        installmentType: String?,
        isInstallment: Boolean,
        trackInstallment: String?
    ) = startActivity(ActivityProductECredit.getStartIntent(requireContext(), offer, product, -1))

    /**
     * The buy back flip is shown with the standard web view.
     */
    override fun openBuyBackFlip(url: String) = showWebView(url)

    override fun openVisualSearch(imageUri: Uri) = imageSearch.searchImage(imageUri)

    // the recommendations for the product just added take this page's place; their continue shopping comes back
    override fun showATCRecScreen(
        productDomainLayer: ProductDomainLayer,
        geniusOrderValue: GeniusOrderValueDomain?,
        freeDeliveryDataModel: FreeDeliveryDataModel?,
        voucherLabel: String?,
        displayProgress: Boolean,
        cmsCampaignId: String?
    ) {
        // The Genius order value and free delivery data pass straight into the recommendations'
        // arguments, in FROM_LISTING mode.
        val args = AtcRecArgs(productDomainLayer, mode = ATCRecDisplayModeConfig.FROM_LISTING, voucherCampaignSefName = voucherLabel,
            shouldDisplayProgressVoucherHeader = displayProgress, cmsCampaignId = cmsCampaignId,
            geniusOrderValue = geniusOrderValue, freeDeliveryData = freeDeliveryDataModel)
        // Same replace-and-back-stack pattern as the reviews, so this fragment's view, and with it
        // the presenter, ends on the replace.
        parentFragmentManager.beginTransaction()
            .replace(id, FragmentATCRec().apply { arguments = args.toBundle() })
            .addToBackStack(null)
            .commit()
    }

    // the family product chosen reloads the page with it, and goes on to the cart or the favourites as the item's flow says
    override fun displayFamilyDialog(item: ProductFamilyDialogItem) {
        ProductFamilyOptionsDialog.newInstance(item).apply {
            // The chosen option's product and the option go to the same presenter call that the
            // family characteristic row uses with a null option.
            onActionSubmittedFn = { presenter.onClickFamilyCharacteristic(it.option.product, it.option) }
        }.show(childFragmentManager)
    }

    /**
     * Duration and user count pass straight to the view found by id.
     */
    override fun displayProductActiveViewers(duration: Long, userCount: Int) {
        requireView().requireViewById<ViewProductActiveViewers>(R.id.viewActiveViewers).bind(duration, userCount)
    }

    override fun showGeniusExclusiveDialog(model: GeniusExclusiveDialog.UIModel) =
        GeniusExclusiveDialog.newInstance(model).show(childFragmentManager, GeniusExclusiveDialog.TAG)

    /**
     * savings is typed Any. A value that is not GeniusSavingsResponse.Data throws
     * ClassCastException here.
     */
    override fun showGeniusSavingsDialog(savings: Any) =
        DialogGeniusSavings.newInstance(GeniusSavingsArgs(savings as GeniusSavingsResponse.Data)).show(childFragmentManager, null)

    // the mask over the page until the user says they are of age: the consent is kept, and the page shows the offer
    override fun showAdultConsentOverlay() {
        // The cast needs the fragment's root to be a ViewGroup. The overlay is added as its last
        // child.
        val page = requireView() as ViewGroup
        // While the overlay is up, a second call does nothing, so there is never more than one.
        if (page.findViewById<View>(R.id.viewConsentAdult) != null) return
        page.addView(ViewConsentAdult(requireContext()).apply {
            id = R.id.viewConsentAdult
            // over the page's actions too, the add to cart button among them, whose own elevation a page not yet shown gets later
            doOnLayout { elevation = page.children.filter { it !== this }.maxOf { it.z } + 1 }
            // Clickable, so taps on the overlay are consumed instead of reaching the rows beneath.
            isClickable = true
            binding.tvShowConsent.setOnClickListener {
                // The order matters: consent is stored first, then the overlay is removed, then
                // the presenter refreshes, so the refresh sees consent already given.
                provideAdultConsentManagerImpl().giveAdultConsent()
                page.removeView(this)
                presenter.refreshAdultConsentApprove()
            }
        })
    }

    override fun showNotificationPermissionDialog(args: NotificationPermissionsArgs) =
        NotificationPermissionNewDialog.newInstance(args).show(childFragmentManager, NotificationPermissionNewDialog.TAG)

    override fun bindStickyWallet(sticky: WalletStickyUIModel, walletMethod: String, tracking: String) = Unit

    override fun hideStickyWallet() = Unit

    // the benefit over the add to cart; a tap shows it whole, and its action opens its deep link
    override fun bindStickyPersonalizedBenefit(personalizedBenefit: PersonalizedBenefit?) {
        // A null benefit hides the sticky view and tracks no impression.
        personalizedBenefit ?: return hideStickyPersonalizedBenefit()
        requireView().requireViewById<ViewStickyVoucherPDView>(R.id.viewStickyVoucherPD).apply {
            // A tap opens the benefits sheet with this page's header referer. Its listener is a
            // VoucherBenefitsPopupListener built on this fragment.
            onPersonalizationStickyVoucherClickFn = { benefit ->
                PersonalizedBenefitsBottomSheet.newInstance(PersonalizedBenefitsBottomSheet.PersonalizedBenefitsArgs(
                    ProductArgs.fromBundle(arguments).headerReferer, personalizedBenefitNotification = benefit
                )).apply { listener = VoucherBenefitsPopupListener(this@FragmentProductDetails) }.show(childFragmentManager)
            }
            bind(personalizedBenefit)
            visibility = View.VISIBLE
        }
        // An impression is tracked on every bind, so each call with a non-null benefit tracks
        // again.
        presenter.trackPersonalizationVoucherImpression()
    }

    override fun hideStickyPersonalizedBenefit() {
        requireView().requireViewById<View>(R.id.viewStickyVoucherPD).visibility = View.GONE
    }

    /**
     * Replaces the bar's list with the selection that CompareProductList holds.
     */
    override fun syncCompareState() = compareAdapter.submitList(CompareProductList.getSelectedProducts().list)

    /**
     * Syncs before showing, so the bar never appears with a stale list.
     */
    override fun showCompare() {
        syncCompareState()
        requireView().requireViewById<View>(R.id.rvCompare).visibility = View.VISIBLE
    }

    override fun hideCompare() {
        requireView().requireViewById<View>(R.id.rvCompare).visibility = View.GONE
    }

    override fun showMaxCompareItems() = showToast(null, R.string.compare_no_room_error)

    // a product of another category: the user is asked whether a new comparison starts with it, as the listing asks
    override fun displayClearCompareDialog(newProduct: Product) {
        // A positive answer clears the comparison, then adds this product, in that order, so the
        // new comparison starts with it. Close leaves the comparison as it was.
        AlertDialog.Builder(requireContext()).setMessage(R.string.compare_same_category_error)
            .setPositiveButton(R.string.new_compare) { _, _ -> presenter.clearCompare(); presenter.onAddCurrentProductToCompare() }
            .setNegativeButton(R.string.close, null).show()
    }

    // from Android Q a file goes to the shared downloads with no storage permission
    override fun askForStoragePermission() {
        // Above Q the presenter hears the grant at once, without a system prompt. Below it, the
        // answer comes later through onRequestPermissionsResult.
        if (isBuildVersionAboveAndroidQ()) presenter.onPermissionGranted(STORAGE_PERMISSION_CODE)
        else requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Location counts as granted if any requested permission was granted. Example: coarse
        // granted and fine denied gives true.
        if (requestCode == LOCATION_PERMISSION_CODE) return presenter.onLocationPermissionRequestReceived(PackageManager.PERMISSION_GRANTED in grantResults)
        // Codes other than the two this page uses go to the base class.
        if (requestCode != STORAGE_PERMISSION_CODE) return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage looks only at the first result. An empty result, as when the request is
        // cancelled, counts as denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) presenter.onPermissionGranted(requestCode)
        else presenter.onPermissionDenied(requestCode)
    }

    // the device's location for the delivery estimate: the dialog tells why, then the system asks
    override fun requestDeviceLocationPermission() {
        // With coarse location already granted, the dialog and the system request are skipped, and
        // the presenter hears true at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            return presenter.onLocationPermissionRequestReceived(true)
        PermissionDialog().apply {
            // Declining the dialog reports false without a system prompt. Accepting asks for fine
            // and coarse together, answered in onRequestPermissionsResult with
            // LOCATION_PERMISSION_CODE.
            callbackFn = { activate ->
                if (!activate) presenter.onLocationPermissionRequestReceived(false)
                else this@FragmentProductDetails.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_PERMISSION_CODE)
            }
        }.show(childFragmentManager, LOCATION_DIALOG_TAG)
    }

    /**
     * DFP_BANNER_ID is handed to the presenter. The two permission codes tell the requests apart
     * in onRequestPermissionsResult.
     */
    private companion object {
        // The Ad Manager slot of the page's banner.
        const val DFP_BANNER_ID = "/product_details/banner"

        // The rows that the section tabs lead to, by sort id, with their tab titles.
        val SECTION_TITLES = mapOf(
            "description" to R.string.pd_section_description,
            "characteristics" to R.string.pd_section_specifications,
            "collapsed_specifications" to R.string.pd_section_specifications,
            "reviewsAndQuestions" to R.string.pd_section_reviews
        )
        // the add to cart button's press: down to this scale and back, each way in this time
        const val ATC_SCALE = 0.9f
        const val ATC_ANIMATION_MS = 300L
        /**
         * Must differ from LOCATION_PERMISSION_CODE, which onRequestPermissionsResult checks
         * first.
         */
        const val STORAGE_PERMISSION_CODE = 1301
        const val LOCATION_PERMISSION_CODE = 1302
        /**
         * Tag under which the location explanation dialog is shown in the child fragment manager.
         */
        const val LOCATION_DIALOG_TAG = "locationPermission"
    }
}
