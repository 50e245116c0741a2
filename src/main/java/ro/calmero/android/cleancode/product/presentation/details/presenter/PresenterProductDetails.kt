/*
 * Drives the product details screen: it loads the product or product family together with in-app
 * notifications and a DFP banner, wraps the product in a ProductDomainLayer and answers the view's
 * clicks for cart, favourites, compare, vouchers, reviews and buyback. Loaders for vouchers,
 * wallet, delivery estimation, genius trial, recommendations and manufacturer models store their
 * results in fields and call createDisplayableData, which rebuilds the whole ordered item list
 * from those fields. Rx tasks are registered as disposables and coroutines run on the main
 * dispatcher under one Job; onDestroy releases both. start fetches the user first and then the
 * start data.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.firebase.dynamiclinks.DynamicLink
import java.util.concurrent.TimeoutException
import kotlin.Lazy
import kotlin.coroutines.CoroutineContext
import kotlin.text.toLongOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideAnswerEntityMapper
import ro.calmero.android.cleancode._common.di.provideGetGeniusSubscriptionUseCase
import ro.calmero.android.cleancode._common.di.provideKycNotificationDismissManager
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode._common.di.provideProductReviewPictureMapper
import ro.calmero.android.cleancode._common.di.provideRegistrationTokenStore
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.extensions.cheapestResealedOffer
import ro.calmero.android.cleancode._common.extensions.containsIgnoreCase
import ro.calmero.android.cleancode._common.extensions.containsUnselectedFamilyCharacteristics
import ro.calmero.android.cleancode._common.extensions.findAssociatedService
import ro.calmero.android.cleancode._common.extensions.findCharacteristicsNotForId
import ro.calmero.android.cleancode._common.extensions.findCharacteristicsOptionsId
import ro.calmero.android.cleancode._common.extensions.getFirstUnselectedFamilyCharacteristics
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isAdultOnly
import ro.calmero.android.cleancode._common.extensions.isDownloadable
import ro.calmero.android.cleancode._common.extensions.isGeniusMember
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.putIfNotNull
import ro.calmero.android.cleancode._common.extensions.hasBundle
import ro.calmero.android.cleancode._common.extensions.resealedRequestValue
import ro.calmero.android.cleancode._common.extensions.toApiString
import ro.calmero.android.cleancode._common.extensions.toJson
import ro.calmero.android.cleancode._common.log.EmagLog
import ro.calmero.android.cleancode._common.log.log
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.rx.MergedSingleUseCase
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.rx.UseCaseMergedError
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.adult_consent.AdultConsentManagerImpl
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.ATCWalletRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart.presentation.view.genius.GeniusSavingsResponse
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.cart_new.domain.CartRecommendationHeader
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper.DeliveryEstimationIntervalMapper
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.model.GeniusFastCheckoutInfo
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetNewDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.util.DeliveryEstimationSourceType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDefaultIntervalForPickupPoint
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationOfferIdsType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsBuyback
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsCourierType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsLocalitiesType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsPickupPointType
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetDeviceLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetFavPickupPointTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetNearestPickupPointTask
import ro.calmero.android.cleancode.dfp.GetSingleDfpBannerTask
import ro.calmero.android.cleancode.download.DownloadFileTask
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyOptionsItem
import ro.calmero.android.cleancode.familyoptions.domain.model.isCart
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask
import ro.calmero.android.cleancode.genius.domain.GetGeniusSubscriptionStatusUseCase
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.history.domain.usecase.AddProductToHistoryTask
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.model.InappNotificationData
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.kyc.utils.KycDismissManager
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.FashionReferenceInfo
import ro.calmero.android.cleancode.product.domain.model.NotificationTypeProductDetails
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsCampaignBadges
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsGeniusTrialUpcell
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemAssociatedServices
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemAvailabilityAndRating
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBenefits
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemButtons
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBuyBack
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBuySeparately
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemCharacteristicsSnippet
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemConfigurator
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDeliveryEstimation
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDescriptionSnippet
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemFamilyCharacteristic
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGallery
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGifts
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGreenTax
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGspr
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemManufacturer
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemMetroBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemNotification
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemOutOfStock
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPickOffers
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPromoLoyalty
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemQuestions
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemResealedOffer
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSectionTabs
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemServices
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSpace
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionBanner
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionGallery
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemBrand
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemCollapsedSpecifications
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemDeliveryEstimationHeader
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemName
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemPriceCard
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemRating
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemSafeBuy
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemTitleBrand
import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductActiveViewersTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductFamilyDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductGeniusTrialTask
import ro.calmero.android.cleancode.product.domain.usecase.IncrementProductPageViewCountTask
import ro.calmero.android.cleancode.product.domain.usecase.NotificationDialogResult
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.DismissBrandPopupTask
import ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.IsBrandPopupDismissedTask
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.model.EvaluationLink
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.source.BuyBackRepo
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.ProductDetailsItemFlipBuyBack
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.usecase.GetBuyBackEvaluationTask
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletStickyUIModel
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.ProductManufacturerEntity
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.model.ProductManufacturerType
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.usecase.GetManufacturerModelsTask
import ro.calmero.android.cleancode.product.presentation.details._other_offers.domain.FastestCheapestOffersDomain
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerEntity
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask
import ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model.RecBundleModel
import ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model.RecBundleProductItem
import ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewPictureEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideModel
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.InstallmentsDisplayed
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.ProductDetailsItemWallet
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.WalletInstallmentTrackingModel
import ro.calmero.android.cleancode.product.presentation.details.util.buildGeniusTrialQueryParams
import ro.calmero.android.cleancode.product.presentation.details.util.getProductDetailsItemsOrder
import ro.calmero.android.cleancode.product.presentation.details.util.sortWith
import ro.calmero.android.cleancode.product.presentation.listing.util.createAddToCartRef
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.cleancode.product.util.ProductViewType
import ro.calmero.android.cleancode.product.util.getImageSizesForListing
import ro.calmero.android.cleancode.product.util.getImageSizesForProductReviews
import ro.calmero.android.cleancode.product.util.getImageSizesForRecommendations
import ro.calmero.android.cleancode.push.data.source.local.RegistrationTokenStore
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsBySlotTask
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.AddToCartRecommendationsArea
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.recommendations_v2.utils.updateAdultConsent
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import ro.calmero.android.cleancode.tracking.domain.model.VideoTrackingData
import ro.calmero.android.cleancode.tracking.util.CompareProductAction
import ro.calmero.android.cleancode.tracking.util.createCompareActionsTrackingParams
import ro.calmero.android.cleancode.user.domain.usecase.GetGeniusSavingsTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.EmagPayInformationArea
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetEmagPayInformationTask
import ro.calmero.android.cleancode.vendor.presentation.model.VendorRatingArea
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.cleancode.vouchers.domain.model.details.ProductDetailsItemMultipleVouchers
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonData
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonState
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherProductDetailsUIModel
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignTask
import ro.calmero.android.core.TTL
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.toDomain
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.data_sdk.order.voucher.domain.isCoinsVoucher
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.DFPBannersHolder
import ro.calmero.android.holders.DeviceInformation
import ro.calmero.android.holders.DfpBanner
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.holders.NotificationType
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.OfferFlags
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.User
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.holders.offerId
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct
import ro.calmero.android.performance.PerformanceMonitor
import ro.calmero.android.performance.PerformanceTrace
import ro.calmero.android.performance.ProductDetailsDfpLoadTrace
import ro.calmero.android.performance.ProductDetailsLoadedTrace
import ro.calmero.android.responses.SapiProductResponse
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.AppNotificationsRequestParams
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.RequestsUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent
import ro.calmero.android.utils.objects.tracking.interfaces.ReviewsTrackingArea
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.getUrlWithUTMParams

/**
 * The constructor product is only used to build the first productModel, so the screen has a model
 * before any request returns. overrideOffer, when given, replaces the product's own offer in every
 * model built by createProductModel. The header referer and tracking params describe the page that
 * opened this screen and are kept in every referer built here. CoroutineScope is implemented so
 * that a bare launch uses coroutineContext, which is tied to job.
 */
