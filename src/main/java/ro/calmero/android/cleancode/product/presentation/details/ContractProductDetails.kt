/*
 * Declares the two sides of the product details screen. View takes either a whole item list or a
 * change to one item, found by its class or by its sort id, and commands that open screens,
 * dialogs, sticky bars, the compare state and permission prompts. Presenter takes lifecycle calls,
 * answers getters the view reads right away, and handles user actions such as favourites, add to
 * cart, buyback evaluation, vouchers and tracking. Default arguments declared here reach every
 * implementation and caller, because Kotlin does not let an override declare its own defaults.
 */
package ro.calmero.android.cleancode.product.presentation.details

import android.content.Context
import android.net.Uri
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyOptionsItem
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletStickyUIModel
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model.RecBundleProductItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import ro.calmero.android.cleancode.tracking.domain.model.VideoTrackingData
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct
import ro.calmero.android.utils.objects.BasePresenter
import ro.calmero.android.utils.objects.BaseView
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * Pairs the product details screen with its presenter: the view shows the page's items and opens the screens and
 * dialogs the presenter asks for; the presenter loads the product and answers the user's actions.
 */
interface ContractProductDetails {

    /**
     * The view is typed to this contract's Presenter through BaseView, so the two interfaces are
     * meant to be used as a pair.
     */
    interface View : BaseView<Presenter> {
        /**
         * setData replaces the whole list. The update and remove methods below act on one item,
         * found either by its class or by a sortId string of the same kind as the SORT_ID every
         * DisplayableProductDetailsItem declares.
         */
        fun setData(items: List<DisplayableProductDetailsItem>)
        /**
         * A caller that passes only the item gets updateFavorites = true.
         */
        fun updateItemOfSameType(item: DisplayableProductDetailsItem, updateFavorites: Boolean = true)
        fun updateItemWithId(item: DisplayableProductDetailsItem, sortId: String)
        /**
         * Takes Class<*>, so the compiler does not check that the class is a
         * DisplayableProductDetailsItem.
         */
        fun removeItemOfType(type: Class<*>)
        fun removeItemWithId(sortId: String)
        fun showLoadingView(show: Boolean)
        fun showUnavailbleProductError()
        /**
         * Both arguments default to null, so a caller names the one it passes: a text or a string
         * resource id.
         */
        fun showToast(message: String? = null, messageId: Int? = null)
        fun setupFashionToolbar(isCompareEnabled: Boolean, isVisualSearchEnabled: Boolean)
        fun trackViewScreen(product: Product)
        fun trackAddProductToCart(trackingData: TrackingData)
        fun trackAddRemoveProductToFavourite(product: Product, isAdded: Boolean, userId: String?)
        fun updateRecTrackingRefAndTrail(trail: String?, refererLink: String)
        /**
         * The animation and the left icon are optional, but the label text and its colour must
         * always be given as resource ids.
         */
        fun updateATCV2(animationAsset: String?, leftIconRes: Int?, labelRes: Int, labelColorRes: Int)
        fun trackDeliveryEstimation(isLocalitySet: Boolean)
        fun onSeeDetailsVoucherClick(notificationItem: InAppNotificationItem)
        fun showShareDialog(url: String)
        /**
         * The url may be null, and the toolbar is shown unless the caller passes false.
         */
        fun showWebView(url: String?, showToolbar: Boolean = true)
        fun openDeeplinkUrl(url: String)
        fun openLoginScreen()
        fun showAddReview(product: Product, addReviewStartingFlow: AddReviewStartingFlow?)
        fun showLoginForAddReview(addReviewStartingFlow: AddReviewStartingFlow?)
        fun showReviewScreen(product: Product, reviewId: RedirectReview, trackingArea: String?)
        fun showReviewSimplifiedScreen(product: Product, trackingArea: String?)
        fun showQuestionsScreen(productPnk: String)
        /**
         * By default there is no referer and the price is not flagged as unfair.
         * openInstallationService, by contrast, requires a referer.
         */
        fun showOtherOffersActivity(product: Product, offer: Offer, refererProd: RefererProd? = null, isUnfairPrice: Boolean = false)
        fun startShowroomReservationFlow(product: Product, offer: Offer? = null)
        fun openInstallationService(product: Product, offer: Offer?, refererProd: RefererProd)
        /**
         * Every argument after product has a default, so the plain call opens a non-bundle and
         * non-instalment screen with no instalment type or tracking.
         */
        fun openECreditScreen(
            offer: Offer,
            product: Product,
            isBundle: Boolean = false,
            installmentType: String? = null,
            isInstallment: Boolean = false,
            trackInstallment: String? = null
        )
        fun openBuyBackFlip(url: String)
        fun openVisualSearch(imageUri: Uri)
        /**
         * Only the product and displayProgress are required. The Genius, free-delivery, voucher
         * and campaign data may each be null.
         */
        fun showATCRecScreen(
            productDomainLayer: ProductDomainLayer,
            geniusOrderValue: GeniusOrderValueDomain?,
            freeDeliveryDataModel: FreeDeliveryDataModel?,
            voucherLabel: String?,
            displayProgress: Boolean,
            cmsCampaignId: String?
        )
        fun displayFamilyDialog(item: ProductFamilyDialogItem)
        fun displayProductActiveViewers(duration: Long, userCount: Int)
        fun showGeniusExclusiveDialog(model: GeniusExclusiveDialog.UIModel)
        /**
         * The savings are passed as Any, so the view must find out their actual type itself.
         */
        fun showGeniusSavingsDialog(savings: Any)
        fun showAdultConsentOverlay()
        fun showNotificationPermissionDialog(args: NotificationPermissionsArgs)
        /**
         * Works with hideStickyWallet. The tracking argument is a plain string, the same type that
         * Presenter.getStickyWalletTracking returns.
         */
        fun bindStickyWallet(sticky: WalletStickyUIModel, walletMethod: String, tracking: String)
        fun hideStickyWallet()
        fun bindStickyPersonalizedBenefit(personalizedBenefit: PersonalizedBenefit?)
        fun hideStickyPersonalizedBenefit()
        /**
         * The compare methods only drive the UI. The presenter owns the compare list through
         * clearCompare, deleteProductCompare and onAddCurrentProductToCompare.
         */
        fun syncCompareState()
        fun showCompare()
        fun hideCompare()
        fun showMaxCompareItems()
        fun displayClearCompareDialog(newProduct: Product)
        /**
         * The presenter has the callbacks that take results: onPermissionGranted and
         * onPermissionDenied with a permission code, and onLocationPermissionRequestReceived with
         * a granted flag.
         */
        fun askForStoragePermission()
        fun requestDeviceLocationPermission()
    }

