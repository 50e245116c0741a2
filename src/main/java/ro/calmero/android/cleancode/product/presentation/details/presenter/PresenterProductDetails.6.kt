package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent
import org.koin.core.get
import ro.calmero.android.cleancode._common.extensions.containsUnselectedFamilyCharacteristics
import ro.calmero.android.cleancode._common.extensions.getFirstUnselectedFamilyCharacteristics
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hasInstallationService
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.refType
import ro.calmero.android.cleancode._common.extensions.resealedRequestValue
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow
import ro.calmero.android.cleancode.familyoptions.domain.model.isCart
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyOptionsItem
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemButtons
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.listing.util.createAddToCartRef
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.tracking.util.CompareProductAction
import ro.calmero.android.cleancode.tracking.util.createCompareActionsTrackingParams
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.holders.OfferFlags
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

// Presenter that drives the product details screen.
class PresenterProductDetails(
    override val view: ContractProductDetails.View,
    private val originalHeaderReferer: String?,
    private val trackingData: TrackingData?,
) : DisposablePresenter(), ContractProductDetails.Presenter, CoroutineScope, KoinComponent {

    /**
     * Resolved from Koin once at construction, so later changes to the binding do not reach this
     * instance.
     */
    private val isServiceLocalitiesEnabled: Boolean = get()
    private var voucherCampaign: GetVoucherCampaignResponse? = null
    private var currentUser: User? = null

    /**
     * Every handler reading productModel throws UninitializedPropertyAccessException if it runs
     * before the model is assigned.
     */
    private lateinit var productModel: ProductDomainLayer

    /**
     * Guard chain, checked in order; each redirect returns false, meaning nothing was sent to the
     * cart. True only means the add was dispatched, not that it succeeded.
     */
    private fun actionAddToCart(shouldShowSuccessCartMessage: Boolean, onSuccessCallback: () -> Unit): Boolean {
        if (getUnfairPriceEnabledStatus()) {
            view.takeIf { it.isActive() }?.showOtherOffersActivity(productModel.product, productModel.displayOffer, isUnfairPrice = true)
            return false
        }
        if (getShowroomReservationStatus()) {
            view.takeIf { it.isActive() }?.startShowroomReservationFlow(productModel.product, productModel.displayOffer)
            return false
        }
        if (getInstallationServiceStatus()) {
            val refererProd = RefererProd.Builder()
                .product(productModel.product)
                .paramsToKeep(originalHeaderReferer)
                .sourceArea(null)
                .build()
            view.takeIf { it.isActive() }?.openInstallationService(productModel.product, productModel.displayOffer, refererProd)
            return false
        }
        if (!productModel.mayBeOrdered) {
            // The toast appears only if the offer has availability text; otherwise the refusal
            // gives no feedback.
            view.takeIf { it.isActive() }?.let { activeView ->
                productModel.displayOffer.availability?.text?.let { activeView.showToast(it) }
            }
            return false
        }
        if (productModel.product.containsUnselectedFamilyCharacteristics()) {
            // When unselected characteristics exist but no first one is found, the add is refused
            // with no popup.
            if (productModel.product.getFirstUnselectedFamilyCharacteristics() != null) {
                displayProductFamilyPopUp(ProductFamilyFlow.Cart)
            }
            return false
        }

        // Genius exclusive offers can only be added by users with an active subscription
        val offerFlags: OfferFlags? = productModel.displayOffer.flags
        // The !! is reached only when currentUser and its subscription are non-null, because the
        // null test short-circuits first. A missing user or subscription counts as not subscribed.
        if (offerFlags?.isGeniusExclusive.normalize() && (currentUser?.subscription == null || !currentUser?.subscription!!.isActive)) {
            val data = GeniusExclusiveDialog.UIModel.createFrom(currentUser, productModel.displayOffer.geniusExclusive)

            // When createFrom yields null, no dialog appears, but the add is still refused.
            data?.let {
                view.takeIf { it.isActive() }?.showGeniusExclusiveDialog(it)
            }

            return false
        }

        val refererProd = RefererProd.Builder()
            .product(productModel.product)
            .paramsToKeep(originalHeaderReferer)
            .sourceArea(null)
            .build()

        // Services with no selected item are dropped, so selections [12, none, 7] give [12, 7].
        // Stays null when the product has no services.
        val serviceIds: IntArray? = productModel.services?.map { it.selectedItem?.id }?.filterNotNull()?.toIntArray()

        // The same serviceIds go into both the ref and the Params, so both describe one selection.
        val addToCartRef = createAddToCartRef(
            refCode = productModel.displayOffer.refCode,
            page = "product",
            pageId = productModel.displayOffer.id.toString(),
            serviceIds = serviceIds,
            refType = productModel.displayOffer.refType
        )

        val parameters = AddProductToCartTaskRX.Params(
            TrackableProduct.fromOffer(productModel.displayOffer),
            promoPack = productModel.promoPack,
            serviceIds = serviceIds,
            isBuyBackEnrollmentChecked = productModel.isBuyBackEnrollmentChecked,
            isResealedReasonAvailable = productModel.resealedRequestValue,
            recommendedPromoReferer = refererProd,
            addToCartRef = addToCartRef,
            labelSefUrl = voucherCampaign?.labelSefName,
        )

        addToCart(
            parameters = parameters,
            product = TrackableProduct.fromProduct(productModel.product),
            shouldShowSuccessCartMessage = shouldShowSuccessCartMessage,
            onSuccessCallback = onSuccessCallback
        )
        return true
    }

    override fun onClickVendor(vendor: Vendor) {
        view.takeIf { it.isActive() }?.showWebView(vendor.url?.formattedUrl, false)
    }

    override fun onClickAddReview(addReviewStartingFlow: AddReviewStartingFlow?) {
        // A null currentUser counts as logged out and leads to the login screen.
        val isLogged = currentUser?.isLoggedIn().normalize()

        view.takeIf { it.isActive() }?.apply {
            if(isLogged) {
                showAddReview(productModel.product, addReviewStartingFlow)
            } else {
                showLoginForAddReview(addReviewStartingFlow)
            }
        }
    }

    override fun onMoreReviewsClick(trackingArea: String?) {
        showProductReviews(productModel.product, RedirectReview(), trackingArea)
    }

    override fun onClickFamilyCharacteristic(
        characteristicProduct: CharacteristicProduct,
        productFamilyOptionsItem: ProductFamilyOptionsItem?
    ) {
        // Only a non-null item with allowATCAction explicitly false in the cart flow stops here. A
        // null item falls through to the reload.
        if (productFamilyOptionsItem?.allowATCAction == false && productFamilyOptionsItem.flow.isCart()) {
            // This branch checks only that currentUser is non-null, not isLoggedIn. Without a
            // geniusExclusiveButtonUrl nothing opens.
            if (currentUser != null) {
                productFamilyOptionsItem.geniusExclusiveButtonUrl?.let {
                    view.takeIf { it.isActive() }?.openDeeplinkUrl(it)
                }
            } else {
                view.takeIf { it.isActive() }?.openLoginScreen()
            }
            return
        }

        // Set before getProductData runs, so the reload starts with the chosen characteristic's
        // resource.
        productModel.productResource = characteristicProduct.resource

        getProductData(
            characteristicProduct.partNumberKey ?: "",
            buyBackEnrollmentChecked = productModel.isBuyBackEnrollmentChecked,
            showBuyBackPopup = productModel.isBuyBackEnrollmentChecked,
            productFamilyOptionsItem = productFamilyOptionsItem
        )
    }

    override fun clearCompare() {
        CompareProductList.resetData()
        view.takeIf { it.isActive() }?.syncCompareState()
        updateCompareButton()
    }

    override fun deleteProductCompare(product: Product) {
        // deletePos returns -1 when the product was not in the list. Tracking and view sync happen
        // only on a real removal, while the button is always refreshed.
        if (CompareProductList.deletePos(product) != -1) {
            trackCompareAction(product, CompareProductAction.Delete)
            view.takeIf { it.isActive() }?.apply {
                syncCompareState()
                if (CompareProductList.compareList.isEmpty()) {
                    hideCompare()
                }
            }
        }
        updateCompareButton()
    }

    private fun trackCompareAction(product: Product, compareAction: CompareProductAction) {
        val refererProd = RefererProd.Builder()
            .product(product)
            .paramsToKeep(originalHeaderReferer)
            .build()
        // Missing category, brand or family ids reach the tracker as the text "null", since
        // Kotlin's toString on null gives that.
        TrackingManager.trackLoggerRequest(createCompareActionsTrackingParams(compareAction,
            category = product.category?.id.toString(), 
            brand = product.brand?.id.toString(),
            actionId = product.getOfferId().toString(),  
            family = product.family?.id.toString(),
            product = product.id.toString()), 
            mapOf("Referer" to refererProd.link)
        )
    }

    override fun onAddCurrentProductToCompare() {
        // addProd acts as a toggle: a product already in the list is removed through prodExisting
        // rather than added again.
        CompareProductList.addProd(productModel.product, object : CompareProductList.AddProdListener {
            override fun prodExisting(prod: Product) {
                CompareProductList.deletePos(prod)
                view.takeIf { it.isActive() }?.apply {
                    updateItemOfSameType(ProductDetailsItemButtons.create(productModel))
                    if (CompareProductList.compareList.isEmpty()) {
                        hideCompare()
                    }
                }
                trackCompareAction(productModel.product, CompareProductAction.Delete)
            }

            // Products of another category cannot share the list; the user is asked whether to
            // clear it and add newProd.
            override fun prodDifferentCategory(productExisting: Product, newProd: Product) {
                view.takeIf { it.isActive() }?.apply {
                    showCompare()
                    displayClearCompareDialog(newProd)
                }
            }

            override fun successfullyAdded(prod: Product) {
                view.takeIf { it.isActive() }?.apply {
                    updateItemOfSameType(ProductDetailsItemButtons.create(productModel))
                    showCompare()

                    // Unlike removal, the Add event is tracked only while the view is active.
                    trackCompareAction(productModel.product, CompareProductAction.Add)
                }
            }

            override fun maxItem() {
                view.takeIf { it.isActive() }?.apply {
                    showMaxCompareItems()
                }
            }
        })

        view.syncCompareState()
    }

    private fun updateCompareButton() {
        view.takeIf { it.isActive() }?.updateItemOfSameType(ProductDetailsItemButtons.create(productModel))
    }

    override fun onClickCompare() {
        onAddCurrentProductToCompare()
    }

    override fun onClickMetroBundle(bundlePromoPack: String, position: Int) {
        val refererProd = RefererProd.Builder()
            .product(productModel.product)
            .sourceArea(RefererProd.SourceArea.BUNDLE)
            .paramsToKeep(originalHeaderReferer)
            .build()

        // The shared trackingData referer is overwritten with the bundle link before the add, so
        // later tracking reads the bundle source.
        trackingData?.apply {
            setStringReferer(refererProd.link)
        }

        addToCart(
            AddProductToCartTaskRX.Params(
            TrackableProduct.fromProduct(productModel.product),
            promoPack = bundlePromoPack,
            recommendedPromoReferer = refererProd,
            labelSefUrl = voucherCampaign?.labelSefName,
        ), TrackableProduct.fromProduct(productModel.product),
            RefererProd.SourceArea.BUNDLE
        )
    }

    override fun addRecommendationToCart(recProduct: ProductRecommendationItem) {
        val offer = recProduct.product.offer

        val sourceArea = if(recProduct.isAccessoriesRecommendation) {
            RefererProd.SourceArea.ACCESSORIES_WIDGET
        } else {
            RefererProd.SourceArea.RECOMMENDATIONS
        }

        val refererProd = RefererProd.Builder()
            .product(productModel.product)
            .recId(recProduct.recId)
            .provider(recProduct.provider)
            .refCode(recProduct.product.refCode)
            .sourceArea(sourceArea)
            .paramsToKeep(originalHeaderReferer)
            .withAdId(recProduct.product.aid.takeIf { recProduct.isAd })
            .withOfferId(recProduct.product.offer?.id?.takeIf { recProduct.isAd })
            .build()

        // Same precedence as actionAddToCart: unfair price, then showroom, then installation
        // service, and only then a direct add.
        when {
            recProduct.hasUnfairPrice -> {
                view.takeIf { it.isActive() }?.showOtherOffersActivity(recProduct.product, offer, refererProd, true)
            }
            recProduct.product.hasOnlyInShowroomFlag() -> {
                view.takeIf { it.isActive() }?.startShowroomReservationFlow(recProduct.product)
            }
            // The installation-service redirect applies only when service localities are enabled;
            // otherwise such products are added directly.
            recProduct.product.hasInstallationService && isServiceLocalitiesEnabled -> {
                view.takeIf { it.isActive() }?.openInstallationService(recProduct.product, null, refererProd)
            }
            else -> {
                val tracker = recProduct.basicRecommendationTracker()
                addToCart(AddProductToCartTaskRX.Params(
                    trackableProduct = TrackableProduct.fromOffer(offer),
                    promoPack = ProductUtils.getPromoPackFromProduct(recProduct.product),
                    isResealedReasonAvailable = offer.resealedRequestValue(),
                    recommendedPromoReferer = refererProd,
                    aid = tracker.aid,
                    aidr = tracker.aidr,
                    oid = tracker.oid,
                    labelSefUrl = voucherCampaign?.labelSefName,
                ),
                    TrackableProduct.fromProduct(recProduct.product),
                    sourceArea  ,
                    tracker,
                    true
                )
            }
        }
    }

    companion object {
        val TAG = PresenterProductDetails::class.java.simpleName
    }
}