class PresenterProductDetails constructor(
    internal val view: ContractProductDetails.View,
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?,
    errorHandler: ErrorHandler?,
    product: Product,
    private val overrideOffer: Offer?,
    private val originalHeaderReferer: String?,
    private val originalTrackingParams: ProductTrackingQueryParams?,
    private val trackingData: TrackingData?,
    private val isEcreditCampaign: Boolean,
    private val redirectReview: RedirectReview?,
    private val imageSizes: String,
    private val screenWidth: Int,
    private val locationClient: FusedLocationProviderClient,
    private val getProductDetailsTask: GetProductDetailsTask,
    private val getProductFamilyDetailsTask: GetProductFamilyDetailsTask,
    private val getInappNotificationsTask: GetInAppNotificationsTask,
    private val isProductFavoriteTask: IsProductFavoriteTask,
    private val addRemoveProductsToFavoritesTask: AddRemoveProductsToFavoritesTask,
    private val addProductToCartTaskRX: AddProductToCartTaskRX,
    private val getUserTaskRX: GetUserTaskRX,
    private val productActiveViewersTaskRX: GetProductActiveViewersTask,
    private val getRecommendationsBySlotTask: GetRecommendationsBySlotTask,
    private val saveInAppNotificationToHistoryTask: SaveInAppNotificationToHistoryTask,
    private val recommendationsMapper: RecommendationsEntityMapper,
    private val remoteConfigAdapter: RemoteConfigAdapter,
    private val dynamicLinkShareBuilder: DynamicLink.Builder,
    private val addProductToHistoryTask: AddProductToHistoryTask,
    private val downloadFileTask: DownloadFileTask,
    private val voteAnswerTask: VoteAnswerTask,
    private val deleteAnswerVoteTask: DeleteAnswerVoteTask,
    private val getAllFavoriteProductPnksTask: GetAllFavoriteProductPnksTask,
    private val getSingleDfpBannerTask: GetSingleDfpBannerTask,
    private val dfpBannerId: String,
    private val incrementProductPageViewCountTask: IncrementProductPageViewCountTask,
    private val getGeniusSavingsTask: GetGeniusSavingsTask,
    private val getManufacturerModels: GetManufacturerModelsTask,
    private val getProductReviewsTask: GetProductReviewsTask,
    private val getGeniusProductUppCellTask: GetProductGeniusTrialTask,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val orderGatewayApi: OrderGatewayApi,
    internal val emagServiceGatewayApi: EmagServiceGatewayApi,
    private val checkForNotificationSettingsTaskPD: CheckNotificationDialogPDTask
) : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent, CoroutineScope {
    // Fields declared with "by inject" are resolved through Koin on first access, not when the
    // presenter is constructed.
    private val getFavLocationTask by inject<GetFavLocationTask>()
    private val getDeviceLocationTask by inject<GetDeviceLocationTask>()
    private val getFavPickupPointTask by inject<GetFavPickupPointTask>()
    private val setFavLocationTask by inject<SetFavLocationTask>()
    // Two instances of the same task type are injected, each built with a
    // FirebaseModuleAvailability for a different remote flag: this one asks for the campaign of
    // the single displayed offer in getVoucherCampaign.
    private val getVoucherCampaignTask by inject<GetVoucherCampaignTask> {
        parametersOf(FirebaseModuleAvailability("is_voucher_pd_enabled"))
    }
    private val registrationTokenStore: RegistrationTokenStore = provideRegistrationTokenStore()
    // Used by getVoucherCampaignForProductsIds to fetch listing badges for several offer ids at
    // once, such as the other offers and the cheapest resealed offer.
    private val getVoucherCampaignListingTask by inject<GetVoucherCampaignTask> {
        parametersOf(FirebaseModuleAvailability("is_voucher_listings_enabled"))
    }
    private val getBuyBackEvaluationTask by inject<GetBuyBackEvaluationTask> {
        parametersOf(FirebaseModuleAvailability("is_flip_buyback_enabled"))
    }
    // The three delivery tasks get the constructor's response and failure checks through the
    // injection lambda, which is the only place those two parameters are read.
    private val getNearestPickupPointTask by inject<GetNearestPickupPointTask> {
        parametersOf(responseChecks, failureChecks)
    }
    private val getDeliveryEstimationTask by inject<GetDeliveryEstimationTask> {
        parametersOf(responseChecks, failureChecks)
    }
    private val getNewDeliveryEstimationTask by inject<GetNewDeliveryEstimationTask> {
        parametersOf(responseChecks, failureChecks)
    }
    private val deliveryEstimationIntervalMapper by inject<DeliveryEstimationIntervalMapper>()
    private val isBrandPopupDismissedTask by inject<IsBrandPopupDismissedTask>()
    private val dismissBrandPopupTask by inject<DismissBrandPopupTask>()
    private val getEmagPayInformationTask by inject<GetEmagPayInformationTask>()
    private val buyBackRepo by inject<BuyBackRepo>()
    private val productRepo: ProductDataSource = provideProductRepository()
    private val getGeniusSubscriptionStatusUseCase: GetGeniusSubscriptionStatusUseCase =
        provideGetGeniusSubscriptionUseCase()
    // The injection lambda is the only use of the constructor's errorHandler.
    private val addVoucherTask by inject<AddVoucherTask> {
        parametersOf(errorHandler)
    }
    // Parent of every coroutine started with launch here, because coroutineContext adds it to
    // Dispatchers.Main. Cancelling it in onDestroy stops all of them, geniusSubscriptionJob
    // included, since that job is launched in this scope too.
    private var job: Job = Job()
    private val cartRepo: CartNewRepository = provideNewCartRepository()
    // Besides grid recommendation sizing, this config supplies isNewUnfairProductsDisplayed to
    // createProductModel, so it decides the unfair-price flag of every product model.
    private val productListingConfig: ProductListingConfig =
        ProductListingConfig.create(
            get<RemoteConfigAdapter>(),
            screenWidth
        )
    // Config for the fastest/cheapest other offers widget, passed to
    // FastestCheapestOffersDomain.create.
    private val productConfigOtherOffers: ProductListingConfig =
        ProductListingConfig.create(
            RemoteConfigInjection.provideRemoteConfigAdapter(),
            screenWidth,
            ProductListingConfig.Destination.CheapestFastestOffers
        )
    // Config for the buy-separately list, passed to ProductDetailsItemBuySeparately.create.
    private val productConfigBuySeparately: ProductListingConfig =
        ProductListingConfig.create(
            get<RemoteConfigAdapter>(),
            screenWidth,
            ProductListingConfig.Destination.BuySeparatelyList
        )
    // Lets getUserLocation ask the view for the device location permission once. After that, a
    // missing location is handled as a denied permission instead of asking again.
    private var shouldRequestLocation: Boolean = true

    // The tasks have different parameter and result types; they are merged through their untyped base.
    private val getStartDataForProductTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any> =
        MergedSingleUseCase(listOf(getProductDetailsTask, getInappNotificationsTask, getSingleDfpBannerTask) as List<SingleUseCaseWithChecks<Any, Any>>)

    // Same as the product merge, but with the family details task first; getStartData picks one of
    // the two from productResource.isFamily. The merged task emits each sub-result to the same
    // observer, and getStartData's onNext sorts them by type.
    private val getStartDataForFamilyTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any> =
        MergedSingleUseCase(
            listOf(
                getProductFamilyDetailsTask,
                getInappNotificationsTask,
                getSingleDfpBannerTask
            ) as List<SingleUseCaseWithChecks<Any, Any>>
        )
    // Like every flag below except "is_gspr_pd_enabled", this is read once when the presenter is
    // built, so remote config changes while the screen is open are not seen. The remote string is
    // turned into an array and matched against the ProductDetails area, ignoring case.
    private val isVendorRatingEnabled: Boolean = remoteConfigAdapter
        .getString("seller_rating_enabled_areas")
        .mapToStringArray()
        .containsIgnoreCase(VendorRatingArea.ProductDetails.area)
    // The two genius trial flags work together in getGeniusTrialUppCell: at least one must be on
    // for the request, the new trial flag adds the fastcheckout query param and the fast checkout
    // info, and the widget flag builds geniusTrialData.
    private val isNewGeniusTrialEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_new_genius_trial_enabled")
    private val isGeniusTrialWidgetEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_genius_trial_widget_enabled")
    private val isBrandLogoEnabled = remoteConfigAdapter.getBoolean("is_product_brand_logo_enabled")
    private val isDynamicShareEnabled = remoteConfigAdapter.getBoolean("is_dynamic_link_share_enabled")
    // getProductViewers shows the viewers message only when the user count is at least
    // viewersMinCount; viewersDuration is passed to the view with it.
    private val viewersMinCount = remoteConfigAdapter.getLong("number_of_viewers_min_count")
    private val viewersDuration = remoteConfigAdapter.getLong("number_of_viewers_duration")
    private val isProductReviewsEnabled =
        remoteConfigAdapter.getBoolean("is_module_status_enabled_product_reviews")
    private val isPositiveRatingPercentageEnabled =
        remoteConfigAdapter.getBoolean("is_top_reviews_positive_rating_enabled")
    private val isProductQuestionEnabled =
        remoteConfigAdapter.getBoolean("is_module_status_enabled_product_questions")
    private val isECreditEnabled = remoteConfigAdapter.getBoolean("is_eCredit_enabled")
    // True when the ProductPage area is listed in "wallet_budget_widget_areas"; passed to
    // ProductDetailsItemWallet.create.
    private val isWalletBudgetCardEnabled = remoteConfigAdapter
        .getString("wallet_budget_widget_areas")
        .mapToStringArray()
        .containsIgnoreCase(EmagPayInformationArea.ProductPage.area)
    // Same area check as the wallet budget card, against the KYC widget list; passed to
    // KycNotificationModel.create in createDisplayableData.
    private val isKycNotificationEnabled = remoteConfigAdapter
        .getString("kyc_widget_areas")
        .mapToStringArray()
        .containsIgnoreCase(EmagPayInformationArea.ProductPage.area)
    private val isFavoritePickUpPointEnabled =
        remoteConfigAdapter.getBoolean("is_favorite_pickup_point_enabled")
    private val isAddToCartRecEnabled = remoteConfigAdapter.getBoolean("is_add_to_cart_rec_enabled")
    // Badge types passed to both the gallery item and the campaign badges card.
    private val badgesTypesToDisplay = remoteConfigAdapter
        .getString("display_badges")
        .mapToStringArray()
    private val previewBookPdfButton = remoteConfigAdapter.getBoolean("preview_book_button")

    private val displayShoppingAssistant =
        remoteConfigAdapter.getBoolean("display_shopping_assistant_pd")
    private val isVideoDescriptionEnabled =
        remoteConfigAdapter.getBoolean("product_page_video_description_enabled")
    private val isSafeBuyWidgetEnabled =
        remoteConfigAdapter.getBoolean("is_safe_buy_widget_enabled")
    private val isTopProductPageBannerEnabled =
        remoteConfigAdapter.getBoolean("is_top_product_page_banner_active")
    private val is360ResealedEnabled =
        remoteConfigAdapter.getBoolean("is_360_resealed_enabled")

    private val legalDisclaimer =
        remoteConfigAdapter.getString("legal_disclaimer_pd")
    private val isServiceLocalitiesEnabled =
        remoteConfigAdapter.getBoolean("is_services_localities_modal_enabled")
    private val isStickyWalletInstallmentsEnabled =
        remoteConfigAdapter.getBoolean("is_sticky_wallet_installments_enabled")
    private val isProductReviewsGalleryEnabled =
        remoteConfigAdapter.getBoolean("is_product_reviews_gallery_enabled")
    private val isNewDesignOptionsEnabled =
        remoteConfigAdapter.getBoolean("new_design_options_product_enabled")
    private val isOldOtherOfferButtonVisible =
        remoteConfigAdapter.getBoolean("is_old_other_offers_button_enabled")
    private val isNewOtherOfferButtonVisible =
        remoteConfigAdapter.getBoolean("is_new_other_offers_button_enabled")
    private val isOtherOfferWidgetEnabled =
        remoteConfigAdapter.getBoolean("is_other_offers_widget_enabled")
    private val isRedesignBuybackEnabled =
        remoteConfigAdapter.getBoolean("is_buyback_redesign_enabled")
    private val isFlipBuybackEnabled =
        remoteConfigAdapter.getBoolean("is_flip_buyback_enabled")
    private val isSizeGuidePd =
        remoteConfigAdapter.getBoolean("is_size_guide_pd_enabled")
    // When off, a voucher-type in-app notification is shown as a voucher notification item. When
    // on, that item is dropped and the campaign data from getVoucherCampaign drives the voucher
    // card instead.
    private val isVoucherInPdEnabled = remoteConfigAdapter.getBoolean("is_voucher_pd_enabled")
    // Only has an effect together with isVoucherInPdEnabled, and only when the campaign
    // notification type is GENIUS_DEALS.
    private val isVoucherGeniusDealsInPdEnabled = remoteConfigAdapter.getBoolean("is_genius_deals_voucher_in_pd_enabled")
    private val isEcreditSingleLineDisplayedEnabled = remoteConfigAdapter.getBoolean("is_ecredit_single_line_displayed")
    private val isDfpTrackingEnabled = remoteConfigAdapter.getBoolean("is_google_dfp_tracking_enabled")
    private val isCompareButtonOnFashionEnabled = remoteConfigAdapter.getBoolean("is_compare_button_on_fashion_enabled")
    private val isProductTitleBrandEnabled = remoteConfigAdapter.getBoolean("is_product_title_brand_enabled")
    private val isCollapsedSpecificationsEnabled = remoteConfigAdapter.getBoolean("is_collapsed_specifications_enabled")
    private val isBuyBackFlipV2Enabled = remoteConfigAdapter.getBoolean("is_buyback_flip_v2_enabled")
    private val isVisualSearchEnabled = remoteConfigAdapter.getBoolean("is_visual_search_enabled")
    private val isVisualSearchPdEnabled = remoteConfigAdapter.getBoolean("is_visual_search_camera_pd_enabled")
    private val isPersonalizationVouchersEnabled = remoteConfigAdapter.getBoolean("is_new_personalization_vouchers_enabled")
    private val isStickyVoucherPDEnabled = remoteConfigAdapter.getBoolean("is_sticky_voucher_pd_enabled")

    // Parsed once and checked for two areas: ProductDetails opens the recommendation screen after
    // the add-to-cart animation ends, and OtherOffers opens it right after adding a cheapest or
    // fastest offer.
    private val atcRecAreas = remoteConfigAdapter.getString("add_to_cart_recommendations_widget_areas").mapToStringArray()
    private val atcRecAreaEnabled =  atcRecAreas.containsIgnoreCase(AddToCartRecommendationsArea.ProductDetails.area)
    private val atcOtherOffersEnabled =  atcRecAreas.containsIgnoreCase(AddToCartRecommendationsArea.OtherOffers.area)

    private val isDeliveryCutoffInPDEnabled = remoteConfigAdapter.getBoolean("is_delivery_cutoff_pd_enabled")
    private val isPdRatingAddReviewTextDisplayed = remoteConfigAdapter.getBoolean("is_pd_rating_add_review_text_displayed")
    private val isOtherOffersRedesignWithoutOpenEnabled = remoteConfigAdapter.getBoolean("is_other_offers_redesign_without_open_enabled")
    private val isTwoWalletInstallmentsPDEnabled = remoteConfigAdapter.getBoolean("is_two_wallet_installments_pd_enabled")
    private val isResealedOfferUnderPricePdEnabled = remoteConfigAdapter.getBoolean("is_resealed_under_price_pd_enabled")
    // The four genius modal settings are strings parsed with toLongOrNull in
    // displayGenius*IfAvailable. A value that does not parse, such as "abc", disables that modal.
    private val displayGeniusFamilyModalViewsCount = remoteConfigAdapter.getString("display_genius_family_modal_views")
    private val displayGeniusFamilyModalDays = remoteConfigAdapter.getString("display_genius_family_modal_days")
    private val displayGeniusOfferModalViewsCount = remoteConfigAdapter.getString("display_genius_offer_modal_views")
    private val displayGeniusOfferModalDays = remoteConfigAdapter.getString("display_genius_offer_modal_days")
    private val isEuroPriceDisplayed = remoteConfigAdapter.getBoolean("is_euro_price_displayed")
    private val isReviewsPdSimplified = remoteConfigAdapter.getBoolean("is_reviews_pd_simplified_enabled")
    // Capped in getStartData with minOf(..., 1000L): a remote value of 2500 waits 1000 ms, while
    // 600 stays 600.
    private val remoteDfpBannerTimeoutMs = remoteConfigAdapter.getLong("dfp_pd_banner_timeout_ms")
    // Starts empty and is replaced by updateDfpBannersHolder when the first banner arrives.
    private var dfpBannersHolder = DFPBannersHolder(isTrackingEnabled = isDfpTrackingEnabled)
    // Both traces stay non-null until stopped. The stop functions set them to null, so each trace
    // is stopped at most once.
    private var dfpTrace: PerformanceTrace? = ProductDetailsDfpLoadTrace()
    private var productDetailsTrace: PerformanceTrace? = ProductDetailsLoadedTrace()
    private var adultConsentManager = provideAdultConsentManagerImpl()
    // Snapshot of the consent, passed to the recommendation mapper and the gifts item. restart
    // re-reads it from the manager and refreshAdultConsentApprove sets it to true.
    private var hasUserAdultConsent = adultConsentManager.hasAdultConsent()
    private var kycNotificationDismissManager = provideKycNotificationDismissManager()

    // Registers the Rx tasks so that dispose() in onDestroy releases their subscriptions. Of the
    // Koin-injected tasks, only the two delivery estimation tasks are listed, which also forces
    // their injection here; the other injected tasks are not registered.
    init {
        addDisposables(
            getStartDataForProductTask,
            getStartDataForFamilyTask,
            getProductDetailsTask,
            getProductFamilyDetailsTask,
            isProductFavoriteTask,
            addRemoveProductsToFavoritesTask,
            addProductToCartTaskRX,
            getUserTaskRX,
            productActiveViewersTaskRX,
            downloadFileTask,
            getRecommendationsBySlotTask,
            saveInAppNotificationToHistoryTask,
            addProductToHistoryTask,
            voteAnswerTask,
            deleteAnswerVoteTask,
            getInappNotificationsTask,
            getAllFavoriteProductPnksTask,
            getSingleDfpBannerTask,
            dfpBannersHolder,
            getGeniusSavingsTask,
            getManufacturerModels,
            getProductReviewsTask,
            getGeniusProductUppCellTask,
            getDeliveryEstimationTask,
            getNewDeliveryEstimationTask
        )
        // Kotlin runs property initializers and init blocks in source order, so productModel and
        // every field declared after this block are not yet assigned when setPresenter is called.
        view.setPresenter(this)
    }

    // Ordered item keys that sortWith uses to arrange the displayed items. The list is lazy so its
    // first use already sees productModel, and updateItemsOrder refills it on each product load
    // because the fashion flag can change.
    private val itemsOrder by lazy { getProductDetailsItemsOrder(isFashionProduct()).toMutableList() }
    // Replaced on every product response; later reads always see the latest load.
    private var productModel: ProductDomainLayer = createProductModel(product)
    // Stays true until the merged start request delivers a product. If it is still true when that
    // request ends, onReceivedDataAndDfp shows the unavailable-product error instead of the
    // content.
    private var isProductDataDirty = true
    private var selectedEcreditInstallment = -1
    // Cache of favourite part number keys, refreshed by getFavoritesPnk. It sets the favourite
    // flags of grid recommendations and feeds the family dialog.
    private var favoritesPnk = mutableListOf<String>()
    // Collects location, favourite pickup point and recommended pickup point as the delivery chain
    // progresses; build() takes a snapshot whenever one is needed.
    private var deliveryInfoBuilder = DeliveryInfoModel.Builder()
    // Keys of recommendation slots whose request has started, so each slot is fetched only once
    // when it becomes visible.
    private val dirtyMockedRecItems = mutableSetOf<String>()
    // One placeholder per "recommendation" key of itemsOrder. As a LinkedHashMap it keeps that
    // order, which getRecommendations follows.
    private val mockedRecItems = mutableMapOf<String, MockItem>()
    // Loaded recommendations that replace their placeholder in getRecommendations, keyed by the
    // same sort id.
    private val realRecItems = mutableMapOf<String, Recommendations>()
    // Banners whose impression was already tracked; membership follows Banner equality.
    private val trackedBannerImpression = mutableSetOf<Banner>()
    private val recommendationsImageSizes = getImageSizesForRecommendations(screenWidth)
    private val listingRecImageSizes = getImageSizesForListing(screenWidth)
    // Header plus product models of the grid recommendation slot; createListingGridRec clears and
    // refills it, so only the latest grid result is kept.
    private val listingGridRecomm: MutableList<DisplayableProductDetailsItem> = mutableListOf()
    private val reviewImageSizes = getImageSizesForProductReviews(screenWidth)
    private val reviewPictureMapper: ReviewPictureEntityMapper = provideProductReviewPictureMapper(
            ProductImageUtil.getBestImageSize(
                ProductImageType.REVIEWS_LISTING,
                screenWidth
            ),
            ProductImageUtil.getBestImageSize(
                ProductImageType.REVIEWS_FULL,
                screenWidth
            )
        )
    // Paging state for review pictures, 24 per page; update advances it after each page is loaded.
    private var reviewPictureItem = ReviewPictureItem(pageSize = 24)
    private var areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
    // Latest voucher badges per offer id. Each successful badge request replaces the whole map, so
    // offers missing from the newest response lose their badges.
    private var voucherOfferBadges: MutableMap<Int, List<ProductBadge>> = mutableMapOf()
    // Offer ids whose voucher badges are requested: the cheapest resealed offer and the other
    // offers. It is only added to, and being a set keeps each id once.
    private var voucherCampaignOfferIds: MutableSet<Int> = mutableSetOf()
    // Copy of the last list built by createDisplayableData, kept even while the view is inactive.
    private var currentlyDisplayedData: MutableList<DisplayableProductDetailsItem> = mutableListOf()

    private val resealedWidgetItemConfig: ProductListingConfig =
        ProductListingConfig.create(
            RemoteConfigInjection.provideRemoteConfigAdapter(),
            screenWidth,
            ProductListingConfig.Destination.ResealedOfferWidget
        )

    // Last delivery estimate, or null after a failed request; read by the estimation item, the
    // delivery header and the genius trial request.
    private var deliveryEstimationItem: GetNewDeliveryEstimationResponse? = null
    // Set from the first non-dismissed notification; bannerNotificationItem is the first one that
    // has a banner, and both can point to the same notification.
    private var inAppNotificationItem: InAppNotificationItem? = null
    private var bannerNotificationItem: InAppNotificationItem? = null
    // Rebuilt on every estimate and after a trial response; set to null when the trial request
    // fails.
    private var geniusInfo: GeniusFastCheckoutInfo? = null
    private var geniusOrderValue: GeniusOrderValueDomain? = null
    // True only after bindStickyWallet has bound a sticky wallet; isShowHideStickyWalletEnabled
    // depends on it.
    private var isStickyWalletInfoBinded = false
    private var cmsCampaignId: String? = null
    private var campaignAndPromoUrl: String? = null
    private var voucherCampaign: GetVoucherCampaignResponse? = null
    private var freeDeliveryData: FreeDeliveryDataModel? = null
    // Collector of genius subscription status while a subscription is pending. It is cancelled on
    // onStop, onDestroy, each product load and before a new collector starts.
    private var geniusSubscriptionJob: Job? = null
    // The one pending location request. It is removed before a new one is registered, when it
    // fires, and in onDestroy.
    private var activeLocationCallback: LocationCallback? = null
    // Set by startEvaluate; acceptEvaluation and refuseEvaluation send its evaluationId.
    private var evaluationLink: EvaluationLink? = null
    // Built by getOldBundles. While it exists and the offer has a bundle, the
    // packagesAndPromotions recommendation slot is not fetched.
    private var oldBundleItem : ProductDetailsItemBundles? = null
    private var buyBackEvaluation: BuyBackEvaluation? = null
    internal var currentUser : User? = null
    private var productGallery: ProductDetailsItemGallery? = null
    private var productManufacturer: ProductDetailsItemManufacturer? = null
    private var emagPay: EmagPay? = null
    private var productWallet: ProductWallet? = null
    private var cheapestOffers: FastestCheapestOffersDomain? = null
    private var geniusTrialData : ProductDetailsGeniusTrialUpcell? = null
    private var recBundleModel: RecBundleModel? = null
    // Outcome of the last add-to-cart; checked before opening the recommendation screen.
    private var lastATCSuccess = false
    private var coinsVoucher : Voucher? = null
    private var personalizedBenefit: PersonalizedBenefit? = null
    private var stickyWalletTracking : String? = null
    // Set when the overlay is shown, so onReceivedDataAndDfp does not show it a second time after
    // getUser already did.
    private var isAdultConsentOverlayDisplayed: Boolean = false
    private var displayProgressVoucherHeaderData: Boolean = false
    private var isReviewPictureLoading = false

    // Needs both a built bundle item and a bundle on the displayed offer; getRecommendation then
    // hands the packagesAndPromotions slot to that bundle item.
    private val hasBundle : Boolean get() = oldBundleItem != null && productModel!!.displayOffer.hasBundle

    // Non-fashion products always allow compare; fashion products allow it only with the remote
    // flag.
    private val isCompareEnabledOnFashionProducts: Boolean get() = if(isFashionProduct()) isCompareButtonOnFashionEnabled else true
    // These fashion-only switches are always false for other products, so collapsed
    // specifications, title brand and size guide appear only on fashion pages whose flag is on.
    private val hasCollapsedSpecifications: Boolean get() = if(isFashionProduct()) isCollapsedSpecificationsEnabled else false
    private val hasProductTitleBrand: Boolean get() = if(isFashionProduct()) isProductTitleBrandEnabled else false
    private val isVisualSearchIconPdEnabled: Boolean get() = isVisualSearchEnabled && isVisualSearchPdEnabled
    private val hasSizeGuidePD: Boolean get() = if(isFashionProduct()) isSizeGuidePd else false
    private val isStickyVoucherPdEnabled: Boolean get() = isPersonalizationVouchersEnabled && isStickyVoucherPDEnabled


    // Every launch without an explicit dispatcher runs on the main thread, so coroutine results
    // can write presenter fields and call the view directly.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job!!

    // The load trace starts before any request so it measures the full load. getStartData runs
    // only after getUser completes, on success or error, so the DFP targeting sees the user's
    // genius state and labels. The other calls start right away in parallel.
    override fun start() {
        productDetailsTrace?.let { PerformanceMonitor.getInstance().startTrace(it) }
        incrementProductPageViewCountTask.execute()
        // The product request waits for the user because getParamsMapForBanner and the DFP params
        // read currentUser.
        getUser { getStartData() }

        initCompareView()
        addProdToHistory()
        initMockedItemsData()
        getGeniusSavings()
        processWalletInstallments()
        getManufacturerModels()

        if (isFashionProduct() && view.isActive) {
            view.setupFashionToolbar(isCompareEnabledOnFashionProducts , isVisualSearchIconPdEnabled)
        }
    }

    // Runs only when the widget flag is on and the product has several offers. On success it
    // attaches voucher badges to each other offer before storing the widget and rebuilding; on
    // failure, or when disabled, it still fetches badges for the ids already collected and removes
    // the widget.
    private fun getFastestCheapestOffers() {
        // normalize turns the nullable result into false, so a product without multipleOffers
        // skips the widget.
        val areFastestAndCheapestWidgetConditionsMet = isOtherOfferWidgetEnabled && productModel?.product?.multipleOffers?.isNotEmpty().normalize()

        if (areFastestAndCheapestWidgetConditionsMet) {
            val queryParams = mutableMapOf<String, Any>()
            val deliveryInfoModel = deliveryInfoBuilder.build()
            queryParams.putIfNotNull("locality", deliveryInfoModel.location?.locality?.id)
            // The nearest recommended pickup point wins over the favourite one when both exist.
            val deliveryPoint = deliveryInfoModel.recPickupPoint ?: deliveryInfoModel.favPickupPoint
            queryParams.putIfNotNull("delivery_point", deliveryPoint?.id)

            launch {
                // productModel is read when the coroutine runs; if a new product loaded in
                // between, the request uses the new product's key.
                val response = productRepo.getFastestAndCheapestOffers(productModel!!.product.partNumberKey, queryParams)
                // Success needs both the succeeded check and the Success type; any other result
                // goes to the failure branch.
                if (response.succeeded && response is ApiResult.Success) {
                    val data = response.data
                    val cheapestOffers = FastestCheapestOffersDomain.create(
                        data = data.data,
                        originalProduct = productModel!!.product,
                        productListingConfig = productConfigOtherOffers,
                        isOtherOffersRedesignWithoutOpenEnabled = isOtherOffersRedesignWithoutOpenEnabled
                    )
                    // Ids are added before the badge request, so one request covers these offers
                    // and any cheapest resealed offer saved earlier.
                    cheapestOffers?.otherOffers?.let { otherOfferDisplayDataList ->
                        voucherCampaignOfferIds.addAll(otherOfferDisplayDataList.map { it.original.offerId })
                    }
                    // The widget is stored only inside this callback, after badges are attached,
                    // so it is first displayed already carrying them.
                    getVoucherCampaignForProductsIds(
                        offerIds = voucherCampaignOfferIds.toList(),
                        fn = { voucherCampaignBadges ->
                            cheapestOffers?.otherOffers?.forEach { disdata ->
                                voucherCampaignBadges?.get(disdata.original.offerId)?.let { voucherCampaignBadges ->
                                    disdata.core.apply {
                                        // Only offers that received badges are changed; the rest
                                        // keep their previous badges.
                                        this.voucherCampaignBadges = voucherCampaignBadges
                                    }
                                }
                            }
                            this@PresenterProductDetails.cheapestOffers = cheapestOffers
                            createDisplayableData()

                        })

                } else {
                    // Badges are still fetched here for resealed offers that may be shown, even
                    // though the widget is gone.
                    getVoucherCampaignForProductsIds(
                        offerIds = voucherCampaignOfferIds.toList(),
                        fn = {
                            createDisplayableData()
                        }
                    )
                    // deleteOtherOfferWidgetItem rebuilds the list at once; the voucher callback
                    // above rebuilds it again when badges arrive.
                    deleteOtherOfferWidgetItem()
                }
            }
        } else {
            getVoucherCampaignForProductsIds(
                offerIds = voucherCampaignOfferIds.toList(),
                fn = {
                    createDisplayableData()
                }
            )
            deleteOtherOfferWidgetItem()
        }
    }

    // Returns through fn rather than a value, because the request runs in a coroutine. fn receives
    // null when there are no ids, when the request fails, or when the response is not a Success;
    // in those cases voucherOfferBadges is left as it was.
    private fun getVoucherCampaignForProductsIds(
        offerIds: List<Int>,
        type: String = "voucher",
        fn: ((Map<Int, List<ProductBadge>>?) -> Unit)?,
    ) {
        // With no ids, fn runs synchronously and no request is made.
        if (offerIds.isEmpty()) {
            fn?.invoke(null)
            return
        }
        launch {
            val result = getVoucherCampaignListingTask.execute(
                VouchersDataSource.VoucherCampaignPageSource.ProductListing,
                offerIds,
                originalHeaderReferer
            )
            if (result is ApiResult.Success && result.succeeded) {
                val offerBadges = mutableMapOf<Int, List<ProductBadge>>()
                // For each offer, only badges of the requested type with a non-empty label are
                // kept. For example, an offer with one labelled voucher badge, one voucher badge
                // with no label and one badge of another type yields a one-badge list.
                result.data.data?.offers?.forEach { offer ->
                    val offerBadgesList = offer.unifiedBadges?.filter {
                        it.type == type && !it.label.isNullOrEmpty()
                    }?.map {
                        // Every badge gets both buttons; the starting state is APPLIED_IN_CART
                        // only when isSaved is true, and a null isSaved counts as not saved.
                        ProductBadge.fromUnifiedBadge(
                            it,
                            deeplink = offer.link?.deeplink,
                            voucherCode = offer.voucherCode,
                            offerId = offer.id.toString(),
                            expiration = offer.expiration,
                            buttonsList = mutableListOf(
                                VoucherButtonData.createFromState(
                                    VoucherButtonState.APPLIED_IN_CART,
                                    offer.savedText
                                ),
                                VoucherButtonData.createFromState(
                                    VoucherButtonState.SAVE_VOUCHER,
                                    offer.link?.name
                                )
                            ),
                            buttonState = if (offer.isSaved == true) VoucherButtonState.APPLIED_IN_CART else VoucherButtonState.SAVE_VOUCHER
                        )
                    }
                    // Offers without unified badges get no entry
                    offerBadgesList?.let { offerBadges[offer.id] = it }
                }
                // Replaced rather than merged; see the note on the voucherOfferBadges field.
                voucherOfferBadges.clear()
                voucherOfferBadges.putAll(offerBadges)
                fn?.invoke(offerBadges)
            } else {
                fn?.invoke(null)
            }
        }
    }

    // Removes the widget from the view at once and then rebuilds; cheapestOffers is null by then,
    // so the rebuilt list leaves it out as well.
    private fun deleteOtherOfferWidgetItem() {
        if (view.isActive) {
            view.removeItemOfType(FastestCheapestOffersDomain::class.java)
        }
        cheapestOffers = null
        createDisplayableData()
    }

    /**
     * Method called for getting the manufacturer models related to product's PNK
     * */
    fun getManufacturerModels() {
        // No request is made for a product without a part number key.
        val productPnk = productModel.product?.partNumberKey
        if (productPnk == null) {
            return
        }
        getManufacturerModels.execute(
            KtDisposableSingleObserver({
                val manufacturerModel = it.data?.data
                // newModel takes precedence over predecessors. When the response has neither,
                // nothing is shown.
                when {
                    manufacturerModel == null -> {}
                    manufacturerModel.newModel != null -> setProductManufacturerItem(
                        manufacturerModel.newModel,
                        ProductManufacturerType.NewModel
                    )
                    manufacturerModel.predecessors != null -> {
                        setProductManufacturerItem(
                            manufacturerModel.predecessors,
                            ProductManufacturerType.Predecessor
                        )
                    }
                }
            }),
            GetManufacturerModelsTask.Params(productPnk)
        )
    }

    private fun setProductManufacturerItem(
        item: ProductManufacturerEntity,
        manufacturerType: ProductManufacturerType
    ) {
        // screenWidth is passed so the item can size itself; the item is kept in a field, so later
        // rebuilds include it.
        productManufacturer =
            ProductDetailsItemManufacturer.create(item, manufacturerType, screenWidth)
        createDisplayableData()
    }

    // Only an empty holder is replaced, so only the first banner is kept. The old holder is
    // disposed, and the new one is registered so that onDestroy disposes it.
    private fun updateDfpBannersHolder(banners: List<DfpBanner>) {
        if (dfpBannersHolder.isEmpty) {
            // We only do this if banner holder is not properly initialized.
            dfpBannersHolder.dispose()
            dfpBannersHolder = DFPBannersHolder(banners, isDfpTrackingEnabled)
            addDisposables(dfpBannersHolder)
        }
    }

    // Missing ids become empty strings: an id of 0, a brand id of -1, a category id of 0 and a
    // null sub-department, department or vendor id. Every key with an empty value is reported in
    // one tracking call, for example "doc_id, vendor_id" for a product with id 0 and no vendor.
    // The returned map still holds those empty values.
    private fun getParamsMapForBanner(): Map<String, String> {
        val product = productModel.product
        val paramsMap = mapOf(
            "pnk" to product.partNumberKey,
            "genius_members" to currentUser?.isGeniusMember().toApiString(),
            "app_theme" to DarkThemeUtil.dfpAppTheme,
            "doc_id" to product.id.takeIf { it != 0 }?.toString().orEmpty(),
            "brand_id" to product.brand?.id.takeIf { it != -1 }?.toString().orEmpty(),
            "cat_id" to product.category?.id.takeIf { it != 0 }?.toString().orEmpty(),
            "sub_id" to product.category?.subDepartment?.id?.toString().orEmpty(),
            "dep_id" to product.category?.department?.id.takeIf { it != null }?.toString().orEmpty(),
            "vendor_id" to product.offer?.vendor?.id.takeIf { it != null }?.toString().orEmpty()
        )

        val missingParams: Set<String> =
            paramsMap.filterValues { it.isEmpty() }.map { it.key }.toSet()

        if (missingParams.isNotEmpty()) {
            TrackingManager.trackProductBannerMissingParams(
                originalHeaderReferer,
                missingParams.joinToString(", ")
            )
        }

        return paramsMap
    }

    // Errors are ignored; a missing part number key is sent as an empty string.
    private fun addProdToHistory() {
        addProductToHistoryTask.execute(
            KtDisposableCompletableObserver(onError = {}),
            AddProductToHistoryTask.Params((productModel.product.partNumberKey ?: ""))
        )
    }

    // Refreshes consent and the user, then reloads the product while keeping the chosen services,
    // gift package and both buyback choices. isRefreshed stays false, so recommendation slots are
    // reset and fetched again when visible.
    override fun restart() {
        refreshAdultConsentOnRestart()
        getUser()
        getProductData(
            serviceItemsGroups = productModel.services,
            selectedGiftPackageConfig = productModel.selectedGiftPackageConfig,
            buybackEnrollment = productModel.isBuyBackEnrollmentChecked,
            resealedBuybackChecked = productModel.isResealedBuybackChecked
        )

        getEmagPayInfo()
        // Loaded recommendations are refreshed only when some exist and the favourite set changed;
        // each listing item's favourite flag is recomputed and the whole recommendation is pushed
        // to the view.
        getFavoritesPnk { favoritesPnks, hasRemovedSellableItems ->
            val recsToUpdate =
                if (realRecItems.isEmpty() || !hasRemovedSellableItems) null else realRecItems
            recsToUpdate?.forEach {
                it.value.processedListingItems.forEach {
                    if (it is ProductListingModel) {
                        it.core.isFavorite = favoritesPnks.contains(it.original.partNumberKey).normalize()
                    }
                }
                view.updateItemOfSameType(it.value)
            }
        }
        initCompareView()
    }

    // Only the subscription polling stops here; Rx tasks and other coroutines keep running until
    // onDestroy.
    override fun onStop() {
        geniusSubscriptionJob?.cancel()
    }

    override fun getProductModel(): ProductDomainLayer {
        return productModel
    }

    // Returns an empty string when the screen was opened without a referer.
    override fun getOriginalHeaderReferer(): String {
        return originalHeaderReferer.orEmpty()
    }

    override fun getOriginalQueryTrackingParams(): ProductTrackingQueryParams? {
        return originalTrackingParams
    }

    // Ids are converted with toString; a null category or brand id gives the text "null".
    override fun getVideoTrackingData(videoLocation: VideoLocation): VideoTrackingData {
        val product = productModel.product
        return VideoTrackingData(
            product.id.toString(),
            product.category?.id.toString(),
            product.brand?.id.toString(),
            videoLocation
        )
    }

    override fun getTrackingData(): TrackingData? {
        return trackingData
    }

    override fun onClickFavorite(
        isAdded: Boolean,
        updateItemsATFItems: Boolean,
        sourceArea: RefererProd.SourceArea?
    ) {
        actionAddRemoveFavorites(isAdded, updateItemsATFItems, sourceArea)
    }

    // Does nothing when the favourite state already matches. A family product with unselected
    // characteristics opens the family dialog in the Favorite flow instead. After success, adding
    // may also open the notification permission dialog; the new state is then stored, pushed to
    // the view and tracked.
    private fun actionAddRemoveFavorites(isAdded: Boolean, updateFavsView: Boolean, sourceArea: RefererProd.SourceArea?) {
        // Guards against repeated clicks that would send the same request twice.
        if (productModel.isFavourite == isAdded) {
            return
        }
        // Favourites need a concrete product variant, so the user picks one in the dialog first.
        if (containsUnselectedFamilyCharacteristics(productModel.product)) {
            displayProductFamilyPopUp()
            return
        }
        val referer = RefererProd.Builder()
                .product(productModel.product)
                .paramsToKeep(originalHeaderReferer)
                .sourceArea(sourceArea)
                .build()

        // Only success is handled; a failed request leaves the state unchanged.
        addRemoveProductsToFavoritesTask.execute(
                KtDisposableCompletableObserver({
                    if (isAdded) {
                        checkForNotificationDialog()
                    }
                    updateProductFavouriteState(isAdded, true, updateFavsView)
                }),
                AddRemoveProductsToFavoritesTask.Params(
                        isAdded,
                        null,
                        listOf(productModel.product),
                        referer.link))
    }

    // Fire-and-forget: neither the result nor an error changes any state on this screen.
    override fun addRecommendationToFavorite(isChecked: Boolean, product: Product, headerReferer: String) {
        addRemoveProductsToFavoritesTask.execute(
                KtDisposableCompletableObserver(),
                AddRemoveProductsToFavoritesTask.Params(
                        isChecked,
                        null,
                        listOf(product),
                        headerReferer))
    }

    // Each placeholder is requested at most once when it becomes visible. The known prefixes are
    // stripped in turn to find the slot position: "recommendation_grid_3" leaves "3", while
    // "recommendation_2" leaves "2" after the last pass.
    override fun onMockedRecommendationItemVisible(sortId: String) {
        fun removeSortId(str: String, sortId: String) = str.replace("${sortId}_", "", ignoreCase = true)

        // The local removeSortId takes its own sortId parameter, so each call strips the prefix it
        // is given, not the slot key.
        if (!dirtyMockedRecItems.contains(sortId)) {
            try {
                // strip the known slot prefixes to get the recommendation position
                val recNo = removeSortId(
                        removeSortId(
                                removeSortId(
                                        removeSortId(sortId, "recommendation_packagesAndPromotions"),
                                        "recommendation_grid"),
                                "recommendation_compare"),
                        "recommendation")
                // A key that still is not numeric after stripping throws NumberFormatException. It
                // is caught below, and the slot is not marked, so it is tried again when next
                // visible.
                getRecommendation(sortId, recNo.toInt())
                // Marked only after the request starts, so a slot whose key fails to parse is
                // never marked.
                dirtyMockedRecItems.add(sortId)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // The response map is keyed by slot position, and the mapper receives the position minus one
    // as the index (slot 3 gives 2). Grid and packages slots drop their placeholder and become a
    // grid or bundle item; other slots are stored and pushed to the view by id. A missing result
    // or an error removes the slot.
    private fun getRecommendation(sortId: String, recNo: Int) {
        // Clears the slot from all three maps and the view; with its placeholder gone, it is not
        // requested again until invalidateRecData recreates it.
        fun removeThisRecItem(sortIdx: String) {
            mockedRecItems.remove(sortIdx)
            realRecItems.remove(sortIdx)
            dirtyMockedRecItems.remove(sortIdx)
            if (view.isActive)
                view.removeItemWithId(sortIdx)
        }

        // When an old-style bundle exists, that bundle takes the packagesAndPromotions slot and no
        // recommendation request is made.
        if (sortId.contains("recommendation_packagesAndPromotions") && hasBundle) {
            removeThisRecItem(sortId)
            updateOldBundles(sortId)
            return
        }
        getRecommendationsBySlotTask.execute(
                KtDisposableSingleObserver({ response ->
                    val recommendations = response.data?.data?.get(recNo)?.let { resp ->
                        recommendationsMapper.fromEntity(
                                resp,
                                recNo.dec(),
                                sortId = sortId,
                                favoritesPnk = response.data?.favProductPnks,
                                shouldDisplayAddToCartOnArea = isAddToCartRecEnabled,
                                hasUserAdultConsent = hasUserAdultConsent,
                                recArea = AddToCartRecommendationsArea.ProductDetails
                        )
                    }
                    if (recommendations != null) {
                        when {
                            sortId.contains("recommendation_grid") -> {
                                removeThisRecItem(sortId)
                                createListingGridRec(recommendations, sortId)
                            }
                            sortId.contains("recommendation_packagesAndPromotions") -> {
                                removeThisRecItem(sortId)
                                createBundleRec(recommendations, sortId)
                            }
                            else -> {
                                // Stored so that later rebuilds use the loaded data instead of the
                                // placeholder.
                                realRecItems[sortId] = recommendations
                                if (view.isActive) {
                                    view.updateItemWithId(
                                            recommendations,
                                            sortId
                                    )
                                }
                            }
                        }
                    } else removeThisRecItem(sortId)
                }, {
                    // A failed request removes the slot for good; it is not retried unless the
                    // placeholders are rebuilt.
                    removeThisRecItem(sortId)
                }
                ),
                GetRecommendationsBySlotTask.Params(
                        productId = productModel.product.id.toString(),
                        pageType = productModel.pageType,
                        viewType = productModel.viewType,
                        slotInfoMap = mapOf("positions[0]" to recNo.toString()),
                        imageSizesString = recommendationsImageSizes
                )
        )
    }

    // Builds a header followed by one listing model per recommended product, with favourite flags
    // from the cached pnks. The list is cleared first, so only the latest grid result is shown.
    private fun createListingGridRec(
            item: Recommendations,
            sortId: String) {
        listingGridRecomm.clear()
        listingGridRecomm.add(
                CartRecommendationHeader(item, sortId)
        )
        listingGridRecomm.addAll(
                item.recProducts.map { p ->
                    ProductListingModel.create(
                            p.product,
                            config = productListingConfig,
                            recInfo = p,
                            recommendation = item,
                            isFavorite = favoritesPnk.contains(p.product.partNumberKey ?: ""),
                            sortId = sortId
                    )
                }
        )
        createDisplayableData()
    }

    // Stored in a field so later rebuilds keep the bundle recommendation.
    private fun createBundleRec(
            item: Recommendations,
            sortId: String) {
        recBundleModel = RecBundleModel.create(
                entity = item,
                sortId = sortId,
                screenWidth = screenWidth
        )
        createDisplayableData()
    }

    // Gives the old bundle item the slot's sort id, then rebuilds so the item is placed with it.
    private fun updateOldBundles(sortId: String) {
        oldBundleItem = oldBundleItem?.copy(recommendationSortId = sortId)
        createDisplayableData()
    }

    //SHARE
    override fun onClickShare() {
        // The share URL is the product referer link with UTM params. When dynamic sharing is on,
        // Firebase builds a short link asynchronously, and a failed build falls back to the long
        // URL.
        val referer = RefererProd.Builder()
                .product(productModel.product)
                .build()

        val baseUrl = getUrlWithUTMParams(referer.link)
        if (isDynamicShareEnabled) {
            dynamicLinkShareBuilder.setLink(Uri.parse(baseUrl))
                    .buildShortDynamicLink()
                    .addOnCompleteListener {
                        if (it.isSuccessful) {
                            showShareDialog(it.result?.shortLink.toString())
                        } else {
                            showShareDialog(baseUrl)
                        }
                    }
        } else {
            showShareDialog(baseUrl)
        }
    }

    // On any completed request, the cart-level data (genius order value, free delivery, voucher
    // header flag, campaign id) is stored and onSuccessCallback runs, even if the response reports
    // failure or the view is inactive. Only a successful response with an active view stores the
    // cart line id, tracks the add and may open the other-offers recommendation screen.
    private fun addToCart(
            params: AddProductToCartTaskRX.Params,
            trackableProduct: TrackableProduct? = null,
            sourceArea: RefererProd.SourceArea? = null,
            recommendationTracker: RecommendationsTracker? = null,
            shouldShowSuccessCartMessage: Boolean = false,
            onSuccessCallback: (() -> Unit)? = null) {

        // The user id comes from currentUser at call time, so it is missing when the user has not
        // loaded yet.
        val trackingData = TrackingData.Builder()
                .trackableProduct(trackableProduct)
                .sourceArea(sourceArea)
                .recommendationsTracker(recommendationTracker)
                .userId(currentUser?.id?.toString())
                .build()

        // The observer is created per call; the task is registered as a disposable, so onDestroy
        // releases pending calls.
        addProductToCartTaskRX.execute(KtDisposableSingleObserver({
            // Set before onSuccessCallback runs, so callbacks such as the family Cart flow can
            // check it.
            lastATCSuccess = it.data.isRequestSuccessful()

            // geniusOrderValue
            geniusOrderValue = GeniusOrderValueDomain.create(it.data?.data?.geniusOrderValue, isEuroPriceDisplayed)
            //freeDeliveryData
            freeDeliveryData = FreeDeliveryDataModel.create(it.data?.data?.freeDeliveryInfoEntity)
            displayProgressVoucherHeaderData = it.data?.data?.shouldDisplayProgressVoucherHeader().normalize()
            cmsCampaignId = it.data?.data?.cmsCampaignId
            // Runs before the view updates below.
            onSuccessCallback?.invoke()

            if (view.isActive) {
                if (it.data.isRequestSuccessful()) {
                    productModel.cartLineId = it.data.data?.lineId
                    view.trackAddProductToCart(trackingData)
                    showAtcRecOtherOffers(sourceArea)
                }
                if (shouldShowSuccessCartMessage) {
                    view.showToast(messageId = R.string.product_add_success)
                }
            }
        }, {
            // Cleared on error so onAddToCartAnimationEnd does not open the recommendation screen.
            lastATCSuccess = false
            if (view.isActive)
                view.showToast(messageId = R.string.product_add_error)
        }
        ), params)
    }

    // Opens only when the add came from the cheapest or fastest offer and the OtherOffers area is
    // enabled.
    private fun showAtcRecOtherOffers(sourceArea: RefererProd.SourceArea?) {
        if ((RefererProd.SourceArea.CHEAPEST_OFFER == sourceArea || RefererProd.SourceArea.FASTEST_OFFER == sourceArea) && atcOtherOffersEnabled) {
            view.showATCRecScreen(
                    productModel, geniusOrderValue, freeDeliveryData,
                    voucherCampaign?.labelSefName,
                    displayProgressVoucherHeaderData, cmsCampaignId
            )
        }
    }

    // Returns whether an add-to-cart request was actually started.
    override fun onClickAddToCart(): Boolean {
        return actionAddToCart()
    }

    // Checks run in a fixed order and the first match wins: unfair price opens other offers,
    // showroom-only opens a reservation, installation service opens that flow, a non-orderable
    // offer shows its availability text, unselected family characteristics open the family dialog,
    // and a genius exclusive offer without an active subscription opens its dialog. Only if none
    // apply is the request sent and true returned.
    private fun actionAddToCart(shouldShowSuccessCartMessage: Boolean = false, onSuccessCallback: () -> Unit = {}): Boolean {
        // Each blocked path returns false, so the caller can tell the add was replaced by another
        // flow.
        if (unfairPriceEnabledStatus) {
            view.takeIf { it.isActive() }?.showOtherOffersActivity(productModel.product, productModel.displayOffer, isUnfairPrice = true)
            return false
        }
        // Showroom-only offers are reserved, not added to the cart.
        if (getShowroomReservationStatus()) {
            view.takeIf { it.isActive() }?.startShowroomReservationFlow(productModel.product, productModel.displayOffer)
            return false
        }
        // True only with the services localities flag on; see getInstallationServiceStatus.
        if (getInstallationServiceStatus()) {
            val refererProd = RefererProd.Builder()
                .product(productModel.product)
                .paramsToKeep(originalHeaderReferer)
                .sourceArea(null)
                .build()
            view.takeIf { it.isActive() }?.openInstallationService(productModel.product, productModel.displayOffer, refererProd)
            return false
        }
        // The toast appears only when the offer has availability text.
        if (!productModel.mayBeOrdered) {
            view.takeIf { it.isActive() }?.let { activeView ->
                productModel.displayOffer.availability?.text?.let { activeView.showToast(it) }
            }
            return false
        }
        // Returns false even when no first unselected characteristic is found and no dialog is
        // shown.
        if (containsUnselectedFamilyCharacteristics(productModel.product)) {
            if (productModel.product.getFirstUnselectedFamilyCharacteristics() != null) {
                displayProductFamilyPopUp(ProductFamilyFlow.Cart)
            }
            return false
        }

        // Genius exclusive offers can only be added by users with an active subscription
        val offerFlags: OfferFlags? = productModel.displayOffer.flags
        // A missing user, a missing subscription and an inactive subscription all count as not
        // subscribed. If createFrom returns null, no dialog is shown but the add is still blocked.
        if (offerFlags?.isGeniusExclusive.normalize() && (currentUser?.subscription == null || !currentUser?.subscription!!.isActive)) {
            val data = GeniusExclusiveDialog.UIModel.createFrom(currentUser, productModel.displayOffer.geniusExclusive)

            data?.let {
                view.takeIf { it.isActive() }?.showGeniusExclusiveDialog(it)
            }

            return false
        }

        // sourceArea is null for the main button.
        val refererProd = RefererProd.Builder()
            .product(productModel.product)
            .paramsToKeep(originalHeaderReferer)
            .sourceArea(null)
            .build()

        // Takes the selected item id of each service group and drops groups without a selection:
        // selections 12, none and 40 give [12, 40].
        val serviceIds: IntArray? = productModel.services?.map { it.selectedItem?.id }?.filterNotNull()?.toIntArray()

        // The ref names the product page and the displayed offer, and carries the selected
        // services and the offer's ref type.
        val addToCartRef = createAddToCartRef(
            page = "product",
            pageId = productModel.displayOffer.id.toString(),
            serviceIds = serviceIds?.toList(),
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
            params = parameters,
            trackableProduct = TrackableProduct.fromProduct(productModel.product),
            shouldShowSuccessCartMessage = shouldShowSuccessCartMessage,
            onSuccessCallback = onSuccessCallback
        )
        // True means the request was started, not that it succeeded.
        return true
    }

    override fun onClickVendor(vendor: Vendor) {
        view.takeIf { it.isActive() }?.showWebView(vendor.url?.formattedUrl, false)
    }

    // Logged-in users go straight to the review form; others are sent to login with the same
    // starting flow.
    override fun onClickAddReview(addReviewStartingFlow: AddReviewStartingFlow?) {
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

    // An option that blocks add-to-cart in the Cart flow is not selected: a user object that is
    // present opens the option's genius exclusive URL, if any, and a missing user opens login.
    // Otherwise the product resource is switched and the product reloaded for the chosen part
    // number, and the family option continues its flow after the load.
    override fun onClickFamilyCharacteristic(
        characteristicProduct: CharacteristicProduct,
        productFamilyOptionsItem: ProductFamilyOptionsItem?
    ) {
        // An explicit false is needed; a null option or a null allowATCAction falls through to the
        // reload.
        if (productFamilyOptionsItem?.allowATCAction == false && productFamilyOptionsItem.flow.isCart()) {
            if (currentUser != null) {
                productFamilyOptionsItem.geniusExclusiveButtonUrl?.let {
                    view.takeIf { it.isActive() }?.openDeeplinkUrl(it)
                }
            } else {
                view.takeIf { it.isActive() }?.openLoginScreen()
            }
            return
        }

        // Set before the reload so getProductData picks the family or the product task for the new
        // resource.
        productModel.productResource = characteristicProduct.resource

        // Buyback enrollment is carried over, while services and gift selection restart from the
        // response.
        getProductData(
            characteristicProduct.part_number ?: "",
            buybackEnrollment = productModel.isBuyBackEnrollmentChecked,
            familyOptions = productFamilyOptionsItem
        )
    }

    // Resets the whole compare list, then refreshes the view's compare state and the buttons item.
    override fun clearCompare() {
        CompareProductList.resetData()
        view.takeIf { it.isActive() }?.syncCompareState()
        updateCompareButton()
    }

    // deletePos returns -1 when the product was not in the list; tracking and view sync happen
    // only after a real removal, while the buttons item is always refreshed.
    override fun deleteProductCompare(product: Product) {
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

    // Tracking ids are converted with toString, so a missing category, brand or family id is sent
    // as the text "null".
    private fun trackCompareAction(product: Product, compareAction: CompareProductAction) {
        val refererProd = RefererProd.Builder()
            .product(product)
            .paramsToKeep(originalHeaderReferer)
            .build()
        TrackingManager.trackLoggerRequest(createCompareActionsTrackingParams(compareAction,
            category = product.category?.id.toString(), 
            brand = product.brand?.id.toString(),
            actionId = product.getOfferId().toString(),  
            family = product.family?.id.toString(),
            product = product.id.toString()), 
            mapOf("Referer" to refererProd.link)
        )
    }

    // The listener reports one of four outcomes. A product already in the list is removed, so the
    // button toggles. A different category asks the user to clear the list. A successful add shows
    // the compare bar. A full list shows the limit message.
    override fun onAddCurrentProductToCompare() {
        CompareProductList.addProd(productModel.product, object : CompareProductList.AddProdListener {
            // Removing here makes a second press undo the first.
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

            // The existing list is kept until the user confirms clearing in the dialog.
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

                    trackCompareAction(productModel.product, CompareProductAction.Add)
                }
            }

            override fun maxItem() {
                view.takeIf { it.isActive() }?.apply {
                    showMaxCompareItems()
                }
            }
        })

        // Called for every outcome.
        view.syncCompareState()
    }

    private fun updateCompareButton() {
        view.takeIf { it.isActive() }?.updateItemOfSameType(ProductDetailsItemButtons.create(productModel))
    }

    override fun onClickCompare() {
        onAddCurrentProductToCompare()
    }

    // Adds the selected promo pack of the current product, with a referer tagged as the BUNDLE
    // source area.
    override fun onClickMetroBundle(bundlePromoPack: String, position: Int) {
        val refererProd = RefererProd.Builder()
            .product(productModel.product)
            .sourceArea(RefererProd.SourceArea.BUNDLE)
            .paramsToKeep(originalHeaderReferer)
            .build()

        // Changes the shared trackingData, so later readers of getTrackingData see the bundle
        // referer.
        trackingData?.apply {
            stringReferer = refererProd.link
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

    // Routes the recommended product like the main button: unfair price opens other offers,
    // showroom-only opens a reservation, installation service opens that flow when the localities
    // flag is on, and only the remaining products are added. The source area is ACCESSORIES_WIDGET
    // or RECOMMENDATIONS, and the success toast is shown.
    override fun addRecommendationToCart(recProduct: ProductRecommendationItem) {
        val offer = recProduct.product.offer

        val sourceArea = if(recProduct.isAccessoriesRecommendation) {
            RefererProd.SourceArea.ACCESSORIES_WIDGET
        } else {
            RefererProd.SourceArea.RECOMMENDATIONS
        }

        // The ad id and offer id enter the referer only for ad recommendations; takeIf yields null
        // otherwise.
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

        // Branch order matters: an unfair-price product goes to other offers even when it is also
        // showroom-only.
        when {
            recProduct.hasUnfairPrice -> {
                view.takeIf { it.isActive() }?.showOtherOffersActivity(recProduct.product, offer, refererProd, true)
            }
            recProduct.product.hasOnlyInShowroomFlag() -> {
                view.takeIf { it.isActive() }?.startShowroomReservationFlow(recProduct.product)
            }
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

    // Offers that may not be ordered are ignored without feedback. With installation checking
    // requested and the localities flag on, the installation flow opens for the associated service
    // product, or the current product when none is found; otherwise the offer is added.
    override fun addOfferToCart(
        offer: Offer,
        sourceArea: RefererProd.SourceArea,
        shouldShowSuccessToast: Boolean,
        shouldCheckInstallationServices: Boolean,
        isBuybackChecked: Boolean
    ) {
        // normalize makes a missing flag count as not orderable.
        if (offer.flags?.mayBeOrdered.normalize()) {
            val refererProd = RefererProd.Builder()
                .product(productModel.product)
                .sourceArea(sourceArea)
                .paramsToKeep(originalHeaderReferer)
                .build()

            // All three conditions are required; otherwise the offer goes straight to the cart.
            if (shouldCheckInstallationServices && offer.hasInstallationService
                && isServiceLocalitiesEnabled
            ) {
                // Falls back to the page product when the offer has no associated service.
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
                // sourceSefName ties the added offer to the page product's name, and the resealed
                // flag comes from the offer itself.
                val trackableProduct = TrackableProduct.fromOffer(
                    offer,
                    sourceSefName = productModel.product.name,
                    isResealed = offer.isOfferResealed()
                )

                addToCart(
                    params = AddProductToCartTaskRX.Params(
                        trackableProduct = trackableProduct,
                        isBuyBackEnrollmentChecked = isBuybackChecked,
                        isResealedReasonAvailable = offer.resealedRequestValue(),
                        recommendedPromoReferer = refererProd,
                        labelSefUrl = voucherCampaign?.labelSefName
                    ),
                    trackableProduct = trackableProduct,
                    sourceArea = sourceArea,
                    shouldShowSuccessCartMessage = shouldShowSuccessToast
                )
            }
        }
    }

    // Checks unfair price, then showroom-only, then genius exclusivity, and passes the rest to
    // addOfferToCart. The referer built first is only used for the other-offers screen.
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
            && (currentUser?.subscription?.isActive != true)

        // An unfair-price offer never reaches the cart from here.
        if (offer.hasUnfairPrice()) {
            if (view.isActive()) {
                view.showOtherOffersActivity(
                    product = productModel.product,
                    offer = offer,
                    refererProd = refererProd,
                    isUnfairPrice = true
                )
            }
        } else if (offer.hasOnlyInShowroomFlag()) {
            if (view.isActive()) {
                view.startShowroomReservationFlow(productModel.product, offer)
            }
        } else {
            if (isGeniusExclusive) {
                val geniusExclusiveModel = GeniusExclusiveDialog.UIModel
                    .createFrom(currentUser, offer.geniusExclusive)

                geniusExclusiveModel?.let { dialogModel ->
                    if (view.isActive()) {
                        view.showGeniusExclusiveDialog(dialogModel)
                    }
                }

            } else {
                // Always passes false for the success toast, whatever shouldShowSuccessToast says.
                addOfferToCart(offer, sourceArea, false, shouldCheckInstallationServices, isBuybackChecked)
            }
        }
    }

    // Only products whose own offer may be ordered are added. The add-to-cart ref uses the given
    // product's offer id and queryRefType, while the referer still names the page product.
    override fun addProductToCart(
        product: Product,
        packageConfig: String?,
        sourceArea: RefererProd.SourceArea,
        queryRefType: Int,
        shouldShowSuccessToast: Boolean
    ) {
        // normalize makes a product without an offer or flags count as not orderable.
        if (product.offer?.flags?.mayBeOrdered.normalize()) {
            val refererProd = RefererProd.Builder()
                .product(productModel.product)
                .sourceArea(sourceArea)
                .paramsToKeep(originalHeaderReferer)
                .build()

            // No services are sent for products added this way.
            val refCode = createAddToCartRef(
                "product",
                product.offer.id.toString(),
                null,
                queryRefType
            )

            addToCart(
                params = AddProductToCartTaskRX.Params(
                    trackableProduct = TrackableProduct.fromProduct(product),
                    promoPack = packageConfig,
                    isResealedReasonAvailable = product.offer.resealedRequestValue(),
                    addToCartRef = refCode,
                    recommendedPromoReferer = refererProd,
                    labelSefUrl = voucherCampaign?.labelSefName
                ),
                trackableProduct = TrackableProduct.fromProduct(product),
                sourceArea = sourceArea,
                shouldShowSuccessCartMessage = shouldShowSuccessToast
            )
        }
    }

    // The model is updated even when the view is inactive, so the new selection is sent with the
    // next add-to-cart. Only the services item is refreshed, not the whole list.
    override fun updateExtraServices(services: List<ServiceItemsGroup>) {
        productModel.updateServiceSelection(services)

        if (view.isActive()) {
            val items = ProductDetailsItemServices
                .create(productModel, isEuroPriceDisplayed)
            items?.let { view.updateItemOfSameType(it) }
        }
    }

    // Same pattern as updateExtraServices, removing one group's selection.
    override fun removeExtraService(serviceItemGroup: ServiceItemsGroup) {
        productModel.removeServiceSelection(serviceItemGroup)

        if (view.isActive()) {
            val items = ProductDetailsItemServices
                .create(productModel, isEuroPriceDisplayed)
            items?.let { view.updateItemOfSameType(it) }
        }
    }

    // A downloadable URL is stored and storage permission is requested; the download itself starts
    // in onPermissionGranted. Other URLs open as deeplinks. With an inactive view, nothing happens
    // and no URL is stored.
    override fun onPromoAndCampaignClick(url: String) {
        if (view.isActive()) {
            // The stored URL is what onPermissionGranted downloads.
            if (url.isDownloadable()) {
                campaignAndPromoUrl = url
                view.askForStoragePermission()
            } else {
                view.openDeeplinkUrl(url)
            }
        }
    }

    // Only a checkbox change re-runs the estimate, because the request includes the buyback
    // enrollment through getDeliveryEstimationParamsBuyback.
    override fun onClickEnrollBuyBack(isChecked: Boolean, fromCheckbox: Boolean) {
        productModel.isBuyBackEnrollmentChecked = isChecked
        if (fromCheckbox) {
            getDeliveryEstimation()
        }
    }

    // Stored in the model; restart passes it back to createProductModel so it survives a reload.
    override fun onClickEnrollBuyBackResealedOffer(isChecked: Boolean) {
        productModel.isResealedBuybackChecked = isChecked
    }

    override fun onClickMoreQuestions() {
        if (view.isActive()) {
            view.showQuestionsScreen(productModel.product.partNumberKey.orEmpty())
        }
    }

    // Needs a successful last add and the ProductDetails area flag. lastATCSuccess is not cleared
    // afterwards.
    override fun onAddToCartAnimationEnd() {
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

    // Builds the family dialog from the product, the favourite pnks and the characteristics other
    // than the selected option. The model is captured first, so a dialog opened after fetching
    // favourites still describes the product that was clicked.
    private fun displayProductFamilyPopUp(flow: ProductFamilyFlow = ProductFamilyFlow.Favorite) {
        val model = productModel

        // An empty cache triggers a fetch; the fetched list is used even if the request failed and
        // returned an empty list.
        if (favoritesPnk.isEmpty()) {
            getFavoritesPnk { pnkList, _ ->
                if (view.isActive()) {
                    val familyActionDialogItem =
                        ProductFamilyDialogItem.create(
                            model.product, flow, pnkList,
                            model.product.findCharacteristicsNotForId(model.product.findCharacteristicsOptionsId()),
                            user = currentUser
                        )
                    view.displayFamilyDialog(familyActionDialogItem)
                }
            }
        } else {
            if (view.isActive()) {
                val familyActionDialogItem =
                    ProductFamilyDialogItem.create(
                        model.product, flow, favoritesPnk,
                        model.product.findCharacteristicsNotForId(model.product.findCharacteristicsOptionsId()),
                        user = currentUser
                    )
                view.displayFamilyDialog(familyActionDialogItem)
            }
        }
    }

    // Permission PresenterCallbacks
    override fun onPermissionDenied(permissionCode: Int) {
        // Shown for every permission code.
        if (view.isActive())
            view.showToast(null, R.string.permission_not_granted_message)
    }

    // Downloads the last URL stored by onPromoAndCampaignClick. The URL is not cleared, so a later
    // grant downloads it again.
    override fun onPermissionGranted(permissionCode: Int) {
        campaignAndPromoUrl?.let {
            downloadFileTask.execute(KtDisposableCompletableObserver(), DownloadFileTask.Params(it))

            if (view.isActive()) {
                view.showToast(null, R.string.downloading)
            }
        }
    }

    // Stored in the model, so restart can pass it back; only the gifts item is refreshed.
    override fun updateGiftSelection(giftPackageConfig: String) {
        productModel.selectedGiftPackageConfig = giftPackageConfig

        if (view.isActive()) {
            val items = ProductDetailsItemGifts
                .create(productModel, hasUserAdultConsent.normalize())
            items?.let { view.updateItemOfSameType(it) }
        }

    }

    // After the dismissal is saved, the item is removed and the field cleared, both only if the
    // view is still active; otherwise the next rebuild still shows the notification.
    override fun dismissAppNotification(notification: InAppNotificationItem) {
        saveInAppNotificationToHistoryTask.execute(
            KtDisposableCompletableObserver({
                if (view.isActive()) {
                    view.removeItemOfType(ProductDetailsItemNotification::class.java)
                    inAppNotificationItem = null
                }
            }), SaveInAppNotificationToHistoryTask.Params(notification.id)
        )
    }

    // isBrandPopupDismissed reads the state this stores.
    override fun dismissBrandPopup() {
        dismissBrandPopupTask.execute()
    }

    // A logged-in user toggles the vote: an existing vote is removed, otherwise the answer is
    // liked. Others are sent to login.
    override fun onLikeClicked(answer: Answer) {
        val isUserLoggedIn = currentUser?.let { it.isLoggedIn() }
        if (isUserLoggedIn.normalize()) {
            // Ids are sent as strings.
            if (answer.currentCustomerHasVoted) unlikeAnswer(answer.id.toString())
            else likeAnswer(answer.id.toString())
        } else {
            if (view.isActive()) view.openLoginScreen()
        }
    }

    override fun downloadFile(fileUrl: String) {
        downloadFileTask.execute(KtDisposableCompletableObserver(), DownloadFileTask.Params(fileUrl))
    }


    // Tracks the click both through TrackingManager and through the DFP holder; ctx and position
    // are not used.
    override fun trackPromotionClick(ctx: Context, banner: Banner, position: String) {
        TrackingManager.trackProductBannerClick(originalHeaderReferer)
        dfpBannersHolder.trackClick(banner)
    }

    // Set.add returns false for a banner already tracked, which ends the call.
    override fun trackPromotionImpression(ctx: Context, banner: Banner, position: String) {

        // each banner is tracked only once, even when it is scrolled into view again
        if (!trackedBannerImpression.add(banner)) return

        TrackingManager.trackProductBannerImpression(originalHeaderReferer)
        dfpBannersHolder.trackImpression(banner)
    }

    // The tracking model is passed through unchanged with the product details link.
    override fun trackWalletWidgetImpression(trackingModel: String) {
        TrackingManager.trackPdWalletWidgetImpression(
            RefererTrackerLinks.PRODUCT_DETAILS.value, trackingModel
        )
    }

    // With permission granted, high-accuracy updates are requested, and the first result resolves
    // the coordinates through GetDeviceLocationTask. With permission denied, null coordinates are
    // passed to the same task. Either way the chain continues in onDeviceLocationReceived.
    override fun onLocationPermissionRequestReceived(granted: Boolean) {
        EmagLog.log("TAG_delivery_estimation - granted = $granted")
        if (granted) {
            // Intervals are in milliseconds: updates every 4 s, at most every 2 s.
            val locationRequest = LocationRequest.create().apply {
                interval = 4000
                fastestInterval = 2000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            // Only the first location of the first result is used; a result with no locations
            // passes null coordinates.
            val locationCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    val location = locationResult.locations?.firstOrNull()
                    val latitude = location?.latitude
                    val longitude = location?.longitude
                    // Removing itself makes the request one-shot; the identity check clears the
                    // field only if no newer callback replaced this one.
                    locationClient.removeLocationUpdates(this)
                    if (activeLocationCallback === this) activeLocationCallback = null
                    getLocationForCoordinates(latitude, longitude)
                }
            }

            // Only one request is pending at a time; an older callback is removed before the new
            // one is registered.
            activeLocationCallback?.let { locationClient.removeLocationUpdates(it) }
            activeLocationCallback = locationCallback
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        } else {
            // A denied permission still continues the delivery chain, with only the saved data.
            getLocationForCoordinates(null, null)
        }
    }

    // The dialog opens only when the response carries savings data.
    override fun getGeniusSavings() {
        getGeniusSavingsTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    val result = it.data as GeniusSavingsResponse
                    result.data?.let { savings ->
                        //-- show dialog only on success
                        if (view.isActive()) view.showGeniusSavingsDialog(savings)
                    }
                }
            )
        )
    }

    // A successful vote returns the updated answer, which rebuilds the questions item; errors are
    // ignored.
    private fun likeAnswer(answerId: String) {
        voteAnswerTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (it.data.isRequestSuccessful()) {
                        (it.data as AnswerUpdateResponse).data?.let(::updateItemQuestionView)
                    }
                },
                onError = {}
            ),
            VoteAnswerTask.Params(answerId)
        )
    }

    // Mirror of likeAnswer for removing a vote.
    private fun unlikeAnswer(answerId: String) {
        deleteAnswerVoteTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (it.data.isRequestSuccessful()) {
                        (it.data as AnswerUpdateResponse).data?.let(::updateItemQuestionView)
                    }
                },
                onError = {}
            ),
            DeleteAnswerVoteTask.Params(answerId)
        )
    }

    // Only the questions item is replaced; it still needs questionsEnabledStatus, so disabled
    // questions stay hidden.
    private fun updateItemQuestionView(entity: AnswerEntity) {
        if (view.isActive()) {
            val questions = ProductDetailsItemQuestions.create(
                productModel,
                questionsEnabledStatus,
                provideAnswerEntityMapper().fromEntity(entity)
            )
            questions?.let { item ->
                view.updateItemOfSameType(item)
            }
        }
    }

    // hasChanged compares the lists as sets: known [a, b] against fetched [b, a] is false, against
    // fetched [a] is true. On error, the callback gets an empty list and false, and the cache is
    // kept.
    private fun getFavoritesPnk(action: ((List<String>, Boolean) -> Unit)? = null) {
        getAllFavoriteProductPnksTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { favPnk ->
                    // true when the fetched favourites differ from the ones already known
                    val hasChanged = !favPnk.containsAll(favoritesPnk) || !favoritesPnk.containsAll(favPnk)
                    favoritesPnk = favPnk.toMutableList()
                    action?.invoke(favPnk, hasChanged)
                },
                onError = {
                    action?.invoke(emptyList(), false)
                }
            )
        )
    }

    // Rebinds the sticky wallet and rebuilds only when the value differs by equals, so repeated
    // restarts with the same data do not redraw.
    private fun getEmagPayInfo() {
        getEmagPayInformationTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (emagPay != it.data) {
                        emagPay = it.data
                        bindStickyWallet()
                        createDisplayableData()
                    }
                }
            )
        )
    }

    // isReviewPictureLoading allows one page request at a time, and the gallery flag must be on.
    // Each page is appended to reviewPictureItem and the reviews item is rebuilt. The loading flag
    // is cleared on both success and error.
    override fun loadReviewPictures() {
        if (isReviewPictureLoading.not() && isProductReviewsGalleryEnabled) {
            // Only reviews with pictures are requested, using the current offset and limit.
            val params = GetProductReviewsTask.Params(
                partNumberKey = productModel.product.partNumberKey,
                offset = reviewPictureItem.offset,
                limit = reviewPictureItem.limit,
                imageSizesQuery = reviewImageSizes,
                extraParams = mutableMapOf(
                    "filters[has_picture]" to "1",
                    "area" to ReviewsTrackingArea.Section.value
                )
            )
            // Set before execute, so a second call made while the request runs returns at once.
            isReviewPictureLoading = true
            getProductReviewsTask.execute(
                KtDisposableSingleObserver(
                    onSuccess = {
                        val response = it.data
                        val data = response?.data
                        data?.reviews?.let { reviews ->
                            reviewPictureItem.update(
                                data,
                                reviews.flatMap { entity ->
                                    reviewPictureMapper.fromEntity(
                                        entity.pictures ?: emptyList()
                                    )
                                }
                            )
                        }

                        val createdItem = ProductDetailsItemReviewsDistribution.create(
                            productModel,
                            isProductReviewsEnabled,
                            reviewPictureItem
                        )
                        createdItem?.let { item ->
                            if (view.isActive()) view.updateItemOfSameType(item)
                        }
                        isReviewPictureLoading = false
                    },
                    onError = {
                        isReviewPictureLoading = false
                    }
                ),
                params
            )
        }
    }

    // Returns every picture gathered so far across the loaded pages.
    override fun getReviewPictures(): List<ReviewPicture> = reviewPictureItem.getPictures()

    // Built once per start-data result; null when the model has no bundle.
    private fun getOldBundles() {
        oldBundleItem = ProductDetailsItemBundles.create(
            productModel,
            "packagesAndPromotions"
        )
    }

    // An empty bundle does nothing. A single product is added as one offer built from the first
    // id, with a success toast. Several products are added in one cart call, with each id sent as
    // a part number key.
    override fun onBundleATC(bundleProduct: RecBundleProductItem) {
        if (bundleProduct.products.isEmpty()) return
        val refererBuilder = RefererProd.Builder()
            .product(productModel.product)
            .recId(bundleProduct.recId)
            .provider(bundleProduct.provider)
            .sourceArea(RefererProd.SourceArea.BUNDLE)
            .paramsToKeep(originalHeaderReferer)
            .refCode(bundleProduct.refCode)
        // The product count decides the endpoint, while the ids list supplies the identifiers.
        when (bundleProduct.products.size) {
            1 -> {
                // A bare Product carrying only an offer with that id is enough for the tracking
                // and referer built below.
                val productWithOffer = Product().apply {
                    offer = Offer(bundleProduct.ids[0])
                }
                addToCart(
                    AddProductToCartTaskRX.Params(
                        trackableProduct = TrackableProduct.fromProduct(productWithOffer),
                        recommendedPromoReferer = refererBuilder.withOfferId(productWithOffer.offerId).build(),
                        addToCartRef = bundleProduct.refCode,
                        labelSefUrl = voucherCampaign?.labelSefName
                    ),
                    shouldShowSuccessCartMessage = true
                )
            }
            else -> {
                // Every id becomes a request entry in the same order.
                val productsBody =
                    bundleProduct.ids.map { ATCProductRequest(partnumberKey = it.toString()) }
                val requestBody = AddProductsToCartRequestBody(products = productsBody)

                addProductsToCart(
                    requestBody = requestBody,
                    headerReferer = refererBuilder.build().link
                )
            }
        }
    }

    // Only success is reported, through a toast; a failure gives no feedback.
    private fun addProductsToCart(requestBody: AddProductsToCartRequestBody, headerReferer: String) {
        launch {
            val result = cartRepo.addProductsToCart(requestBody, headerReferer)
            if (result.succeeded && result is ApiResult.Success) {
                if (view.isActive()) view.showToast(messageId = R.string.product_add_success)
            }
        }
    }

    // Coroutines are cancelled first, then Rx subscriptions are disposed, then the pending
    // location request is removed so its callback cannot run after destroy.
    override fun onDestroy() {
        job.cancel()
        dispose()
        geniusSubscriptionJob?.cancel()
        // The location client is not tied to the job, so its callback is removed here by hand.
        activeLocationCallback?.let { locationClient.removeLocationUpdates(it) }
        activeLocationCallback = null
    }

    // Reads the state saved by dismissBrandPopup.
    override fun isBrandPopupDismissed(): Boolean = isBrandPopupDismissedTask.execute()

    override fun isFashionProduct(): Boolean = productModel.viewType == ProductViewType.fashion

    // Requests the campaign for the displayed offer only. A success stores the personalized
    // benefit, refreshes the sticky voucher, rebuilds, and then stores the campaign and rebuilds
    // again. Any other result clears both and rebuilds.
    private fun getVoucherCampaign() {
        launch {
            val voucherCampaignRequest = this@PresenterProductDetails.getVoucherCampaignTask
                .execute(
                    pageSource = VouchersDataSource.VoucherCampaignPageSource.ProductDetails,
                    offerIds = listOf(productModel.displayOffer.id),
                    headerReferer = originalHeaderReferer,
                )

            if (voucherCampaignRequest.succeeded && voucherCampaignRequest is ApiResult.Success) {
                // The plain let after the safe call runs for a null result too, so a response
                // without personalization sets the benefit to null and hides the sticky voucher.
                voucherCampaignRequest.data.data?.personalization?.toDomain().let {
                    personalizedBenefit = it
                    // update sticky voucher state with the received benefit
                    updatePersNotificationStickyVoucherState()
                    createDisplayableData()
                }

                // Save voucherCampaign response after the personalizedBenefit update
                voucherCampaign = voucherCampaignRequest.data.data
                createDisplayableData()
            } else {
                // A failed request clears data left from an earlier product.
                personalizedBenefit = null
                voucherCampaign = null
                createDisplayableData()
            }
        }
    }


    // The task result is stored as is, including null, and the list is rebuilt.
    private fun getBuyBackEvaluation() {
        launch {
            buyBackEvaluation = this@PresenterProductDetails.getBuyBackEvaluationTask
                .execute()
            createDisplayableData()
        }
    }



    // Skipped entirely when personalization vouchers are on; then the price card uses
    // personalizedBenefit instead of coinsVoucher.
    private fun getCoinsVoucher() {
        if (isPersonalizationVouchersEnabled) {
            return
        }
        launch {
            // Uses the thirty-minute TTL for the vouchers request.
            val request = orderGatewayApi.getVouchers(
                GetVouchersRequest(
                    ttl = TTL.ThirtyMinutes,
                ),
            )
            if (request.isSuccess) {
                // Keeps the first coins voucher that has a notification campaign; a successful
                // response without one clears the field.
                coinsVoucher = request.getOrNull()
                    ?.firstOrNull { voucher -> voucher.isCoinsVoucher() && voucher.notificationCampaign != null }
                createDisplayableData()
                // The view event is logged on each successful load that finds such a voucher.
                coinsVoucher?.let { voucher ->
                    val referer = RefererProd.Builder().product(productModel.product)
                        .paramsToKeep(originalHeaderReferer)
                        .build()

                    TrackingManager.trackLoggerEvent(
                        CoinsVoucherTrackingEvent.ProductPageLabelViewEvent(
                            voucherId = voucher.id.toString(),
                            referer = referer.link,
                        ),
                    )
                }
            }
        }
    }

    // Does nothing while the view is inactive.
    private fun updatePersNotificationStickyVoucherState() {
        if (!view.isActive) {
            return
        }

        // With the sticky voucher disabled, the benefit is treated as missing, so the sticky bar
        // is hidden.
        val personalizedBenefit = if (isStickyVoucherPdEnabled) personalizedBenefit else null

        if (personalizedBenefit == null) {
            view.hideStickyPersonalizedBenefit()
        } else {
            view.bindStickyPersonalizedBenefit(personalizedBenefit)
        }
    }

    // The compare bar shows only when the product is already in the compare list and compare is
    // allowed for this product type.
    private fun initCompareView() {
        if (CompareProductList.containsProduct(productModel.product) && isCompareEnabledOnFashionProducts) {
            view.takeIf { it.isActive }?.showCompare()
        } else {
            view.takeIf { it.isActive }?.hideCompare()
        }
    }

    // Called on product loads that are not refreshes: all slot state is dropped and placeholders
    // are recreated, so each slot is fetched again when visible.
    private fun invalidateRecData() {
        mockedRecItems.clear()
        dirtyMockedRecItems.clear()
        realRecItems.clear()

        initMockedItemsData()
    }

    // Every item key starting with "recommendation", ignoring case, gets a placeholder.
    private fun initMockedItemsData() {
        itemsOrder.forEach {
            if (it.startsWith("recommendation", ignoreCase = true)) {
                mockedRecItems[it] = MockItem(Recommendations::class.java, itemKey = it)
            }
        }
    }

    // Keeps the placeholder order and swaps in loaded data where present; slots removed by
    // removeThisRecItem are no longer in the map.
    private fun getRecommendations(): List<DisplayableProductDetailsItem> {
        return mockedRecItems.map {
            realRecItems[it.key] ?: it.value as DisplayableProductDetailsItem
        }
    }

    // Picks icon, label, animation and label color for the add-to-cart button from the model. An
    // icon is set only in the four blocking cases, and an animation only when the product can be
    // added.
    private fun updateATCButtonV2() {
        val hasCartButtonLayout = productModel.product.cartButtonLayout?.layout?.isNotEmpty().normalize()
        val isGeniusExclusiveItem = productModel.displayOffer.flags?.isGeniusExclusive.normalize()
        val isDarkMode = DarkThemeUtil.darkThemeModeEnabled
        var iconImage: Int? = null
        val textName: Int
        var animationAsset: String? = null

        // The first true case wins: new unfair display, unfair price, showroom-only, not
        // orderable, and otherwise the orderable button.
        when {
            isNewUnfairProductsDisplayed() -> {
                iconImage = R.drawable.rounded_gray_rectangle_8dp
                textName = R.string.view_other_vendors_offers
            }

            unfairPriceEnabledStatus -> {
                iconImage = if (hasCartButtonLayout) R.drawable.ic_pd_atc_other_offers_bf else R.drawable.ic_pd_atc_other_offers
                textName = R.string.view_other_vendors_offers
            }

            getShowroomReservationStatus() -> {
                iconImage = if (hasCartButtonLayout) R.drawable.ic_pd_atc_showroom_bf else R.drawable.ic_pd_atc_showroom
                textName = R.string.showroom_reservation
            }

            !productModel.mayBeOrdered -> {
                iconImage = R.drawable.ic_pd_atc_disabled
                textName = R.string.add_to_cart
            }

            else -> {
                textName = R.string.add_to_cart

                // Tablet devices use a separate animation folder.
                val isTabletDevice = AndroidContext.instance().get().resources.getBoolean(R.bool.isTablet)
                val androidOsSubDir = if (isTabletDevice) "animations/product/details/tablet" else "animations/product/details"

                when {
                    isGeniusExclusiveItem -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_genius_exclusive.json"
                    }

                    hasCartButtonLayout && isDarkMode -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_bf_dark.json"
                    }

                    hasCartButtonLayout && !isDarkMode -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_bf.json"
                    }

                    else -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_regular.json"
                    }
                }
            }
        }

        // The label color depends only on the genius, cart layout, dark mode and unfair flags
        val textColor: Int = when {
            // Genius exclusive keeps white text even in dark mode with a cart layout, because it
            // is checked first.
            isGeniusExclusiveItem -> R.color.white
            hasCartButtonLayout && isDarkMode -> R.color.black
            isNewUnfairProductsDisplayed() -> R.color.primary_text
            else -> R.color.white
        }

        view.takeIf { it.isActive }?.updateATCV2(
            animationAsset = animationAsset,
            leftIconRes = iconImage,
            labelRes = textName,
            labelColorRes = textColor,
        )
    }

    // The callback is invoked regardless of whether the request has succeeded or failed
    fun getUser(onComplete: (() -> Unit)? = null) {
        // On success, the user's id is also written into trackingData and the genius modals are
        // checked; on error, only the consent overlay is checked. onComplete runs before the
        // overlay in both cases.
        getUserTaskRX.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    currentUser = it.data

                    trackingData?.userId = it.data?.id?.toString()
                    onComplete?.invoke()
                    displayAdultConsentOverlayIfNeeded()
                    displayGeniusFamilyIfAvailable()
                    displayGeniusOfferIfAvailable()
                },
                onError = {
                    onComplete?.invoke()
                    displayAdultConsentOverlayIfNeeded()
                },
            ),
            GetUserTaskRX.Params(),
        )
    }

    // Cancels subscription polling, then reloads the product or family. The response rebuilds the
    // model with the carried-over selections, resets recommendations unless refreshing, and
    // restarts the voucher, buyback, notification, wallet, delivery and coins loaders. It then
    // continues any family option flow.
    private fun getProductData(
      pnk: String? = null,
      serviceItemsGroups: List<ServiceItemsGroup>? = null,
      selectedGiftPackageConfig: String? = null,
      useOverrideOffer: Boolean = false,
      isRefreshed: Boolean = false,
      familyOptions: ProductFamilyOptionsItem? = null,
      buybackEnrollment: Boolean = false,
      resealedBuybackChecked: Boolean = false
    ) {
      // A pending subscription collector belongs to the previous product's trial.
      geniusSubscriptionJob?.cancel()

      // The observer is shared by the family and the product request below.
      val observer = KtDisposableSingleObserver<DataSourceResponse<SapiProductResponse>>({
        (it.data as SapiProductResponse?)?.data?.let {
          // useOverrideOffer is false in every call shown, so the response's own offer is passed;
          // createProductModel still falls back to overrideOffer when that offer is null.
          val offer = if (useOverrideOffer) overrideOffer else it.offer
          productModel = createProductModel(
            it,
            offer,
            serviceItemsGroups,
            selectedGiftPackageConfig,
            buybackEnrollment,
            resealedBuybackChecked
          )
          // Tracks the screen view for the newly loaded product.
          updateTrackingInfo(productModel.product)

          updateItemsOrder()
          // The family option's favourite state overrides the one from the response.
          familyOptions?.let { family -> productModel.isFavourite = family.isFavorite }
          // A refresh keeps loaded recommendations; any other load starts them over.
          if (!isRefreshed) {
            invalidateRecData()
          }
          // Must run before the listing voucher request so the resealed offer id is included.
          saveCheapestResealedOfferId()
          getResealedVouchersCampaignListingForUnfairProducts()
          getVoucherCampaign()
          getBuyBackEvaluation()
          createDisplayableData()
          updateATCButtonV2()
          getNotificationData()
          processWalletInstallments()
          updateProductFavouriteState(productModel.isFavourite)
          // The callback receives false only when estimation is not allowed or the price is
          // unfair, so other offers load here only in that case. When estimation runs, other
          // offers load after the estimate arrives.
          startDeliveryEstimationFlowIfNeeded {
            if (!it) {
              getOtherOffersIfNeeded()
            }
          }
          // A no-op when personalization vouchers are on.
          getCoinsVoucher()
          // Runs after the model is updated, so the Cart or Favorite action applies to the newly
          // selected variant.
          handleFamilyOptionsFlow(familyOptions)
          if (view.isActive()) {
            view.setupFashionToolbar(isCompareEnabledOnFashionProducts, isVisualSearchIconPdEnabled)
          }
        }
      })

      // The referer is built from the current model, before the response replaces it.
      val refererProd = RefererProd.Builder()
        .product(productModel.product)
        .paramsToKeep(originalHeaderReferer)
        .isRefreshed(isRefreshed)
        .build()
      trackingData?.stringReferer = refererProd.link
      // Tracking params are rebuilt from the original map and marked with the refresh state on
      // each reload.
      val originalParamsMap = originalTrackingParams?.trackingParamsMap
      val trackingParams = ProductTrackingQueryParams.Builder(originalParamsMap)
        .withRefreshed(isRefreshed)
        .build()
      // A family resource loads by family id and characteristics; anything else loads by part
      // number key.
      if (productModel.productResource?.isFamily == true) {
        getProductFamilyDetailsTask.execute(
          observer, GetProductFamilyDetailsTask.Params(
            productModel.productResource?.id ?: "",
            refererProd,
            trackingParams,
            imageSizes,
            productModel.productResource?.characteristics
          )
        )
      } else {
        // Falls back to the current product's key and then to an empty string.
        getProductDetailsTask.execute(
          observer, GetProductDetailsTask.Params(
            pnk ?: productModel.product.partNumberKey ?: "",
            refererProd,
            trackingParams,
            imageSizes
          )
        )
      }
    }

    // Only with the two-installments flag on. The wallet data is requested for the displayed offer
    // id with the SourceOfTruth TTL; success stores it, rebinds the sticky wallet and rebuilds,
    // while failure only prints the stack trace.
    private fun processWalletInstallments() {
      if (isTwoWalletInstallmentsPDEnabled) {
        launch {
          // start calls this before the product loads, so that first request uses the offer of the
          // initial model.
          val params = GetWalletRequest(
            productModel.displayOffer.id,
            TTL.SourceOfTruth
          )
          // getWalletDataByProduct returns a Result whose onSuccess and onFailure run on the main
          // dispatcher here.
          emagServiceGatewayApi.getWalletDataByProduct(params)
            .onSuccess {
              productWallet = it
              bindStickyWallet()
              createDisplayableData()
            }
            .onFailure {
              it.printStackTrace()
            }
        }
      }
    }

    // Binds the sticky wallet from the last recommended payment method, or hides it when there is
    // none or the price is unfair. The tracking JSON is built from the method name, the saved-card
    // flag and the sliceIt availability as an Int.
    private fun bindStickyWallet() {
      if (isStickyWalletInstallmentsEnabled) {
        // Reset first, so the flag reflects only this attempt; it stays false when the view is
        // inactive or the wallet is hidden.
        isStickyWalletInfoBinded = false
        if (view.isActive()) {
          // The last recommended method is the one shown.
          val walletMethod = productWallet?.recommendedPaymentMethods?.lastOrNull()
          val unfairPrice = productModel.product.offer.hasUnfairPrice()
          when {
            walletMethod == null || unfairPrice -> {
              view.hideStickyWallet()
            }

            else -> {
              // The same tracking string is kept for getStickyWalletTracking and for the view.
              val installmentsDisplayed = InstallmentsDisplayed(walletMethod.name)
              stickyWalletTracking = toJson(
                WalletInstallmentTrackingModel(
                  installmentsDisplayed,
                  emagPay?.hasSavedCard,
                  emagPay?.emagPayCredit?.sliceItAvailable?.toInt()
                )
              )
              // Uses the last installment amount and the wallet layout title, or an empty title
              // when there is none.
              val sticky =
                WalletStickyUIModel.create(
                  walletMethod.installmentLayout.lastOrNull()?.amount,
                  productWallet?.layout?.title.orEmpty()
                )
              view.bindStickyWallet(sticky, walletMethod.name, stickyWalletTracking.orEmpty())
              isStickyWalletInfoBinded = true
            }
          }
        }
      }
    }

    // Clears the search params held by originalTrackingParams, then tracks the screen view and
    // updates the recommendation referer and category trail in the view.
    private fun updateTrackingInfo(product: Product) {
      // Runs even while the view is inactive.
      originalTrackingParams?.clearSearchParams()
      if (view.isActive()) {
        view.trackViewScreen(product)
        val refererRec = RefererProd.Builder()
          .product(product)
          .paramsToKeep(originalHeaderReferer)
          .build()
        view.updateRecTrackingRefAndTrail(product.category?.trail, refererRec.link)
      }
    }

    // Called when the merged start request ends, by onComplete or by onError. Without a product it
    // shows the unavailable error and leaves the loading view to it. With a product it rebuilds
    // the page, hides loading, starts every follow-up loader and opens the eCredit or review
    // screens the caller asked for.
    private fun onReceivedDataAndDfp() {
      // Still true means no product was received from the start request.
      if (isProductDataDirty) {
        // in case the product data is dirty we need to display the error view
        if (view.isActive()) {
          view.showUnavailbleProductError()
        }
      } else {
        // getUser may already have shown the overlay; this avoids showing it twice.
        if (!isAdultConsentOverlayDisplayed) {
          displayAdultConsentOverlayIfNeeded()
        }
        createDisplayableData()
        updateATCButtonV2()
        getProductViewers()
        startDeliveryEstimationFlowIfNeeded {
          if (!it) {
            getOtherOffersIfNeeded()
          }
        }
        // Loading is hidden only in this branch; the error branch leaves that to the error view.
        showLoading(false)
        openEcreditIfNeeded()
        openReviewIfNeeded()
        getFavoritesPnk()
        getEmagPayInfo()
        // Built before the voucher and buyback requests, whose callbacks rebuild the list with it.
        getOldBundles()
        saveCheapestResealedOfferId()
        getResealedVouchersCampaignListingForUnfairProducts()
        getVoucherCampaign()
        getBuyBackEvaluation()
        getCoinsVoucher()
        if (view.isActive()) {
          view.setupFashionToolbar(isCompareEnabledOnFashionProducts, isVisualSearchIconPdEnabled)
        }
      }
    }

    // Opens the eCredit screen automatically when the screen was opened from an eCredit campaign,
    // the feature is on and the product supports it; it runs once per completed start request.
    private fun openEcreditIfNeeded() {
      if (isEcreditCampaign && isECreditEnabled &&
        productModel.isEcreditAvailable
      ) {
        onEcreditClicked()
      }
    }

    // shouldAddReview takes precedence over shouldOpenReview.
    private fun openReviewIfNeeded() {
      redirectReview?.let { redirect ->
        if (redirect.shouldAddReview) {
          onClickAddReview(null)
        } else if (redirect.shouldOpenReview) {
          showProductReviews(productModel.product, redirect, null)
        }
      }
    }

    // The simplified screen ignores the redirect data and opens only with the product and tracking
    // area.
    private fun showProductReviews(product: Product, reviewId: RedirectReview, trackingArea: String?) {
      if (view.isActive()) {
        if (isReviewsPdSimplified) {
          view.showReviewSimplifiedScreen(product, trackingArea)
        } else {
          view.showReviewScreen(product, reviewId, trackingArea)
        }
      }
    }

    // The main button opens the screen with isBundle false.
    override fun onEcreditClicked() {
      if (view.isActive()) {
        view.openECreditScreen(productModel.displayOffer, productModel.product, isBundle = false)
      }
    }

    // Requests the notifications for this product page; the first non-dismissed one becomes the
    // in-app item and the first with a banner becomes the banner item.
    private fun getNotificationData() {
      val optionsMap = RequestsUtils.optionsMap(
        AppNotificationsRequestParams.Builder()
          .setPageType("product")
          .setPartNumberKey(productModel.product.partNumberKey ?: "")
          .build()
      )
      getInappNotificationsTask.execute(
        KtDisposableSingleObserver({
          val notifications = it.data?.notifications
          // If every notification is dismissed, the in-app item is null even though a banner item
          // may still exist.
          inAppNotificationItem = notifications?.firstOrNull { !it.isDismissed }
          bannerNotificationItem = notifications?.firstOrNull { it.banner != null }
          createDisplayableData()
        }, {
          // A failed request clears both, so stale notifications of an earlier product disappear.
          inAppNotificationItem = null
          bannerNotificationItem = null
          createDisplayableData()
        }), GetInAppNotificationsTask.Params(optionsMap)
      )
    }

    //endregion

    //endregion

    //endregion


    //endregion

    //endregion

    //endregion

    //endregion


    //endregion

    private fun getStartData(overridePartnumberKey: String? = null) {
        // Shows loading and sends one merged request for product or family details, notifications
        // and the DFP banner. Each emission is handled by type in onNext. Error and complete both
        // stop the load trace and call onReceivedDataAndDfp, so that function runs once however
        // the request ends.
        showLoading(true)

        // The merged task emits sub-results in no guaranteed order, so each type is handled on its
        // own.
        val onNext: (Any) -> Unit = { response: Any ->
            when {
                response is DataSourceResponse<*> && response.data is SapiProductResponse -> {
                    (response.data as SapiProductResponse?)?.data?.let {
                        val productLayer = createProductModel(
                                newProduct = it
                        )
                        // Cleared only when a product actually arrives; any other outcome leaves
                        // it true, and the error view is shown.
                        isProductDataDirty = false
                        updateTrackingInfo(productLayer.product)
                        productModel = productLayer
                        updateItemsOrder()
                    }
                }

                // Same choice rules as getNotificationData, but without a rebuild here;
                // onReceivedDataAndDfp rebuilds once at the end.
                response is DataSourceResponse<*> && response.data is InappNotificationData -> {
                    (response.data as? InappNotificationData)
                        ?.notifications
                        .let { notifications ->
                            inAppNotificationItem = notifications?.firstOrNull { !it.isDismissed }
                            bannerNotificationItem = notifications?.firstOrNull { it.banner != null }
                        }
                }

                // A banner stops the DFP trace as a success and fills the holder.
                response is DataSourceResponse<*> && response.data is DfpBanner -> {
                    stopDfpTrace()
                    updateDfpBannersHolder(listOf(response.data as DfpBanner))
                }

                // A failed DFP sub-task arrives wrapped in UseCaseMergedError; it stops the trace
                // as a failure and records whether it timed out. Wrapped errors from other tasks
                // fall into the empty branch.
                response is UseCaseMergedError && response.source == GetSingleDfpBannerTask::class.java -> {
                    stopDfpTrace(success = false, isTimeoutError = response.error is TimeoutException)
                }

                else -> {
                }
            }

        }

        // Both terminal events end the same way.
        val onError = { e: Throwable ->
            stopProductDetailsTrace()
            onReceivedDataAndDfp()
        }

        val onComplete: () -> Unit = {
            stopProductDetailsTrace()
            onReceivedDataAndDfp()
        }

        // A new observer is created per call, with onNext handling each emission.
        val observer = KtDisposableObserver<Any>(onSuccess = onNext, onError = onError, onComplete = onComplete)

        //region - App Notifications setup

        val requestParams =
            AppNotificationsRequestParams.Builder()
                .setPageType("product")
                .setPartNumberKey(overridePartnumberKey ?: productModel.product.partNumberKey ?: "")
                .build()
                .run {
                    RequestsUtils.optionsMap(this)
                }.let {
                    GetInAppNotificationsTask.Params(optionsMap = it)
                }

        //endregion

        //region - Product Detail + Prod Familly setup

        val refererProd = RefererProd.Builder()
            .url(originalHeaderReferer)
            .isRefreshed(false)
            .build()

        // Tracking params start from the original map, marked as not refreshed.
        val trackingParams = ProductTrackingQueryParams.Builder(trackingParamsMap = originalTrackingParams?.trackingParamsMap).withRefreshed(false).build()

        //endregion

        //region - DFP configuration

        val dfpBannerSource = "/$dfpBannerId/ProductPageApp"
        // The ad unit path is built from the injected dfpBannerId and targeted with the app
        // version, user labels and product ids.
        val appVersion = DeviceInformation.instance().appVersionValue
        val userLabels = currentUser?.labels
        // Reads currentUser, which start ensures was fetched first.
        val dfpetParams = getParamsMapForBanner()

        // The timeout never exceeds 1000 ms, whatever the remote value.
        val getDfpBannerParams = GetSingleDfpBannerTask.Params(
                adUnitId = dfpBannerSource,
                appVersion = appVersion,
                userLabels = userLabels,
                additionalTargetingParams = dfpetParams,
                timeoutMS = minOf(remoteDfpBannerTimeoutMs, 1000L))

        //endregion

        //region - Execute use cases
        val productResource = productModel.productResource
        // The DFP trace is started only when the top banner flag is on.
        if (isTopProductPageBannerEnabled) dfpTrace?.let { PerformanceMonitor.getInstance().startTrace(it) }
        // Needs a family resource with isFamily true; otherwise the product path with the part
        // number key is used.
        if (productResource != null && productResource.isFamily) {
            getStartDataForFamilyTask.execute(observer, listOf(
                    GetProductFamilyDetailsTask.Params(
                            familyId = productResource.id.orEmpty(),
                            refererHeader = refererProd,
                            trackingParams = trackingParams,
                            imageSizes = imageSizes,
                            characteristics = productResource.characteristics
                    ),
                    requestParams,
                    getDfpBannerParams)
            )
        } else {
            getStartDataForProductTask.execute(observer, listOf(
                    GetProductDetailsTask.Params(
                            partNumberKey = overridePartnumberKey ?: productModel.product.partNumberKey ?: "",
                            referer = refererProd,
                            trackingParams = trackingParams,
                            imageSizes = imageSizes
                    ),
                    requestParams,
                    getDfpBannerParams)
            )
        }

        //endregion
    }

    // Records success; on failure it also records whether the cause was a timeout. The trace is
    // then stopped and set to null, so later calls do nothing.
    private fun stopDfpTrace(success: Boolean = true, isTimeoutError: Boolean = false) {
        dfpTrace?.let {
            PerformanceMonitor.getInstance().addAttribute(it, "success", success.toString())
            // is_timeout is added only for failures.
            if (!success) PerformanceMonitor.getInstance().addAttribute(it, "is_timeout", isTimeoutError.toString())
            PerformanceMonitor.getInstance().stopTrace(it)
        }
        // Nulling the field makes a second banner or error a no-op here.
        dfpTrace = null
    }

    // Stops the load trace once; onError and onComplete both call this.
    private fun stopProductDetailsTrace() {
        productDetailsTrace?.let { PerformanceMonitor.getInstance().stopTrace(it) }
        productDetailsTrace = null
    }

    // Runs after every rebuild. A true result marks the product as favourite, while false leaves
    // the current state; an error forces the state to false.
    private fun getIsProductInFavoritesData() {
        isProductFavoriteTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { isFavorite ->
                    if (isFavorite) {
                        updateProductFavouriteState(isFavorite)
                    }
                },
                onError = {
                    updateProductFavouriteState(false)
                }
            ),
            params = IsProductFavoriteTask.Params(
                pnk = productModel.product.partNumberKey ?: ""
            )
        )
    }

    // Stores the state and refreshes the buttons and name items. The name item uses the same
    // title-brand rule as createDisplayableData so the two stay alike. Tracking happens only when
    // asked and the view is active.
    private fun updateProductFavouriteState(
        isFavourite: Boolean,
        shouldTrack: Boolean = false,
        updateFavsView: Boolean = true
    ) {
        productModel.isFavourite = isFavourite

        if (view.isActive) {
            // updateFavorites is passed to the view with each item.
            view.updateItemOfSameType(item = ProductDetailsItemButtons.create(product = productModel), updateFavorites = updateFavsView)
            view.updateItemOfSameType(item = ProductDetailsItemName.create(productModel, shouldIncludeBrandName = !hasProductTitleBrand), updateFavorites = updateFavsView)

            if (shouldTrack) {
                view.trackAddRemoveProductToFavourite(productModel.product, isFavourite, currentUser?.id?.toString())
            }
        }
    }

    // Only products flagged to show active users make the request. With a minimum of 5, a count of
    // 5 shows the message and 4 does not; a missing count counts as 0.
    private fun getProductViewers() {
        val product = productModel.product
        // normalize makes a missing flag count as false.
        if (product.flags?.isShowActiveUsers.normalize()) {
            productActiveViewersTaskRX.execute(
                KtDisposableSingleObserver(
                    onSuccess = { data ->

                        // data.data?.userCount ---> how many viewers the product has
                        val userCount = data.data?.userCount ?: 0
                        if (userCount >= viewersMinCount) {
                            if (view.isActive) {
                                view.displayProductActiveViewers(viewersDuration, userCount)
                            }
                        }
                    },
                    onError = {
                        it.printStackTrace()
                    }
                ),
                params = GetProductActiveViewersTask.Params(
                    partnumberKey = product.partNumberKey ?: ""
                )
            )
        }
    }

    // The callback runs right away: false when estimation is not allowed or the price is unfair,
    // true as soon as the chain starts, before any estimate arrives. The chain enables pickup
    // delivery for the product, gets the saved location, then looks up pickup points and the
    // estimate.
    private fun startDeliveryEstimationFlowIfNeeded(onEstimationCompleteCallback: ((isSuccess: Boolean) -> Unit)? = null) {
        "TAG_delivery_estimation".log()
        // Unfair-price products never get an estimate.
        if (!productModel.allowDeliveryEstimation || unfairPriceEnabledStatus) {
            onEstimationCompleteCallback?.invoke(false)
            return
        }

        // Set before the location lookup so every later snapshot knows whether pickup delivery
        // applies.
        deliveryInfoBuilder.enablePickupPointDelivery(productModel.hasPickup)

        // This block runs only for a saved location with a locality; other cases continue through
        // the permission and device location path.
        getUserLocation {
            deliveryInfoBuilder.withLocation(it)
            getFavPickupPoint()
        }

        // Reports that the chain started, not that an estimate was received.
        onEstimationCompleteCallback?.invoke(true)
    }

    // Resealed offers and unfair-price products never load the other offers widget from here.
    private fun getOtherOffersIfNeeded() {
        // The fastest/cheapest request needs the locality, so it waits for the saved location.
        if (!productModel.isResealedOffer && !unfairPriceEnabledStatus) {
            getUserLocation {
                deliveryInfoBuilder.withLocation(location = it)
                getFastestCheapestOffers()
            }
        }
    }

    // Adds the cheapest resealed offer's id, if any, to the ids whose voucher badges are
    // requested.
    private fun saveCheapestResealedOfferId() {
        productModel.product.cheapestResealedOffer()?.run {
            voucherCampaignOfferIds.add(this.id)
        }
    }

    // Only unfair-price products request resealed voucher badges at load time; for others the ids
    // are requested along with the other offers.
    private fun getResealedVouchersCampaignListingForUnfairProducts() {
        if (unfairPriceEnabledStatus) {
            getVoucherCampaignForProductsIds(voucherCampaignOfferIds.toList()) {
                createDisplayableData()
            }
        }
    }

    // Continues the action that opened the family dialog after the chosen variant loads. Cart adds
    // it with a success toast and may open the recommendation screen. Favorite requests the
    // opposite of the option's favourite state.
    private fun handleFamilyOptionsFlow(familyOptions: ProductFamilyOptionsItem?) {
        familyOptions?.let {
            when (it.flow) {
                // lastATCSuccess is already set when this callback runs.
                ProductFamilyFlow.Cart -> {
                    actionAddToCart(shouldShowSuccessCartMessage = true) {
                        if (lastATCSuccess && atcRecAreaEnabled) {
                            view.showATCRecScreen(
                                productDomainLayer = productModel,
                                geniusOrderValue = geniusOrderValue,
                                freeDeliveryDataModel = freeDeliveryData,
                                voucherLabel = voucherCampaign?.labelSefName,
                                displayProgress = displayProgressVoucherHeaderData,
                                cmsCampaignId = cmsCampaignId
                            )
                        }
                    }
                }
                // getProductData already set isFavourite from the option, so the opposite value
                // passes the equality guard in actionAddRemoveFavorites.
                ProductFamilyFlow.Favorite -> actionAddRemoveFavorites(!it.isFavorite, true, null)
            }
        }
    }

    // A saved location with a locality goes to function. Otherwise the device location permission
    // is requested once; later calls act as if it was denied and continue through
    // getLocationForCoordinates without calling function.
    private fun getUserLocation(function: ((Location) -> Unit)? = null) {
        "TAG_delivery_estimation".log()

        // Without a location (or callback) the device location permission is requested once
        fun onLocationReceived(location: Location?) {
            // function?.invoke returns Unit when a function is given, so run is skipped; with a
            // null function it yields null and the permission branch runs even though a location
            // exists.
            location?.let { function?.invoke(it) } ?: run {
                if (!shouldRequestLocation) {
                    onLocationPermissionRequestReceived(false)
                    return
                }
                // Cleared before asking, so the permission is asked at most once per presenter.
                shouldRequestLocation = false
                if (view.isActive) {
                    view.requestDeviceLocationPermission()
                }
            }
        }

        // Errors are handled as "no saved location".
        getFavLocationTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { locationResponse ->
                    // The saved location has no locality when none was chosen: that is no location
                    onLocationReceived(locationResponse.data.takeIf { it.locality != null })
                },
                onError = {
                    onLocationReceived(null)
                }
            )
        )
    }

    // Null coordinates are passed as they are; the result goes to onDeviceLocationReceived either
    // way.
    private fun getLocationForCoordinates(latitude: Double?, longitude: Double?) {
        "TAG_delivery_estimation".log()
        val getDeviceLocationParams = GetDeviceLocationTask.Params(latitude, longitude)
        getDeviceLocationTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { dataSourceResponse ->
                    onDeviceLocationReceived(dataSourceResponse.data)
                },
                onError = {
                    onDeviceLocationReceived(null)
                }
            ), getDeviceLocationParams
        )
    }

    // A null result is stored too, replacing any earlier location before the pickup lookup.
    private fun onDeviceLocationReceived(deviceLocationResult: Location?) {
        deliveryInfoBuilder.withLocation(deviceLocationResult)
        getFavPickupPoint()
    }

    // Without pickup delivery, the estimate is requested with favourite fallback on; the favourite
    // pickup point in the builder is whatever was stored earlier, possibly null.
    private fun getFavPickupPoint() {
        "TAG_delivery_estimation".log()
        // Products without pickup skip the pickup point lookup.
        if (!productModel.hasPickup) {
            getDeliveryEstimation(shouldFallbackOnNearestPickupPoint = true)
        } else {
            getFavPickupPointTask.execute(KtDisposableSingleObserver(
                    onSuccess = { response ->
                        getFavPickupPointOnFavPickupPointReceived(response.data)
                    },
                    onError = {
                        getFavPickupPointOnFavPickupPointReceived(null)
                    }
            ), GetFavPickupPointTask.Params())
        }
    }

    // A favourite pickup point is estimated first and can still fall back to the nearest one;
    // without a favourite, the nearest one is looked up at once.
    private fun getFavPickupPointOnFavPickupPointReceived(favPickupPoint: PickupPoint?) {
        deliveryInfoBuilder.withFavPickupPoint(favPickupPoint)
        if (favPickupPoint != null) {
            getDeliveryEstimation(shouldFallbackOnNearestPickupPoint = true)
        } else {
            getNearestPickupPoint()
        }
    }

    // The nearest pickup point needs both locality and region; if either is missing, the estimate
    // continues with no recommended pickup point.
    private fun getNearestPickupPoint() {
        "TAG_delivery_estimation".log()
        with(deliveryInfoBuilder.build()) {
            val locality = location?.locality
            val region = location?.region
            // Coordinates are optional, but locality and region are not.
            if (locality == null || region == null) {
                getNearestPickupPointOnNearestPickupPointReceived(null)
            } else {
                val taskParams = GetNearestPickupPointTask.Params(
                        localityId = locality.id,
                        regionId = region.id,
                        latitude = location?.latitude,
                        longitude = location?.longitude,
                        offerIdsParam = productModel.displayOffer.getDeliveryEstimationOfferIdsType()
                )
                getNearestPickupPointTask.execute(KtDisposableSingleObserver(
                        onSuccess = { response ->
                            getNearestPickupPointOnNearestPickupPointReceived(
                                    response.data?.data?.pickupPoint
                            )
                        },
                        onError = {
                            getNearestPickupPointOnNearestPickupPointReceived(null)
                        }
                ), taskParams)
            }
        }
    }

    // Always estimates for the recommended point with fallback off, which ends the chain.
    private fun getNearestPickupPointOnNearestPickupPointReceived(recPickupPoint: PickupPoint?) {
        deliveryInfoBuilder.withRecPickupPoint(recPickupPoint)
        getDeliveryEstimation(shouldFallbackOnNearestPickupPoint = false)
    }

    // When the location has no locality but a found pickup point does, that locality and region
    // are copied into the location and saved as the favourite location. The favourite pickup point
    // wins over the recommended one.
    private fun saveFavLocationIfFoundInPickupPoint() {
        with(deliveryInfoBuilder.build()) {
            val oldLocality = location?.locality
            val foundLocality = favPickupPoint?.locality ?: recPickupPoint?.locality
            val foundRegion = foundLocality?.region
            // A location that already has a locality is never overwritten.
            if (oldLocality == null && foundLocality != null) {
                deliveryInfoBuilder.withLocation(location?.copy(foundLocality, foundRegion)
                                                 ?: Location(foundLocality, foundRegion))
                setFavLocationTask.execute(KtDisposableCompletableObserver(), SetFavLocationTask.Params(foundLocality, foundRegion))
            }
        }
    }

    // The query params are built from the estimate. Nothing is requested when they are null, for
    // genius members, for offers that are not genius-eligible, or when both trial flags are off.
    // Success builds the widget data and/or the fast checkout info, depending on the flags; error
    // clears geniusInfo. Both rebuild.
    private fun getGeniusTrialUppCell(estimationItem: GetNewDeliveryEstimationResponse.Data?) {
        val queryParams = buildGeniusTrialQueryParams(estimationItem)
        // The extra param is added only for the new trial flow.
        if (isNewGeniusTrialEnabled && queryParams != null) {
            queryParams["fastcheckout"] = "true"
        }
        // The same params object is sent and later copied into the widget model.
        if (queryParams != null && !currentUser.isGeniusMember && productModel.displayOffer.isGeniusEligible && (isNewGeniusTrialEnabled || isGeniusTrialWidgetEnabled)) {
            getGeniusProductUppCellTask.execute(KtDisposableSingleObserver(
                    onSuccess = {
                        if (isGeniusTrialWidgetEnabled) {
                            // The widget data is set only with the widget flag; otherwise the
                            // earlier value is kept.
                            geniusTrialData = ProductDetailsGeniusTrialUpcell.create(
                                    it.data.geniusBenefits,
                                    queryParams.toMap()
                            )
                        }
                        if (isNewGeniusTrialEnabled) {
                            // Extension below: refreshes geniusInfo and may start subscription
                            // polling.
                            it.data.geniusFastCheckout()
                        }

                        createDisplayableData()
                    },
                    onError = {
                        geniusInfo = null
                        createDisplayableData()
                    }
            ), GetProductGeniusTrialTask.Params(queryParams))
        }
    }

    // Rebuilds geniusInfo from the response. If the subscription is pending, any previous
    // collector is replaced by one that hands every emitted status, together with the collecting
    // coroutine's scope, to handleGeniusSubscriptionStatus.
    private fun ProductGeniusBenefitsResponse?.geniusFastCheckout() {
        //create genius info
        updateOrCreateGeniusInfo(this)

        //start subscription if status is pending
        if (this?.geniusBenefits?.isPending.normalize()) {
            // Only one collector is kept.
            geniusSubscriptionJob?.cancel()
            geniusSubscriptionJob = launch {
                // cancellable makes the flow stop promptly once the job is cancelled;
                // collectLatest drops handling of an older status when a newer one arrives.
                getGeniusSubscriptionStatusUseCase.execute().cancellable().collectLatest {
                    this@PresenterProductDetails.handleGeniusSubscriptionStatus(this, it)
                }
            }
        }
    }

    // Called with no response after each estimate, which keeps only the membership state; paths
    // and messages become null and pending becomes false until a trial response fills them.
    private fun updateOrCreateGeniusInfo(productGeniusBenefitsResponse: ProductGeniusBenefitsResponse? = null) {
        geniusInfo = GeniusFastCheckoutInfo(
                geniusPaths = productGeniusBenefitsResponse?.geniusBenefits?.fastCheckoutPaths,
                isMember = currentUser.isGeniusMember,
                isGeniusPending = productGeniusBenefitsResponse?.geniusBenefits?.isPending.normalize(),
                geniusPendingCartMessage = productGeniusBenefitsResponse?.geniusBenefits?.messages?.awaitingActivation,
                chooseFreeOfChargeText = productGeniusBenefitsResponse?.geniusBenefits?.messages?.chooseFreeOfCharge

        )
    }

    // With fallback on, the favourite pickup point is estimated; with fallback off, the
    // recommended one. The location is first completed from a found pickup point, and the request
    // includes courier and buyback params, locality, pickup point and offer ids. Success and error
    // both go to the same handler, with a null estimate on error.
    internal fun getDeliveryEstimation(shouldFallbackOnNearestPickupPoint: Boolean = true) {
        "TAG_delivery_estimation".log()

        // Must run before build() so the estimate uses a locality found from a pickup point.
        saveFavLocationIfFoundInPickupPoint()

        with(deliveryInfoBuilder.build()) {
            // Selects which pickup point this estimate is for.
            val pickupPoint = when {
                shouldFallbackOnNearestPickupPoint -> this.favPickupPoint
                else -> this.recPickupPoint
            }

            // Buyback params are added to the courier params, so the enrollment choice changes the
            // request.
            val taskParams = GetNewDeliveryEstimationTask.Params(
                    getDeliveryEstimationParamsCourierType() + getDeliveryEstimationParamsBuyback(productModel.isBuyBackEnrollmentChecked),
                    getDeliveryEstimationParamsLocalitiesType(locality = this.location?.locality),
                    getDeliveryEstimationParamsPickupPointType(pickupPoint),
                    this@PresenterProductDetails.productModel.displayOffer.getDeliveryEstimationOfferIdsType(),
                    DeliveryEstimationSourceType.Product
            )

            // The handler gets the snapshot taken here, not the builder's later state.
            getNewDeliveryEstimationTask.execute(KtDisposableSingleObserver(
                    onSuccess = { response ->
                        getDeliveryEstimationOnDeliveryEstimationReceived(
                                deliveryInfo = this,
                                shouldFallbackOnNearestPickupPoint = shouldFallbackOnNearestPickupPoint,
                                estimationItem = response.data
                        )
                    },
                    onError = {
                        getDeliveryEstimationOnDeliveryEstimationReceived(
                                deliveryInfo = this,
                                shouldFallbackOnNearestPickupPoint = shouldFallbackOnNearestPickupPoint,
                                estimationItem = null
                        )
                    }
            ), taskParams)
        }
    }

    // In the first pass, an estimate with no default interval for the favourite point looks up the
    // nearest point, whose estimate runs with fallback off, so there is at most one retry.
    // Otherwise the estimate is stored, the trial and other offers are requested, and the
    // estimation item is updated in the view.
    private fun getDeliveryEstimationOnDeliveryEstimationReceived(
            deliveryInfo: DeliveryInfoModel,
            shouldFallbackOnNearestPickupPoint: Boolean,
            estimationItem: GetNewDeliveryEstimationResponse?
    ) {
        // no interval for the favourite pickup point: retry with the nearest one
        if (
                shouldFallbackOnNearestPickupPoint &&
                estimationItem.getDefaultIntervalForPickupPoint(deliveryInfo.favPickupPoint) == null
        ) {
            // The retry goes through the nearest pickup point lookup, which ends in a second
            // estimate.
            getNearestPickupPoint()
        } else {
            // Reset before the trial request so stale fast checkout data is not shown with the new
            // estimate.
            updateOrCreateGeniusInfo()

            deliveryEstimationItem = estimationItem
            getGeniusTrialUppCell(deliveryEstimationItem?.data)
            // Other offers load after each final estimate, so they use the locality and pickup
            // points just found.
            getFastestCheapestOffers()
            ProductDetailsItemDeliveryEstimation.create(
                    source = productModel,
                    deliveryEstimationItem = deliveryEstimationItem,
                    deliveryInfo = deliveryInfoBuilder.build(),
                    deliveryEstimationIntervalMapper = deliveryEstimationIntervalMapper,
                    isFavoritePickUpPointEnabled = isFavoritePickUpPointEnabled,
                    unfairPriceEnabled = unfairPriceEnabledStatus,
                    geniusInfo = geniusInfo,
            )?.let {
                view.run {
                    if (view.isActive) {
                        trackDeliveryEstimation(isLocalitySet = deliveryInfo.location?.locality != null)
                        updateItemOfSameType(it)
                    }
                }
            }
        }
    }

    // The passed offer wins over the constructor's overrideOffer. Services, gift package and both
    // buyback flags are taken from the arguments, and the unfair-price flag comes from the listing
    // config.
    private fun createProductModel(
            newProduct: Product,
            newOverrideOffer: Offer? = null,
            overrideServices: List<ServiceItemsGroup>? = null,
            overrideSelectedGiftPackageConfig: String? = null,
            overrideBuybackEnrollment: Boolean = false,
            overrideResealedBuybackChecked: Boolean = false
    ): ProductDomainLayer {
        // Buyback flags default to false, so callers that pass nothing reset them.
        return ProductDomainLayer.create(
                product = newProduct,
                offer = newOverrideOffer ?: overrideOffer,
                listOfServices = overrideServices,
                selectedGiftPackageConfigOverride = overrideSelectedGiftPackageConfig,
                buybackEnrollmentChecked = overrideBuybackEnrollment,
                unfairPriceFlag = productListingConfig.isNewUnfairProductsDisplayed,
                resealedBuybackChecked = overrideResealedBuybackChecked,
        )
    }

    // Refilled in place, since the lazy list is also read by initMockedItemsData.
    private fun updateItemsOrder() {
        itemsOrder.clear()
        itemsOrder.addAll(getProductDetailsItemsOrder(isFashionProduct()))
    }

    // Skipped while the view is inactive.
    private fun showLoading(show: Boolean) {
        if (view.isActive) {
            view.showLoadingView(show)
        }
    }

    /**
     * Builds the ordered list of items shown on the product page and pushes it to the view.
     */
    private fun createDisplayableData() {
        // Factories return null for hidden items, and those are dropped before sorting. Add order
        // does not matter, because sortWith arranges the items by itemsOrder.
        val list = mutableListOf<DisplayableProductDetailsItem?>()

        list.add(
            ProductDetailsItemFashionGallery.create(
                productModel,
                ProductImageType.PRODUCT_DETAILS_FULL_SCREEN,
                screenWidth,
                badgesTypesToDisplay,
                isFashionProduct(),
                previewBookPdfButton,
                is360ResealedEnabled,
                "gallery"
            )
        )

        // With the title brand shown, the name item leaves the brand out.
        if (hasProductTitleBrand) {
            list.add(ProductDetailsItemTitleBrand.create(productModel))
        }
        list.add(ProductDetailsItemBrand.create(productModel))
        list.add(ProductDetailsItemName.create(productModel, !hasProductTitleBrand))

        // Price per unit is shown only with the new options design and the product flag.
        val displayPricePerUnit = if (isNewDesignOptionsEnabled) {
            productModel.product.flags?.isDisplayPricePerUnit ?: false
        } else {
            false
        }
        list.addAll(
            ProductDetailsItemFamilyCharacteristic.createAll(
                productModel,
                seeAllButton = true,
                displayPricePerUnit,
                identifier = "family",
                legalUnit = productModel.product.offer?.legalUnit
            )
        )

        if (hasSizeGuidePD) {
            list.add(SizeGuideModel.create(productModel))
        }

        // The new unfair display hides safe buy and the price card.
        if (!isNewUnfairProductsDisplayed()) {
            list.add(ProductDetailsItemSafeBuy.create(isSafeBuyWidgetEnabled))
        }

        // A voucher-type in-app notification shows as a voucher notification only when campaign
        // vouchers are off. Otherwise a GENIUS_DEALS campaign notification may be shown, and a
        // non-voucher in-app notification is shown.
        if (inAppNotificationItem?.isVoucherType.normalize() && !isVoucherInPdEnabled) {
            list.add(
                ProductDetailsItemNotification.create(
                    inAppNotificationItem, NotificationTypeProductDetails.VOUCHER_NOTIFICATION, true,
                    "voucher_notification", unfairPriceEnabledStatus
                )
            )
        } else {
            // Both voucher flags must be on and the campaign notification must be GENIUS_DEALS.
            if (isVoucherInPdEnabled &&
                (isVoucherGeniusDealsInPdEnabled &&
                        voucherCampaign?.notification?.type == NotificationType.GENIUS_DEALS.value)
            ) {
                InAppNotificationItem.from(voucherCampaign)?.let { geniusDeals ->
                    list.add(
                        ProductDetailsItemNotification.create(
                            geniusDeals, NotificationTypeProductDetails.VOUCHER_NOTIFICATION_GENIUS_DEALS,
                            identifier = "voucher_notification"
                        )
                    )
                }
            }
            // normalize turns a missing notification into false.
            if (inAppNotificationItem?.let { !it.isVoucherType }.normalize()) {
                list.add(
                    ProductDetailsItemNotification.create(
                        inAppNotificationItem, NotificationTypeProductDetails.IN_APP_NOTIFICATION,
                        false, unfairPriceEnabled = unfairPriceEnabledStatus
                    )
                )
            }
        }

        // Three badge cards: product campaign badges, the voucher campaign and the banner
        // notification; each is null when it has nothing to show.
        val emagBadgesCard =
            ProductDetailsCampaignBadges.create(
                productModel,
                badgesTypesToDisplay,
                seeAllButton = true,
                displayInProduct = false,
                "campaign_badges",
                unfairPriceEnabledStatus
            )
        // Built from the campaign fetched by getVoucherCampaign and the voucher flag.
        val voucherCard = ProductDetailsCampaignBadges.create(voucherCampaign, isVoucherInPdEnabled)
        val dfpCard = ProductDetailsCampaignBadges.create(bannerNotificationItem)
        list.add(voucherCard)
        list.add(emagBadgesCard)
        list.add(dfpCard)
        // eCredit is passed only when it is enabled and the price is fair. The voucher
        // notification model is built only when the campaign has a notification.
        if (!isNewUnfairProductsDisplayed()) {
            list.add(
                ProductDetailsItemPriceCard.create(
                    productModel, isVendorRatingEnabled, isECreditEnabled && !unfairPriceEnabledStatus,
                    productWallet, isNewOtherOfferButtonVisible, isEcreditSingleLineDisplayedEnabled,
                    isTwoWalletInstallmentsPDEnabled, isResealedOfferUnderPricePdEnabled,
                    personalizedBenefit = personalizedBenefit, userCoinVoucher = coinsVoucher,
                    voucherCampaign?.notification?.run {
                        VoucherProductDetailsUIModel.create(
                            notification = this,
                            productId = productModel.product.id.toString(),
                            productUrl = productModel.product.url,
                            isSimplifiedFlow = true,
                            isPersonalizationVouchersEnabled = isPersonalizationVouchersEnabled
                        )
                    },
                    isPersonalizationVouchersEnabled
                )
            )
        }

        // The wallet item appears only with the two-installments flag; productWallet may still be
        // null.
        if (isTwoWalletInstallmentsPDEnabled) {
            list.add(
                ProductDetailsItemWallet.create(
                    productWalletData = productWallet,
                    offer = productModel.displayOffer,
                    emagPay = emagPay,
                    isWalletBudgetCardEnabled = isWalletBudgetCardEnabled
                )
            )
        }
        list.add(
            ProductDetailsItemMultipleVouchers.create(
                data = voucherCampaign,
                productId = productModel.product.id.toString(),
                productUrl = productModel.product.url,
                isPersonalizationVouchersEnabled = isPersonalizationVouchersEnabled
            )
        )

        // Built every time, and added only while the dismiss manager allows it.
        val kycNotification = KycNotificationModel.create(emagPay, isKycNotificationEnabled, true)
        // isAvailableToShow is checked on every rebuild, so a dismissed notification stays out of
        // later lists.
        list.add(if (kycNotificationDismissManager.isAvailableToShow()) kycNotification else null)

        // Only the first DFP banner is shown.
        val dfpBanner =
            ProductDetailsItemFashionBanner.create(dfpBannersHolder.getBanners().firstOrNull(), screenWidth, "banner")
        list.add(dfpBanner)

        list.add(ProductDetailsItemOutOfStock.create(productModel, true, "campaign_out_of_stock"))
        list.add(FashionReferenceInfo.create(productModel, "fashion_reference"))
        // Fashion pages do not get the rating item.
        if (!isFashionProduct()) {
            list.add(
                ProductDetailsItemRating.create(
                    productModel, isProductReviewsEnabled, isPositiveRatingPercentageEnabled,
                    isPdRatingAddReviewTextDisplayed
                )
            )
        }
        // Null until manufacturer models load.
        list.add(productManufacturer)
        list.add(ProductDetailsItemDescriptionSnippet.create(productModel, isVideoDescriptionEnabled, screenWidth))

        // Fashion pages with the flag get collapsed specifications; all others get the
        // characteristics snippet.
        if (hasCollapsedSpecifications) {
            val specificationsSnippet = ProductDetailsItemCollapsedSpecifications.create(productModel)
            list.add(specificationsSnippet)
        } else {
            val specificationsSnippet = ProductDetailsItemCharacteristicsSnippet.create(productModel)
            list.add(specificationsSnippet)
        }

        // Needs both the reviews flag and the product's allowFeedback.
        val reviewsDistribution = ProductDetailsItemReviewsDistribution.create(
            productModel, isProductReviewsEnabled = reviewsEnabledStatus, reviewPictureItem = reviewPictureItem
        )
        list.add(reviewsDistribution)

        list.add(ProductDetailsItemQuestions.create(productModel, questionsEnabledStatus))

        if (isRedesignBuybackEnabled) {
            list.add(ProductDetailsItemBuyBack.create(productModel))
        }

        if (isFlipBuybackEnabled) {
            list.add(
                ProductDetailsItemFlipBuyBack.create(
                    productModel, buyBackEvaluation,
                    "flip_buyback", isBuyBackFlipV2Enabled
                )
            )
        }

        // Null until a trial response with the widget flag arrives.
        list.add(geniusTrialData)

        list.add(ProductDetailsItemBenefits.create(productModel))
        list.add(ProductDetailsItemBuySeparately.create(productModel, productConfigBuySeparately))
        list.add(ProductDetailsItemPromoLoyalty.create(productModel))
        list.add(ProductDetailsItemMetroBundles.create(productModel))
        // Null until getOldBundles runs after the start data.
        list.add(oldBundleItem)
        list.add(
            ProductDetailsItemPickOffers.create(
                productModel,
                isOldOtherOfferButtonVisible
            )
        )

        // Uses the latest voucher badges per offer id.
        list.add(ProductDetailsItemResealedOffer.create(productModel, resealedWidgetItemConfig, voucherOfferBadges))
        list.add(ProductDetailsItemGreenTax.create(productModel, legalDisclaimer))
        list.add(
            ProductDetailsItemDeliveryEstimation.create(
                source = productModel,
                deliveryEstimationItem = deliveryEstimationItem,
                deliveryInfo = deliveryInfoBuilder.build(),
                deliveryEstimationIntervalMapper = deliveryEstimationIntervalMapper,
                isFavoritePickUpPointEnabled = isFavoritePickUpPointEnabled,
                unfairPriceEnabled = unfairPriceEnabledStatus,
                geniusInfo = geniusInfo
            )
        )
        val deliveryHeader = ProductDetailsItemDeliveryEstimationHeader.create(
            productModel, deliveryEstimationItem, unfairPriceEnabledStatus
        )
        // The delivery header is built every time but added only with the cutoff flag.
        list.add(if (isDeliveryCutoffInPDEnabled) deliveryHeader else null)

        list.add(ProductDetailsItemServices.create(productModel, isEuroPriceDisplayed))
        // Placeholders and loaded recommendations, in slot order.
        list.addAll(getRecommendations())
        list.add(ProductDetailsItemGifts.create(productModel, hasUserAdultConsent))
        list.add(ProductDetailsItemConfigurator.create(productModel, displayShoppingAssistant))

        val associatedServices = ProductDetailsItemAssociatedServices.createAll(productModel.product, 2)
        list.addAll(associatedServices)

        // Grid recommendation header and products, empty until a grid slot loads.
        list.addAll(listingGridRecomm)
        list.add(recBundleModel)
        // The other offers widget appears only for fair-price, non-resealed, non-family products.
        if (isOtherOfferWidgetEnabled && !productModel.isResealedOffer && !unfairPriceEnabledStatus) {
            val productResource = productModel.productResource
            if (!productResource?.isFamily.normalize()) {
                list.add(cheapestOffers)
            }
        }
        // Unlike the other flags, this one is read on every rebuild.
        if (remoteConfigAdapter.getBoolean("is_gspr_pd_enabled")) {
            list.add(ProductDetailsItemGspr.create(productModel))
        }
        list.add(ProductDetailsItemSpace.create())

        // Nulls are dropped, then items are ordered by itemsOrder.
        val filteredList = list.filterNotNull()
        val sortedList = sortWith(filteredList, itemsOrder)
        // A banner that sorts to the very top is copied with isFirst set.
        val updatedList = sortedList.mapIndexed { index, displayableItem ->
            if (index == 0 && displayableItem is ProductDetailsItemFashionBanner) {
                displayableItem.copy(isFirst = true)
            } else {
                displayableItem
            }
        }
        var itemsList = updatedList.toMutableList()
        // Non-fashion pages get section tabs built from the sorted items, then the list is sorted
        // again to put the tabs in place.
        if (!isFashionProduct()) {
            itemsList.add(ProductDetailsItemSectionTabs.create(itemsList, "section_tabs"))
            itemsList = sortWith(itemsList, itemsOrder).toMutableList()
        } else if (!isFashionProduct()) {
            val iterator = itemsList.listIterator(itemsList.size)
            var index = -1
            while (iterator.hasPrevious()) {
                val previous = iterator.previous()
                if (previous is ProductDetailsItemAvailabilityAndRating ||
                    previous is ProductDetailsItemManufacturer &&
                    previous.type == ProductManufacturerType.Predecessor
                ) {
                    index = iterator.nextIndex()
                    break
                }
            }
            itemsList.add(index + 1, ProductDetailsItemSectionTabs.create(itemsList))
        }
        // Kept up to date even while the view is inactive.
        currentlyDisplayedData.clear()
        currentlyDisplayedData.addAll(itemsList)
        if (view.isActive) {
            view.setData(itemsList)
        }

        // Every rebuild also sends one favourite-status request.
        getIsProductInFavoritesData()
    }

    // Adds the product through the wallet cart endpoint with its promo pack. On success it opens
    // the eCredit screen with a copy of the displayed offer carrying the returned installment. A
    // failure gives no feedback.
    override fun onWalletATC(walletInstallmentType: String?, walletTracking: String) {
        launch {
            // The promo pack id is taken from the product, as in recommendation adds.
            val id = ProductUtils.getPromoPackFromProduct(productModel.product)
            val response = cartRepo.addProductToCartWallet(
                ATCWalletRequest(
                    productId = productModel.displayOffer.id,
                    promoPackId = id,
                )
            )
            if (response.succeeded && response is ApiResult.Success) {
                response.data.data?.let { result ->
                    if (view.isActive()) {
                        // The copied offer carries the installment data without changing
                        // productModel.
                        view.openECreditScreen(
                            offer = productModel.displayOffer.copy(
                                walletInstallment = result,
                            ),
                            product = productModel.product,
                            installmentType = walletInstallmentType,
                            isInstallment = true,
                            trackInstallment = walletTracking,
                        )
                    }
                }
            }
        }
    }

    // Logged-in users fetch an evaluation link, stored for accept and refuse, and the flow opens
    // in its iframe; others go to login. With an inactive view nothing happens.
    override fun startEvaluate(buyBackId: Int, offerId: Int) {
        val isLogged = currentUser?.isLoggedIn().normalize()
        if (view.isActive()) {
            if (isLogged) {
                // A response without a link or without an iframe URL opens nothing.
                launch {
                    val response = buyBackRepo.getBuyBackEvaluationLink(buyBackId, offerId)
                    if (response.succeeded && response is ApiResult.Success) {
                        response.data.data?.let { link ->
                            evaluationLink = link
                            link.iframeUrl?.let { iframeUrl -> view.openBuyBackFlip(iframeUrl) }
                        }
                    }
                }
            } else {
                view.openLoginScreen()
            }
        }
    }

    // Accepts the stored evaluation. On success the evaluation is built, saved in the repo and
    // shown in the flip item, which also sets buyback enrollment.
    override fun acceptEvaluation() {
        launch {
            // evaluationId comes from the last startEvaluate link.
            val response = buyBackRepo.acceptEvaluation(evaluationId = evaluationLink?.evaluationId.toString())
            if (response.succeeded && response is ApiResult.Success) {
                response.data.data?.let { data ->
                    buyBackEvaluation = BuyBackEvaluation.create(data)
                    // Keep the accepted evaluation locally so the flip item can show it
                    buyBackEvaluation?.let { buyBackEvaluation -> buyBackRepo.addBuyBackEvaluation(buyBackEvaluation) }
                    updateBuyBackFlipItem()
                }
            }
        }

    }

    // The result is ignored and local state is unchanged.
    override fun refuseEvaluation() {
        launch { buyBackRepo.refuseEvaluation(evaluationId = evaluationLink?.evaluationId.toString()) }
    }

    // Refuses the evaluation, clears the repo and the local value, then refreshes the flip item,
    // which turns buyback enrollment off.
    override fun removeEvaluate(evaluationId: String) {
        launch {
            buyBackRepo.refuseEvaluation(evaluationId = evaluationId)
            buyBackRepo.clearBuyBackEvaluation()
            buyBackEvaluation = null
            updateBuyBackFlipItem()
        }
    }

    // Enrollment follows whether an evaluation exists, so accepting turns it on and removing turns
    // it off.
    private fun updateBuyBackFlipItem() {
        // Set even when the view is inactive, so the next add-to-cart sends it.
        productModel.isBuyBackEnrollmentChecked = buyBackEvaluation != null
        if (view.isActive()) {
            ProductDetailsItemFlipBuyBack.create(
                productModel,
                buyBackEvaluation,
                "flip_buyback",
                isBuyBackFlipV2Enabled = isBuyBackFlipV2Enabled
            )?.let {
                view.updateItemOfSameType(it)
            }
        }
    }

    // The sticky wallet may be shown or hidden only when the sticky voucher feature is off, a
    // wallet was bound and the sticky wallet flag is on.
    override fun isShowHideStickyWalletEnabled(): Boolean =
        !isStickyVoucherPdEnabled && isStickyWalletInfoBinded && isStickyWalletInstallmentsEnabled

    // True only when the feature is on and a personalized benefit exists.
    override fun isStickVoucherEnabled(): Boolean =
        isStickyVoucherPdEnabled && personalizedBenefit != null

    // Logged only when a benefit exists.
    override fun trackPersonalizationVoucherImpression() {
        personalizedBenefit?.let {
            TrackingManager.trackLoggerEvent(
                CoinsVoucherTrackingEvent.PersonalizedBenefitsPDStickyViewEvent(
                    RefererTrackerLinks.PRODUCT_DETAILS.value
                )
            )
        }
    }

    // Reviews and questions need both the remote flag and the product's allowFeedback.
    private val reviewsEnabledStatus get() = isProductReviewsEnabled && productModel.allowFeedback

    private val questionsEnabledStatus get() = isProductQuestionEnabled && productModel.allowFeedback

    // Read from the current model, so it follows each product load.
    private val unfairPriceEnabledStatus get() = productModel.hasUnfairPrice

    private fun isNewUnfairProductsDisplayed() = productModel.isNewUnfairProductsDisplayed

    private fun getShowroomReservationStatus() = productModel.hasOnlyInShowroomFlag

    private fun getInstallationServiceStatus() =
        productModel.hasInstallationService && isServiceLocalitiesEnabled

    // Shown for adult-only offers without consent; no active-view check is made before calling the
    // view.
    private fun displayAdultConsentOverlayIfNeeded() {
        if (productModel.product.offer.isAdultOnly && hasUserAdultConsent.not()) {
            view.showAdultConsentOverlay()
            isAdultConsentOverlayDisplayed = true
        }
    }

    // Both settings must parse as numbers: "3" views and "7" days launch the check with those
    // limits, while a value such as "abc" skips it.
    private fun displayGeniusFamilyIfAvailable() {
        displayGeniusFamilyModalViewsCount.toLongOrNull()?.let { maxDisplayCount ->
            displayGeniusFamilyModalDays.toLongOrNull()?.let { maxDaysFromLastDisplay ->
                launch {
                    displayGeniusFamilyIfAvailable(
                        modalDaysInterval = maxDaysFromLastDisplay,
                        viewCount = maxDisplayCount,
                    )
                }
            }
        }
    }

    // Same parsing rule as the family modal, with the offer modal settings.
    private fun displayGeniusOfferIfAvailable() {
        displayGeniusOfferModalViewsCount.toLongOrNull()?.let { maxDisplayCount ->
            displayGeniusOfferModalDays.toLongOrNull()?.let { maxDaysFromLastDisplay ->
                launch {
                    displayGeniusOfferIfAvailable(
                        modalDaysInterval = maxDaysFromLastDisplay,
                        viewCount = maxDisplayCount
                    )
                }
            }
        }
    }

    // Runs after a successful favourite add. It uses the first listing image and the product name,
    // and the task decides whether to skip or to show the permission dialog, either for a system
    // update or with a list of notification types to activate.
    private fun checkForNotificationDialog() {
        launch {
            val image = ProductImageUtil.getBestImageGalleryUrls(
                    productModel.product,
                    ProductImageType.LISTING, screenWidth
            )?.firstOrNull()
            val prodName = productModel.product.name

            // The when covers the three result types; Skip does nothing.
            when (val result = checkForNotificationSettingsTaskPD()) {
                is NotificationDialogResult.Skip -> Unit

                is NotificationDialogResult.ShowWithSystemUpdate -> {
                    showNotificationPermissionDialog(
                            NotificationPermissionsArgs.create(
                                    result.remoteConfigInfoData, image, productName = prodName
                            )
                    )
                }

                is NotificationDialogResult.ShowWithNotificationSettingsUpdate -> {
                    showNotificationPermissionDialog(
                            NotificationPermissionsArgs.create(
                                    result.remoteConfigInfoData,
                                    image,
                                    productName = prodName,
                                    notificationsToActivate = result.notificationsToActivate
                            )
                    )
                }
            }
        }
    }

    // Runs the block on the view only while it is active.
    private inline fun ContractProductDetails.View.ifActive(block: ContractProductDetails.View.() -> Unit) {
        if (isActive) block()
    }

    // Calls the view's method of the same name, only while the view is active.
    private fun showNotificationPermissionDialog(args: NotificationPermissionsArgs) {
        view.ifActive {
            showNotificationPermissionDialog(args)
        }
    }

    // Sets consent to true, updates loaded recommendations in place and rebuilds so adult items
    // show without refetching.
    override fun refreshAdultConsentApprove() {
        this.hasUserAdultConsent = true
        // Placeholders not yet loaded get consent through the mapper when they load.
        realRecItems.entries.forEach { entry ->
            entry.value.updateAdultConsent(hasConsent = true)
        }
        createDisplayableData()
    }

    // Records the dismissal and removes the item now; later rebuilds include it only while
    // isAvailableToShow returns true.
    override fun dismissKycNotification() {
        kycNotificationDismissManager.dismissNotification()
        view.ifActive {
            removeItemOfType(KycNotificationModel::class.java)
        }
    }

    // Nothing happens for a null URL.
    override fun downloadProductImage(context: Context, imageUrl: String?) {
        imageUrl?.let { url ->
            launch(Dispatchers.IO) {
                // Runs on the IO dispatcher, still as a child of job, so onDestroy cancels it.
                downloadAndOpenVisualSearch(context, url)
            }
        }
    }

    // Brings the field in line with the manager, for example after consent was given on another
    // screen.
    private fun refreshAdultConsentOnRestart() {
        val userManagerAdultConsent = adultConsentManager.hasAdultConsent()
        if (userManagerAdultConsent != this.hasUserAdultConsent) {
            this.hasUserAdultConsent = userManagerAdultConsent
        }
    }

    // With a voucher code, addVoucher returns Unit, which is non-null, so only a missing code
    // opens the voucher details.
    override fun tryAddVoucher(
        notificationItem: InAppNotificationItem,
        addVoucherArea: VoucherSourceArea
    ) {
        // The offer id sent is the product's own offer id.
        if (notificationItem.voucherCode?.let { addVoucher(it, addVoucherArea, productModel.product.offer.id.toString()) } == null) {
            view.ifActive {
                onSeeDetailsVoucherClick(notificationItem)
            }
        }
    }

    override fun getStickyWalletTracking() = stickyWalletTracking.orEmpty()

    // Same rule for resealed offers: without a code, the voucher deeplink opens, or an empty
    // string when none is set.
    override fun tryAddVoucher(voucherModel: ResealedOfferVoucherModel) {
        if (voucherModel.voucherCode?.let {
                addVoucher(it, VoucherSourceArea.ResealedWidget, voucherModel.offerId)
            } == null) {
            view.ifActive {
                openDeeplinkUrl(voucherModel.voucherDeeplink.orEmpty())
            }
        }
    }

    // Logged-in users send the voucher with the product referer, source area and offer id; others
    // go to login.
    private fun addVoucher(
        voucherCode: String,
        voucherSourceArea: VoucherSourceArea,
        offerId: String?
    ) {
        // normalize makes a missing user count as logged out.
        if (currentUser?.isLoggedIn().normalize()) {
            val refererProd = RefererProd.Builder()
                .product(productModel.product).build()
            val params = AddVoucherTask.Params(
                voucherCode = voucherCode,
                referer = refererProd.link,
                sourceArea = voucherSourceArea,
                offerId = offerId
            )

            // Success shows the saved message only when the request reports success; an error
            // shows a toast with its message.
            addVoucherTask.execute(KtDisposableSingleObserver(
                ({ if (it.isRequestSuccessful()) showAddVoucherMessage(null) }),
                ({ showAddVoucherMessage(it.message) })
            ), params)
        } else {
            view.ifActive { openLoginScreen() }
        }
    }

    // Passes the message and the success string to showToast; a null message comes from a
    // successful save.
    private fun showAddVoucherMessage(message: String?) {
        view.ifActive {
            showToast(
                    message, R.string.voucher_saved_successfuly_message
            )
        }
    }

    // The overload with extra data has no work on this screen; downloads use the single-argument
    // version.
    override fun onPermissionGranted(permissionCode: Int, data: Any?) {
        // No action needed on this screen
    }
}