    /**
     * Adds restart, onStop and onDestroy to the lifecycle of BasePresenter.
     */
    interface Presenter : BasePresenter {
        fun restart()
        fun onStop()
        fun onDestroy()
        /**
         * getProductModel and the header referer are non-null, while getTrackingData and the query
         * tracking params may be null before there is anything to report.
         */
        fun getProductModel(): ProductDomainLayer
        fun getOriginalHeaderReferer(): String
        fun getOriginalQueryTrackingParams(): ProductTrackingQueryParams?
        fun getVideoTrackingData(videoLocation: VideoLocation): VideoTrackingData
        fun getTrackingData(): TrackingData?
        fun isFashionProduct(): Boolean
        fun isBrandPopupDismissed(): Boolean
        fun isShowHideStickyWalletEnabled(): Boolean
        fun isStickVoucherEnabled(): Boolean
        fun getStickyWalletTracking(): String
        /**
         * getReviewPictures reads at once, while loadReviewPictures returns nothing, so its result
         * can only reach the view through other calls.
         */
        fun getReviewPictures(): List<ReviewPicture>
        fun loadReviewPictures()
        /**
         * Returns nothing despite its name. The view's showGeniusSavingsDialog is the declared way
         * to show the savings.
         */
        fun getGeniusSavings()
        fun onClickFavorite(isAdded: Boolean, updateItemsATFItems: Boolean, sourceArea: RefererProd.SourceArea?)
        fun addRecommendationToFavorite(isChecked: Boolean, product: Product, headerReferer: String)
        fun onMockedRecommendationItemVisible(sortId: String)
        fun onClickShare()
        /**
         * The only onClick handler that returns a value, a Boolean the caller can act on.
         */
        fun onClickAddToCart(): Boolean
        fun onClickVendor(vendor: Vendor)
        fun onClickAddReview(addReviewStartingFlow: AddReviewStartingFlow?)
        fun onMoreReviewsClick(trackingArea: String?)
        fun onClickFamilyCharacteristic(characteristicProduct: CharacteristicProduct, productFamilyOptionsItem: ProductFamilyOptionsItem?)
        fun clearCompare()
        fun deleteProductCompare(product: Product)
        fun onAddCurrentProductToCompare()
        fun onClickCompare()
        fun onClickMetroBundle(bundlePromoPack: String, position: Int)
        fun addRecommendationToCart(recProduct: ProductRecommendationItem)
        fun addOfferToCart(
            offer: Offer,
            sourceArea: RefererProd.SourceArea,
            shouldShowSuccessToast: Boolean,
            shouldCheckInstallationServices: Boolean,
            isBuybackChecked: Boolean
        )
        /**
         * Takes exactly the same five parameters as addOfferToCart.
         */
        fun addOfferToCartWithChecks(
            offer: Offer,
            sourceArea: RefererProd.SourceArea,
            shouldShowSuccessToast: Boolean,
            shouldCheckInstallationServices: Boolean,
            isBuybackChecked: Boolean
        )
        /**
         * Works on a whole product rather than an offer, with an optional package config and a
         * numeric query ref type.
         */
        fun addProductToCart(
            product: Product,
            packageConfig: String?,
            sourceArea: RefererProd.SourceArea,
            queryRefType: Int,
            shouldShowSuccessToast: Boolean
        )
        fun updateExtraServices(services: List<ServiceItemsGroup>)
        fun removeExtraService(serviceItemGroup: ServiceItemsGroup)
        fun updateGiftSelection(giftPackageConfig: String)
        fun onPromoAndCampaignClick(url: String)
        fun onClickEnrollBuyBack(isChecked: Boolean, fromCheckbox: Boolean)
        fun onClickEnrollBuyBackResealedOffer(isChecked: Boolean)
        /**
         * Both ids are Int, as in BuyBackApiService.getEvaluationLink. acceptEvaluation and
         * refuseEvaluation take no id, while removeEvaluate takes a String id like the repo's
         * accept and refuse calls.
         */
        fun startEvaluate(buyBackId: Int, offerId: Int)
        fun acceptEvaluation()
        fun refuseEvaluation()
        fun removeEvaluate(evaluationId: String)
        fun onClickMoreQuestions()
        fun onLikeClicked(answer: Answer)
        fun onAddToCartAnimationEnd()
        fun onPermissionDenied(permissionCode: Int)
        fun onPermissionGranted(permissionCode: Int)
        /**
         * An overload that also passes data of any type with the granted permission code.
         */
        fun onPermissionGranted(permissionCode: Int, data: Any?)
        fun onLocationPermissionRequestReceived(granted: Boolean)
        fun dismissAppNotification(notification: InAppNotificationItem)
        fun dismissBrandPopup()
        fun dismissKycNotification()
        fun downloadFile(fileUrl: String)
        fun downloadProductImage(context: Context, imageUrl: String?)
        fun trackPromotionClick(ctx: Context, banner: Banner, position: String)
        fun trackPromotionImpression(ctx: Context, banner: Banner, position: String)
        fun trackWalletWidgetImpression(trackingModel: String)
        fun trackPersonalizationVoucherImpression()
        fun onBundleATC(bundleProduct: RecBundleProductItem)
        fun onEcreditClicked()
        fun onWalletATC(walletInstallmentType: String?, walletTracking: String)
        fun refreshAdultConsentApprove()
        /**
         * One overload adds a voucher from an in-app notification in a given area, the other from
         * a resealed offer's voucher model.
         */
        fun tryAddVoucher(notificationItem: InAppNotificationItem, addVoucherArea: VoucherSourceArea)
        fun tryAddVoucher(voucherModel: ResealedOfferVoucherModel)
    }
}
