package ro.calmero.android.cleancode.product.presentation.details.presenter

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.findAssociatedService
import ro.calmero.android.cleancode._common.extensions.findCharacteristicsNotForId
import ro.calmero.android.cleancode._common.extensions.findCharacteristicsOptionsId
import ro.calmero.android.cleancode._common.extensions.hasInstallationService
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isDownloadable
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.extensions.resealedRequestValue
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.download.DownloadFileTask
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGifts
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemNotification
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemServices
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.listing.util.createAddToCartRef
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.DFPBannersHolder
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

class PresenterProductDetails constructor(
    private val view: ContractProductDetails.View,
    private val originalHeaderReferer: String?,
    private val saveInAppNotificationToHistoryTask: SaveInAppNotificationToHistoryTask,
    private val downloadFileTask: DownloadFileTask,
    private val isServiceLocalitiesEnabled: Boolean,
    private val atcRecAreaEnabled: Boolean,
    private val isEuroPriceDisplayed: Boolean
) : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent, CoroutineScope {

    private var campaignAndPromoUrl: String? = null
    /**
     * These lateinit fields must be assigned before any handler that reads them runs.
     */
    private lateinit var productModel: ProductDomainLayer
    private lateinit var dfpBannersHolder: DFPBannersHolder
    private lateinit var favoritesPnk: List<String>
    private var voucherCampaign: GetVoucherCampaignResponse? = null
    private var cmsCampaignId: String? = null
    private var displayProgressVoucherHeaderData: Boolean = false
    private var currentUser: User? = null
    private var inAppNotificationItem: InAppNotificationItem? = null
    /**
     * onAddToCartAnimationEnd reads this flag to decide whether to show the recommendations
     * screen.
     */
    private var lastATCSuccess: Boolean = false
    private var hasUserAdultConsent: Boolean = false

    private var geniusOrderValue: GeniusOrderValueDomain? = null
    private var freeDeliveryData: FreeDeliveryDataModel? = null

    override fun addOfferToCart(
        offer: Offer,
        sourceArea: RefererProd.SourceArea,
        shouldShowSuccessToast: Boolean,
        shouldCheckInstallationServices: Boolean,
        isBuybackChecked: Boolean
    ) {
        // Nothing happens unless the offer's mayBeOrdered flag normalizes to true. No message is
        // shown for an offer that cannot be ordered.
        if (offer.flags?.mayBeOrdered.normalize()) {
            val refererProd = RefererProd.Builder()
                .product(productModel.product)
                .sourceArea(sourceArea)
                .paramsToKeep(originalHeaderReferer)
                .build()

            // All three conditions must hold for the installation screen to open instead of the
            // product going to the cart. If any one is false, the offer is added directly.
            if (shouldCheckInstallationServices && offer.hasInstallationService
                && isServiceLocalitiesEnabled
            ) {
                // If no associated service matches this offer, the installation screen gets the
                // page's own product.
                val installationProduct = productModel.product.findAssociatedService(offer)
                    ?: productModel.product

                if (view.isActive()) {
                    view.openInstallationService(
                        product = installationProduct,
                        offer = offer,
                        refererProd = refererProd
                    )
                }

            } else {
                val trackableProduct = TrackableProduct.fromOffer(
                    offer,
                    sourceSefName = productModel.product.name,
                    isResealed = offer.isOfferResealed()
                )

                addToCart(
                    params = AddProductToCartTaskRX.Params(
                        trackableProduct = trackableProduct,
                        bundle = null,
                        addons = null,
                        isBuybackChecked = isBuybackChecked,
                        isResealed = offer.resealedRequestValue(),
                        refererProd = refererProd,
                        voucherCode = voucherCampaign?.labelSefName
                    ),
                    product = trackableProduct,
                    sourceArea = sourceArea,
                    showSuccessMessage = shouldShowSuccessToast
                )
            }
        }
    }

    /**
     * The checks run in a fixed order: an unfair price goes to the other-offers screen, then
     * showroom-only goes to reservation, then Genius exclusive goes to its dialog. Only an offer
     * that passes all three reaches addOfferToCart.
     */
    override fun addOfferToCartWithChecks(
        offer: Offer,
        sourceArea: RefererProd.SourceArea,
        shouldShowSuccessToast: Boolean,
        shouldCheckInstallationServices: Boolean,
        isBuybackChecked: Boolean
    ) {
        val refererProd = RefererProd.Builder()
            .product(productModel.product)
            .sourceArea(sourceArea)
            .paramsToKeep(originalHeaderReferer)
            .build()

        // Genius exclusive offers need an active subscription
        val isGeniusExclusive = offer.flags?.isGeniusExclusive.normalize()
            && (currentUser?.subscription?.isActive() != true)

        if (offer.hasUnfairPrice()) {
            if (view.isActive()) {
                view.showOtherOffersActivity(
                    product = productModel.product,
                    offer = offer,
                    refererProd = refererProd,
                    isUnfairPriceOffer = true
                )
            }
        } else if (offer.hasOnlyInShowroomFlag()) {
            if (view.isActive()) {
                view.startShowroomReservationFlow(productModel.product, offer)
            }
        } else {
            // This is also true when there is no current user, since a missing subscription is not
            // treated as active.
            if (isGeniusExclusive) {
                val geniusExclusiveModel = GeniusExclusiveDialog.UIModel
                    .createFrom(currentUser, offer.geniusExclusive)

                // When createFrom returns null, no dialog is shown and the offer is not added to
                // the cart either.
                geniusExclusiveModel?.let { dialogModel ->
                    if (view.isActive()) {
                        view.showGeniusExclusiveDialog(dialogModel)
                    }
                }

            } else {
                // The success toast is passed as false on this path.
                addOfferToCart(offer, sourceArea, false, shouldCheckInstallationServices, isBuybackChecked)
            }
        }
    }

    override fun addProductToCart(
        product: Product,
        packageConfig: String?,
        sourceArea: RefererProd.SourceArea,
        queryRefType: Int,
        shouldShowSuccessToast: Boolean
    ) {
        if (product.offer?.flags?.mayBeOrdered.normalize()) {
            // The referer is built from the page's product, while the cart item and ref code come
            // from the product passed in.
            val refererProd = RefererProd.Builder()
                .product(productModel.product)
                .sourceArea(sourceArea)
                .paramsToKeep(originalHeaderReferer)
                .build()

            val refCode = createAddToCartRef(
                product.offer.refCode,
                "product",
                product.offer.id.toString(),
                null,
                queryRefType
            )

            addToCart(
                params = AddProductToCartTaskRX.Params(
                    trackableProduct = TrackableProduct.fromProduct(product),
                    bundle = packageConfig,
                    addons = null,
                    isResealed = product.offer.resealedRequestValue(),
                    refererProd = refererProd,
                    ref = refCode,
                    voucherCode = voucherCampaign?.labelSefName
                ),
                product = TrackableProduct.fromProduct(product),
                sourceArea = sourceArea,
                showSuccessMessage = shouldShowSuccessToast
            )
        }
    }

    override fun updateExtraServices(services: List<ServiceItemsGroup>) {
        // This mutates the shared model first. Only the services item is rebuilt, and it is
        // rebuilt only while the view is active.
        val productModel = productModel as ProductDomainLayer
        productModel.updateServiceSelection(services)

        if (view.isActive()) {
            val items = ProductDetailsItemServices
                .create(productModel, isEuroPriceDisplayed)
            // A null result leaves the list unchanged even though the selection in the model has
            // already changed.
            items?.let { view.updateItemOfSameType(it) }
        }
    }

    override fun removeExtraService(serviceItemGroup: ServiceItemsGroup) {
        val productModel = productModel as ProductDomainLayer
        productModel.removeServiceSelection(serviceItemGroup)

        if (view.isActive()) {
            val items = ProductDetailsItemServices
                .create(productModel, isEuroPriceDisplayed)
            items?.let { view.updateItemOfSameType(it) }
        }
    }

    override fun onPromoAndCampaignClick(url: String) {
        if (view.isActive()) {
            if (url.isDownloadable()) {
                // The URL is held until the storage permission result arrives. onPermissionGranted
                // downloads whatever URL was stored last.
                campaignAndPromoUrl = url
                view.askForStoragePermission()
            } else {
                view.openDeeplinkUrl(url)
            }
        }
    }

    override fun onClickEnrollBuyBack(isChecked: Boolean, fromCheckbox: Boolean) {
        (productModel as ProductDomainLayer).setBuyBackEnrollmentChecked(isChecked)
        // Only a change made from the checkbox refreshes the delivery estimation.
        if (fromCheckbox) {
            getDeliveryEstimation()
        }
    }

    override fun onClickEnrollBuyBackResealedOffer(isChecked: Boolean) {
        (productModel as ProductDomainLayer).setResealedBuybackChecked(isChecked)
    }

    override fun onClickMoreQuestions() {
        if (view.isActive()) {
            // A missing part number key is passed as an empty string.
            view.showQuestionsScreen(productModel.product.partNumberKey.orEmpty())
        }
    }

    override fun onAddToCartAnimationEnd() {
        // Both conditions are required: the last add-to-cart succeeded and the recommendations
        // area is enabled.
        if (lastATCSuccess && atcRecAreaEnabled)
            view.showATCRecScreen(
                productModel,
                geniusOrderValue,
                freeDeliveryData,
                voucherCampaign?.labelSefName,
                displayProgressVoucherHeaderData,
                cmsCampaignId
            )
    }

    // Share
    private fun showShareDialog(url: String?) {
        url?.let {
            if (view.isActive()) {
                view.showShareDialog(it)
            }
        }
    }

    private fun displayProductFamilyPopUp(flow: ProductFamilyFlow = ProductFamilyFlow.Favorite) {
        val model = productModel as ProductDomainLayer

        // favoritesPnk must be initialized before this runs, or the lateinit access throws. An
        // empty list triggers a fetch every time, including when the user genuinely has no
        // favorites.
        if (favoritesPnk.isEmpty()) {
            getFavoritesPnk { pnkList, _ ->
                if (view.isActive()) {
                    val familyActionDialogItem =
                        ProductFamilyDialogItem.create(
                            model.product, flow, pnkList,
                            model.product.findCharacteristicsNotForId(model.product.findCharacteristicsOptionsId()),
                            currentUser = currentUser
                        )
                    // This builds the same dialog as the other branch, but uses the freshly
                    // fetched list instead of the cached one.
                    view.displayFamilyDialog(familyActionDialogItem)
                }
            }
        } else {
            if (view.isActive()) {
                val familyActionDialogItem =
                    ProductFamilyDialogItem.create(
                        model.product, flow, favoritesPnk,
                        model.product.findCharacteristicsNotForId(model.product.findCharacteristicsOptionsId()),
                        currentUser = currentUser
                    )
                view.displayFamilyDialog(familyActionDialogItem)
            }
        }
    }

    // Permission PresenterCallbacks
    override fun onPermissionDenied(permissionCode: Int) {
        if (view.isActive())
            view.showToast(null, R.string.permission_not_granted_message)
    }

    override fun onPermissionGranted(permissionCode: Int) {
        // Without a stored URL, a granted permission does nothing. The URL is not cleared after
        // the download starts.
        campaignAndPromoUrl?.let {
            downloadFileTask.execute(KtDisposableCompletableObserver(), DownloadFileTask.Params(it))

            if (view.isActive()) {
                view.showToast(null, R.string.downloading)
            }
        }
    }

    override fun updateGiftSelection(giftPackageConfig: String) {
        val productModel = productModel as ProductDomainLayer
        productModel.setSelectedGiftPackageConfig(giftPackageConfig)

        if (view.isActive()) {
            val items = ProductDetailsItemGifts
                .create(productModel, hasUserAdultConsent.normalize())
            items?.let { view.updateItemOfSameType(it) }
        }

    }

    override fun dismissAppNotification(notification: InAppNotificationItem) {
        saveInAppNotificationToHistoryTask.execute(
            KtDisposableCompletableObserver({
                // The notification item is removed only after the history save completes. This
                // callback does not run on failure, so the item stays on screen.
                if (view.isActive()) {
                    view.removeItemOfType(ProductDetailsItemNotification::class.java)
                    inAppNotificationItem = null
                }
            }), SaveInAppNotificationToHistoryTask.Params(notification.id)
        )
    }

    override fun dismissBrandPopup() {
        getDismissBrandPopupTask().execute()
    }

    override fun onLikeClicked(answer: Answer) {
        // No current user counts as logged out and leads to the login screen.
        val isUserLoggedIn = currentUser?.let { it.isLoggedIn() }
        if (isUserLoggedIn.normalize()) {
            // This toggles the vote: an answer the customer already voted for is unliked,
            // otherwise it is liked.
            if (answer.currentCustomerHasVoted) unlikeAnswer(answer.id.toString())
            else likeAnswer(answer.id.toString())
        } else {
            if (view.isActive()) view.openLoginScreen()
        }
    }

    override fun downloadFile(fileUrl: String) {
        downloadFileTask.execute(KtDisposableCompletableObserver(), DownloadFileTask.Params(fileUrl))
    }

    /**
     * This set lives as long as the presenter and is never cleared. Banner equality decides what
     * counts as a repeat impression.
     */
    private val trackedBannerImpression: MutableSet<Banner> = mutableSetOf()

    override fun trackPromotionClick(ctx: Context, banner: Banner, position: String) {
        TrackingManager.trackProductBannerClick(originalHeaderReferer)
        // Clicks are not deduplicated; every click is tracked.
        dfpBannersHolder.trackClick(banner)
    }

    override fun trackPromotionImpression(ctx: Context, banner: Banner, position: String) {

        // each banner is tracked only once, even when it is scrolled into view again
        if (!trackedBannerImpression.add(banner)) return

        TrackingManager.trackProductBannerImpression(originalHeaderReferer)
        dfpBannersHolder.trackImpression(banner)
    }

    override fun trackWalletWidgetImpression(trackingModel: String) {
        TrackingManager.trackPdWalletWidgetImpression(
            RefererTrackerLinks.PRODUCT_DETAILS.value, trackingModel
        )
    }

    companion object
}
