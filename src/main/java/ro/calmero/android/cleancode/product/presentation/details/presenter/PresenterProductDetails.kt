package ro.calmero.android.cleancode.product.presentation.details.presenter

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.dynamiclinks.DynamicLink

import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.MergedSingleUseCase
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode.adult_consent.AdultConsentManagerImpl
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.model.GeniusFastCheckoutInfo
import ro.calmero.android.cleancode.dfp.GetSingleDfpBannerTask
import ro.calmero.android.cleancode.download.DownloadFileTask
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask
import ro.calmero.android.cleancode.genius.domain.GetGeniusSubscriptionStatusUseCase
import ro.calmero.android.cleancode.history.domain.usecase.AddProductToHistoryTask
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode.kyc.utils.KycDismissManager
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsGeniusTrialUpcell
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGallery
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemManufacturer
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductActiveViewersTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductFamilyDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductGeniusTrialTask
import ro.calmero.android.cleancode.product.domain.usecase.IncrementProductPageViewCountTask
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.model.EvaluationLink
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.usecase.GetManufacturerModelsTask
import ro.calmero.android.cleancode.product.presentation.details._other_offers.domain.FastestCheapestOffersDomain
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask
import ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model.RecBundleModel
import ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewPictureEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.push.data.source.local.RegistrationTokenStore
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsBySlotTask
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.user.domain.usecase.GetGeniusSavingsTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.DFPBannersHolder
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.User
import ro.calmero.android.performance.PerformanceTrace
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class PresenterProductDetails : DisposablePresenter(),
                                ContractProductDetails.Presenter,
                                KoinComponent,
                                CoroutineScope {


    companion object {
        private const val DFP_AD_UNIT_PRODUCT_PAGE = "ProductPageApp"
        /**
         * Declared as a Long so it can be combined or compared with remoteDfpBannerTimeoutMs
         * directly.
         */
        private const val DFP_TIMEOUT = 1000L
        private const val DFP_TRACE_IS_TIMEOUT = "is_timeout"
        private const val DFP_TRACE_SUCCESS = "success"
        private const val tagDeliveryEstimation = "TAG_delivery_estimation"
    }

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException, so every such field must be set before the first
     * method that reads it runs.
     */
    private lateinit var view : ContractProductDetails.View

    /**
     * Null until a delivery estimation response is stored. Readers must handle the case where none
     * has arrived.
     */
    private var deliveryEstimationItem: GetNewDeliveryEstimationResponse? = null
    /**
     * overrideOffer and the lateinit fields that follow are declared without values, so each must
     * be assigned before its first read.
     */
    private lateinit var overrideOffer: Offer
    private lateinit var originalHeaderReferer: String
    private lateinit var originalTrackingParams: ProductTrackingQueryParams
    private lateinit var trackingData: TrackingData
    private var isEcreditCampaign = false
    private var inAppNotificationItem: InAppNotificationItem? = null
    private var bannerNotificationItem: InAppNotificationItem? = null
    private lateinit var redirectReview: RedirectReview
    private lateinit var imageSizes: String
    /**
     * screenWidth is a primitive Int, and Kotlin does not allow lateinit on primitives, so it
     * starts at 0 until a real width is stored.
     */
    private var screenWidth = 0
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var getProductDetailsTask: GetProductDetailsTask
    private lateinit var getProductFamilyDetailsTask: GetProductFamilyDetailsTask
    private lateinit var getInappNotificationsTask: GetInAppNotificationsTask
    private lateinit var isProductFavoriteTask: IsProductFavoriteTask
    private lateinit var addRemoveProductsToFavoritesTask: AddRemoveProductsToFavoritesTask
    private lateinit var addProductToCartTaskRX: AddProductToCartTaskRX
    private lateinit var getUserTaskRX: GetUserTaskRX
    private lateinit var productActiveViewersTaskRX: GetProductActiveViewersTask
    private lateinit var getRecommendationsBySlotTask: GetRecommendationsBySlotTask
    private lateinit var saveInAppNotificationToHistoryTask: SaveInAppNotificationToHistoryTask
    private lateinit var recommendationsMapper: RecommendationsEntityMapper
    private lateinit var remoteConfigAdapter: RemoteConfigAdapter
    private lateinit var dynamicLinkShareBuilder: DynamicLink.Builder
    private lateinit var addProductToHistoryTask: AddProductToHistoryTask
    private lateinit var downloadFileTask: DownloadFileTask
    private lateinit var voteAnswerTask: VoteAnswerTask
    private lateinit var deleteAnswerVoteTask: DeleteAnswerVoteTask
    private lateinit var getAllFavoriteProductPnksTask: GetAllFavoriteProductPnksTask
    private lateinit var getSingleDfpBannerTask: GetSingleDfpBannerTask
    private lateinit var dfpBannerId: String
    private lateinit var incrementProductPageViewCountTask: IncrementProductPageViewCountTask
    private lateinit var getGeniusSavingsTask: GetGeniusSavingsTask
    private lateinit var getManufacturerModels: GetManufacturerModelsTask
    private lateinit var getProductReviewsTask: GetProductReviewsTask
    private lateinit var getGeniusProductUppCellTask: GetProductGeniusTrialTask
    private lateinit var notificationManagerCompat: NotificationManagerCompat
    private lateinit var orderGatewayApi: OrderGatewayApi
    private lateinit var emagServiceGatewayApi: EmagServiceGatewayApi
    private lateinit var checkForNotificationSettingsTaskPD: CheckNotificationDialogPDTask
    // Lazily resolved dependencies
    private lateinit var getFavLocationTask: Lazy<Any>
    /**
     * Each of these holds Lazy<Any>, so the object is produced on the first read of value, and it
     * must be cast before use because Any exposes none of the task's members.
     */
    private lateinit var getDeviceLocationTask: Lazy<Any>
    private lateinit var getFavPickupPointTask: Lazy<Any>
    private lateinit var setFavLocationTask: Lazy<Any>
    private lateinit var getVoucherCampaignTask: Lazy<Any>
    /**
     * Unlike the Lazy fields around it, this store is held directly, so it must be assigned before
     * its first read like any other lateinit.
     */
    private lateinit var registrationTokenStore : RegistrationTokenStore
    private lateinit var getVoucherCampaignListingTask: Lazy<Any>
    private lateinit var getBuyBackEvaluationTask: Lazy<Any>
    private lateinit var getNearestPickupPointTask: Lazy<Any>
    private lateinit var getDeliveryEstimationTask: Lazy<Any>
    private lateinit var getNewDeliveryEstimationTask: Lazy<Any>
    private lateinit var deliveryEstimationIntervalMapper: Lazy<Any>
    private lateinit var isBrandPopupDismissedTask: Lazy<Any>
    private lateinit var dismissBrandPopupTask: Lazy<Any>
    private lateinit var getEmagPayInformationTask: Lazy<Any>
    private lateinit var buyBackRepo: Lazy<Any>
    /**
     * This field is a direct reference rather than Lazy, so it must be assigned before its first
     * read.
     */
    private lateinit var productRepo: ProductDataSource
    private lateinit var getGeniusSubscriptionStatusUseCase: GetGeniusSubscriptionStatusUseCase
    private lateinit var addVoucherTask: Lazy<Any>
    private lateinit var cartRepo: CartNewRepository
    /**
     * This stays null until a Job is assigned, so cancelling or checking it needs a null-safe
     * call.
     */
    private var job: Job? = null
    private lateinit var productListingConfig: ProductListingConfig
    private lateinit var productConfigOtherOffers: ProductListingConfig
    private lateinit var productConfigBuySeparately: ProductListingConfig
    private var geniusInfo: GeniusFastCheckoutInfo? = null
    private var geniusOrderValue: GeniusOrderValueDomain? = null
    private var isStickyWalletInfoBinded = false
    private var cmsCampaignId: String? = null
    private var campaignAndPromoUrl: String? = null
    private var voucherCampaign: GetVoucherCampaignResponse? = null
    private var freeDeliveryData: FreeDeliveryDataModel? = null
    /**
     * This is kept apart from job, so cancelling one leaves the other running.
     */
    private var geniusSubscriptionJob: Job? = null
    private var evaluationLink: EvaluationLink? = null
    private var oldBundleItem : ProductDetailsItemBundles? = null
    private var buyBackEvaluation: BuyBackEvaluation? = null
    private lateinit var currentUser : User
    private var productGallery: ProductDetailsItemGallery? = null
    private var productManufacturer: ProductDetailsItemManufacturer? = null
    private var emagPay: EmagPay? = null
    private var productWallet: ProductWallet? = null
    private var cheapestOffers: FastestCheapestOffersDomain? = null
    private var geniusTrialData : ProductDetailsGeniusTrialUpcell? = null
    private var recBundleModel: RecBundleModel? = null
    private var lastATCSuccess = false
    private var shouldRequestLocation = false

    /**
     * The type arguments are Any, so results taken from these merged use cases carry no static
     * type and must be cast by the reader.
     */
    private lateinit var getStartDataForProductTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any>
    private lateinit var getStartDataForFamilyTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any>
    /**
     * Every feature flag from here on starts false and keeps that value until it is assigned.
     */
    private var isVendorRatingEnabled = false
    private var isNewGeniusTrialEnabled = false
    private var isGeniusTrialWidgetEnabled = false
    private var isBrandLogoEnabled = false
    private var isDynamicShareEnabled = false
    /**
     * Both counters start at 0L and hold that value until they are assigned.
     */
    private var viewersMinCount = 0L
    private var viewersDuration = 0L
    private var isProductReviewsEnabled = false
    private var isPositiveRatingPercentageEnabled = false
    private var isProductQuestionEnabled = false
    private var isECreditEnabled = false
    private var isWalletBudgetCardEnabled = false
    private var isKycNotificationEnabled = false
    private var isFavoritePickUpPointEnabled = false
    private var isAddToCartRecEnabled = false
    /**
     * The type allows both null and an empty list, and these are two different states, so any code
     * that reads this field must handle each of them.
     */
    private var badgesTypesToDisplay: List<String>? = null
    private var previewBookPdfButton = false
    private var coinsVoucher : Voucher? = null
    private var displayShoppingAssistant = false
    private var isVideoDescriptionEnabled = false
    private var isSafeBuyWidgetEnabled = false
    private var isTopProductPageBannerEnabled = false
    private var is360ResealedEnabled = false
    /**
     * This is a lateinit String, so reading it before it is assigned throws instead of returning
     * an empty value.
     */
    private lateinit var legalDisclaimer: String
    private var isServiceLocalitiesEnabled = false
    private var isStickyWalletInstallmentsEnabled = false
    private var isProductReviewsGalleryEnabled = false
    private var isNewDesignOptionsEnabled = false
    private var isOldOtherOfferButtonVisible = false
    private var isNewOtherOfferButtonVisible = false
    private var isOtherOfferWidgetEnabled = false
    private var isRedesignBuybackEnabled = false
    private var isFlipBuybackEnabled = false
    private var isSizeGuidePd = false
    private var isVoucherInPdEnabled = false
    private var isVoucherGeniusDealsInPdEnabled = false
    private var isEcreditSingleLineDisplayedEnabled = false
    private var isDfpTrackingEnabled = false
    private var isCompareButtonOnFashionEnabled = false
    private var isProductTitleBrandEnabled = false
    private var isCollapsedSpecificationsEnabled = false
    private var isBuyBackFlipV2Enabled = false
    private var isVisualSearchEnabled = false
    private var isVisualSearchPdEnabled = false
    private var isPersonalizationVouchersEnabled = false
    private var isStickyVoucherPDEnabled = false
    private var personalizedBenefit: PersonalizedBenefit? = null
    private var stickyWalletTracking : String? = null
    /**
     * Empty rather than null until assigned, so membership checks on it always return false before
     * then.
     */
    private var atcRecAreas : List<String> = listOf()
    private var atcRecAreaEnabled = false
    private var atcOtherOffersEnabled = false
    private var isDeliveryCutoffInPDEnabled = false
    private var isPdRatingAddReviewTextDisplayed = false
    private var isOtherOffersRedesignWithoutOpenEnabled = false
    private var isTwoWalletInstallmentsPDEnabled = false
    private var isResealedOfferUnderPricePdEnabled = false
    private var displayGeniusFamilyModalViewsCount: String? = null
    private var displayGeniusFamilyModalDays: String? = null
    private var displayGeniusOfferModalViewsCount: String? = null
    private var displayGeniusOfferModalDays: String? = null
    private var isEuroPriceDisplayed = false
    private var isReviewsPdSimplified = false
    /**
     * Starts at 0L until a value is assigned. It is a Long, matching DFP_TIMEOUT, so the two can
     * be compared without conversion.
     */
    private var remoteDfpBannerTimeoutMs = 0L
    private var dfpBannersHolder: DFPBannersHolder? = null
    /**
     * Both traces are nullable, so each use needs a null-safe call until a trace is assigned.
     */
    private var dfpTrace: PerformanceTrace? = null
    private var productDetailsTrace: PerformanceTrace? = null
    private var isAdultConsentOverlayDisplayed: Boolean = false
    private var hasUserAdultConsent: Boolean = false
    private lateinit var adultConsentManager: AdultConsentManagerImpl
    private lateinit var kycNotificationDismissManager: KycDismissManager
    private var displayProgressVoucherHeaderData: Boolean = false
    private lateinit var itemsOrder: Lazy<Any>
    private var productModel: ProductDomainLayer? = null
    private var isProductDataDirty = false
    /**
     * Starts at 0 until an installment is selected.
     */
    private var selectedEcreditInstallment = 0
    /**
     * Starts as an empty read-only list rather than null, so reads before any load see no entries.
     * To update it, assign a new list instead of mutating this one.
     */
    private var favoritesPnk: List<String> = listOf()
    private lateinit var deliveryInfoBuilder: DeliveryInfoModel.Builder
    // Recommendation keys whose mocked placeholders still need real data
    private val dirtyMockedRecItems = mutableSetOf<String>()
    /**
     * mutableMapOf keeps entries in insertion order, and putting an existing key replaces its
     * value, so each key has at most one entry.
     */
    private val mockedRecItems = mutableMapOf<String, MockItem>()
    private val realRecItems = mutableMapOf<String, Recommendations>()
    /**
     * Membership depends on Banner's equals and hashCode, so two Banner objects count as one entry
     * only when those methods treat them as equal.
     */
    private val trackedBannerImpression = mutableSetOf<Banner>()
    private lateinit var recommendationsImageSizes: String
    private lateinit var listingRecImageSizes: String
    /**
     * This list keeps duplicates and preserves order. The val only fixes the reference, so
     * resetting it means clearing its contents.
     */
    private val listingGridRecomm = mutableListOf<DisplayableProductDetailsItem>()
    private lateinit var reviewImageSizes: String
    private lateinit var reviewPictureMapper: ReviewPictureEntityMapper
    private var reviewPictureItem: ReviewPictureItem? = null
    private var isReviewPictureLoading = false
    private var areNotificationsEnabled = false
    /**
     * Each Int key maps to a single badge list, so putting the same key again replaces its earlier
     * list instead of merging the two.
     */
    private val voucherOfferBadges = mutableMapOf<Int, List<ProductBadge>>()
    /**
     * Because this is a set, an offer id that is added twice is stored once, and iteration follows
     * the order of first insertion.
     */
    private val voucherCampaignOfferIds = mutableSetOf<Int>()
    /**
     * Unlike the sets above, this list keeps duplicates and preserves insertion order, so adding
     * an item twice shows it twice.
     */
    private val currentlyDisplayedData = mutableListOf<DisplayableProductDetailsItem>()
    private lateinit var resealedWidgetItemConfig: ProductListingConfig


}
