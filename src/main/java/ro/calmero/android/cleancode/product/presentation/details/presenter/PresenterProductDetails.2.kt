package ro.calmero.android.cleancode.product.presentation.details.presenter

import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.dynamiclinks.DynamicLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideGetGeniusSubscriptionUseCase
import ro.calmero.android.cleancode._common.di.provideKycNotificationDismissManager
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode._common.di.provideRegistrationTokenStore
import ro.calmero.android.cleancode._common.di.provideProductReviewPictureMapper
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.extensions.containsIgnoreCase
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.MergedSingleUseCase
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.dfp.GetSingleDfpBannerTask
import ro.calmero.android.cleancode.download.DownloadFileTask
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask
import ro.calmero.android.cleancode.genius.domain.GetGeniusSubscriptionStatusUseCase
import ro.calmero.android.cleancode.history.domain.usecase.AddProductToHistoryTask
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductActiveViewersTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductFamilyDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductGeniusTrialTask
import ro.calmero.android.cleancode.product.domain.usecase.IncrementProductPageViewCountTask
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.usecase.GetManufacturerModelsTask
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask
import ro.calmero.android.cleancode.product.presentation.details.util.getProductDetailsItemsOrder
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.getImageSizesForListing
import ro.calmero.android.cleancode.product.util.getImageSizesForProductReviews
import ro.calmero.android.cleancode.product.util.getImageSizesForRecommendations
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.cleancode.push.data.source.local.RegistrationTokenStore
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsBySlotTask
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.AddToCartRecommendationsArea
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.cleancode.user.domain.usecase.GetGeniusSavingsTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.EmagPayInformationArea
import ro.calmero.android.cleancode.vendor.presentation.model.VendorRatingArea
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.holders.DFPBannersHolder
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.performance.PerformanceTrace
import ro.calmero.android.performance.ProductDetailsDfpLoadTrace
import ro.calmero.android.performance.ProductDetailsLoadedTrace
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * Presenter for the product details screen. Some collaborators arrive through the constructor,
 * while others are pulled from Koin, either lazily by inject or eagerly by get and provider
 * functions. Feature flags are read from remote config once, when the presenter is constructed.
 */
class PresenterProductDetails constructor(
    private val view: ContractProductDetails.View,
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
    private val emagServiceGatewayApi: EmagServiceGatewayApi,
    private val checkForNotificationSettingsTaskPD: CheckNotificationDialogPDTask
) : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent, CoroutineScope {
    // These location tasks are resolved by Koin only on first access.
    private val getFavLocationTask by inject<GetFavLocationTaskRX>()
    private val getDeviceLocationTask by inject<GetDeviceLocationTaskRX>()
    private val getFavPickupPointTask by inject<GetFavPickupPointTaskRX>()
    private val setFavLocationTask by inject<SetFavLocationTaskRX>()
    // Koin resolves this task on first access and passes the remote-config key as its parameter.
    // It is the same key that isVoucherInPdEnabled reads directly, so both gates follow one flag.
    private val getVoucherCampaignTask by inject<GetVoucherCampaignTaskRX> {
        parametersOf(FirebaseModuleAvailability("is_voucher_pd_enabled"))
    }
    // Resolved eagerly through the provider function, unlike the lazily injected tasks above.
    private val registrationTokenStore: RegistrationTokenStore = provideRegistrationTokenStore()
    private val getVoucherCampaignListingTask by inject<GetVoucherCampaignListingTaskRX> {
        parametersOf(FirebaseModuleAvailability("is_voucher_listings_enabled"))
    }
    // Keyed on "is_flip_buyback_enabled", the same flag read into isFlipBuybackEnabled.
    private val getBuyBackEvaluationTask by inject<GetBuyBackEvaluationTaskRX> {
        parametersOf(FirebaseModuleAvailability("is_flip_buyback_enabled"))
    }
    // The nullable responseChecks and failureChecks constructor arguments are captured by this
    // lambda. They are handed to Koin only when the property is first read.
    private val getNearestPickupPointTask by inject<GetNearestPickupPointTask> {
        parametersOf(responseChecks, failureChecks)
    }
    private val getDeliveryEstimationTask by inject<GetDeliveryEstimationTaskRX> {
        parametersOf(responseChecks, failureChecks)
    }
    private val getNewDeliveryEstimationTask by inject<GetNewDeliveryEstimationTaskRX> {
        parametersOf(responseChecks, failureChecks)
    }
    // The delivery interval mapper, the brand popup tasks, the EmagPay information task and the
    // buyback repository are all injected lazily.
    private val deliveryEstimationIntervalMapper by inject<DeliveryEstimationIntervalMapper>()
    private val isBrandPopupDismissedTask by inject<IsBrandPopupDismissedTask>()
    private val dismissBrandPopupTask by inject<DismissBrandPopupTask>()
    private val getEmagPayInformationTask by inject<GetEmagPayInformationTaskRX>()
    private val buyBackRepo by inject<BuyBackRepository>()
    // The product repository, the genius subscription use case and the cart repository are
    // obtained eagerly from provider functions at construction.
    private val productRepo: ProductDataSource = provideProductRepository()
    private val getGeniusSubscriptionStatusUseCase: GetGeniusSubscriptionStatusUseCase =
        provideGetGeniusSubscriptionUseCase()
    // The errorHandler constructor argument is captured for Koin and used only when the voucher
    // task is first resolved.
    private val addVoucherTask by inject<AddVoucherTaskRX> {
        parametersOf(errorHandler)
    }
    // A fresh Job is created with each presenter.
    private var job: Job = Job()
    private val cartRepo: CartNewRepository = provideNewCartRepository()
    // Each listing destination gets its own config built from screenWidth at construction. A later
    // width change, such as a rotation, is not picked up by these vals.
    private val productListingConfig: ProductListingConfig =
        ProductListingConfig.create(
            get<RemoteConfigAdapter>(),
            screenWidth
        )
    private val productConfigOtherOffers: ProductListingConfig =
        ProductListingConfig.create(
            RemoteConfigInjection.provideRemoteConfigAdapter(),
            screenWidth,
            ProductListingConfig.Destination.CheapestFastestOffers
        )
    private val productConfigBuySeparately: ProductListingConfig =
        ProductListingConfig.create(
            get<RemoteConfigAdapter>(),
            screenWidth,
            ProductListingConfig.Destination.BuySeparatelyList
        )
    // Starts true, so a location request is allowed on first use.
    private var shouldRequestLocation: Boolean = true

    // The tasks have different parameter and result types; they are merged through their untyped base.
    private val getStartDataForProductTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any> =
        MergedSingleUseCase(listOf(getProductDetailsTask, getInappNotificationsTask, getSingleDfpBannerTask) as List<SingleUseCaseWithChecks<Any, Any>>)

    // Same merge as the product variant, but family details take the place of product details. The
    // notification and banner tasks are shared with the product variant.
    private val getStartDataForFamilyTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any> =
        MergedSingleUseCase(
            listOf(
                getProductFamilyDetailsTask,
                getInappNotificationsTask,
                getSingleDfpBannerTask
            ) as List<SingleUseCaseWithChecks<Any, Any>>
        )
    // True only when the product-details area appears in the configured list, compared ignoring
    // case. Like every remote-config value in this class, it is read once at construction, so a
    // value fetched later applies only to a new presenter.
    private val isVendorRatingEnabled: Boolean = remoteConfigAdapter
        .getString("seller_rating_enabled_areas")
        .mapToStringArray()
        .containsIgnoreCase(VendorRatingArea.ProductDetails.area)
    private val isNewGeniusTrialEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_new_genius_trial_enabled")
    private val isGeniusTrialWidgetEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_genius_trial_widget_enabled")
    private val isBrandLogoEnabled = remoteConfigAdapter.getBoolean("is_product_brand_logo_enabled")
    private val isDynamicShareEnabled = remoteConfigAdapter.getBoolean("is_dynamic_link_share_enabled")
    private val viewersMinCount = remoteConfigAdapter.getLong("number_of_viewers_min_count")
    private val viewersDuration = remoteConfigAdapter.getLong("number_of_viewers_duration")
    private val isProductReviewsEnabled =
        remoteConfigAdapter.getBoolean("is_module_status_enabled_product_reviews")
    private val isPositiveRatingPercentageEnabled =
        remoteConfigAdapter.getBoolean("is_top_reviews_positive_rating_enabled")
    private val isProductQuestionEnabled =
        remoteConfigAdapter.getBoolean("is_module_status_enabled_product_questions")
    private val isECreditEnabled = remoteConfigAdapter.getBoolean("is_eCredit_enabled")
    // The wallet budget card and the KYC widget each check their own remote-config list for the
    // same ProductPage area.
    private val isWalletBudgetCardEnabled = remoteConfigAdapter
        .getString("wallet_budget_widget_areas")
        .mapToStringArray()
        .containsIgnoreCase(EmagPayInformationArea.ProductPage.area)
    private val isKycNotificationEnabled = remoteConfigAdapter
        .getString("kyc_widget_areas")
        .mapToStringArray()
        .containsIgnoreCase(EmagPayInformationArea.ProductPage.area)
    private val isFavoritePickUpPointEnabled =
        remoteConfigAdapter.getBoolean("is_favorite_pickup_point_enabled")
    private val isAddToCartRecEnabled = remoteConfigAdapter.getBoolean("is_add_to_cart_rec_enabled")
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
    private val isVoucherInPdEnabled = remoteConfigAdapter.getBoolean("is_voucher_pd_enabled")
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

    // The add-to-cart recommendations areas are read once and reused by the two checks below.
    private val atcRecAreas = remoteConfigAdapter.getString("add_to_cart_recommendations_widget_areas").mapToStringArray()
    // Both area checks share the single list read into atcRecAreas, which must stay declared above
    // them. Each is true only when its area name appears in that list, compared ignoring case.
    private val atcRecAreaEnabled =  atcRecAreas.containsIgnoreCase(AddToCartRecommendationsArea.ProductDetails.area)
    private val atcOtherOffersEnabled =  atcRecAreas.containsIgnoreCase(AddToCartRecommendationsArea.OtherOffers.area)

    private val isDeliveryCutoffInPDEnabled = remoteConfigAdapter.getBoolean("is_delivery_cutoff_pd_enabled")
    private val isPdRatingAddReviewTextDisplayed = remoteConfigAdapter.getBoolean("is_pd_rating_add_review_text_displayed")
    private val isOtherOffersRedesignWithoutOpenEnabled = remoteConfigAdapter.getBoolean("is_other_offers_redesign_without_open_enabled")
    private val isTwoWalletInstallmentsPDEnabled = remoteConfigAdapter.getBoolean("is_two_wallet_installments_pd_enabled")
    private val isResealedOfferUnderPricePdEnabled = remoteConfigAdapter.getBoolean("is_resealed_under_price_pd_enabled")
    // These genius modal thresholds are kept as raw strings, not numbers.
    private val displayGeniusFamilyModalViewsCount = remoteConfigAdapter.getString("display_genius_family_modal_views")
    private val displayGeniusFamilyModalDays = remoteConfigAdapter.getString("display_genius_family_modal_days")
    private val displayGeniusOfferModalViewsCount = remoteConfigAdapter.getString("display_genius_offer_modal_views")
    private val displayGeniusOfferModalDays = remoteConfigAdapter.getString("display_genius_offer_modal_days")
    private val isEuroPriceDisplayed = remoteConfigAdapter.getBoolean("is_euro_price_displayed")
    private val isReviewsPdSimplified = remoteConfigAdapter.getBoolean("is_reviews_pd_simplified_enabled")
    // The timeout for the product-page DFP banner, in milliseconds as the key name states.
    private val remoteDfpBannerTimeoutMs = remoteConfigAdapter.getLong("dfp_pd_banner_timeout_ms")
    // Uses isDfpTrackingEnabled, which must stay declared above this line; moved below, it would
    // still hold its default false when read. This is a var, but only the instance present at
    // construction is passed to addDisposables in init; a replacement assigned later is not
    // registered there.
    private var dfpBannersHolder = DFPBannersHolder(isDfpTrackingEnabled = isDfpTrackingEnabled)
    // Separate performance traces for the DFP banner load and for the product details load.
    private var dfpTrace: PerformanceTrace = ProductDetailsDfpLoadTrace()
    private var productDetailsTrace: PerformanceTrace = ProductDetailsLoadedTrace()
    private var adultConsentManager = provideAdultConsentManagerImpl()
    // Adult consent is sampled once here. A consent change made while the screen is alive is not
    // reflected unless this field is reassigned.
    private var hasUserAdultConsent = adultConsentManager.hasAdultConsent()
    private var kycNotificationDismissManager = provideKycNotificationDismissManager()

    init {
        // Reading getDeliveryEstimationTask and getNewDeliveryEstimationTask here forces Koin to
        // resolve those two lazy delegates at construction. The other injected tasks are not
        // listed and stay unresolved until first use.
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
        view.setPresenter(this)
    }

    // Evaluated on first read, not at construction, so isFashionProduct() runs only once
    // productModel and the rest of the state exist. The result is computed once and then kept;
    // toMutableList() gives the presenter its own list to reorder.
    private val itemsOrder by lazy { getProductDetailsItemsOrder(isFashionProduct()).toMutableList() }
    // Declared below the init block, so this and every property after it is assigned only after
    // addDisposables and view.setPresenter(this) have run, because Kotlin runs initializers and
    // init blocks in source order. Anything the view reads back during setPresenter sees these
    // fields before assignment.
    private var productModel: Any = createProductModel(product)
    private var isProductDataDirty = true
    private var selectedEcreditInstallment = -1
    // Holds favorite product pnks as plain strings.
    private val favoritesPnk = mutableListOf<String>()
    private var deliveryInfoBuilder = DeliveryInfoModel.Builder()
    private val dirtyMockedRecItems = mutableSetOf<String>()
    private val mockedRecItems = mutableMapOf<String, ArrayList<RecommendationsAreaItemDtoResponse>>()
    private val realRecItems = mutableMapOf<String, ArrayList<RecommendationsAreaItemDtoResponse>>()
    private val trackedBannerImpression = mutableSetOf<String>()
    private val recommendationsImageSizes = getImageSizesForRecommendations(screenWidth)
    private val listingRecImageSizes = getImageSizesForListing(screenWidth)
    private val listingGridRecomm: MutableList<ListingGridRecommendationsDto> = mutableListOf()
    private val reviewImageSizes = getImageSizesForProductReviews(screenWidth)
    // Listing thumbnails and full-size review pictures get separate sizes, both chosen for the
    // current screenWidth.
    private val reviewPictureMapper: ProductReviewPictureMapper = provideProductReviewPictureMapper(
            ProductImageUtil.getBestImageSize(
                ProductImageType.REVIEWS_LISTING,
                screenWidth
            ),
            ProductImageUtil.getBestImageSize(
                ProductImageType.REVIEWS_FULL,
                screenWidth
            )
        )
    // Review pictures are requested 24 per page.
    private var reviewPictureItem = ReviewPictureItem(pageSize = 24)
    // Sampled once at construction, so a change to notification settings made while the screen is
    // open is missed unless this field is updated.
    private var areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
    private var voucherOfferBadges: MutableMap<String, Offer> = mutableMapOf()
    private var voucherCampaignOfferIds: MutableSet<String> = mutableSetOf()
    private var currentlyDisplayedData: MutableList<Any> = mutableListOf()

    // The resealed offer widget gets its own listing config for the same screenWidth.
    private val resealedWidgetItemConfig: ProductListingConfig =
        ProductListingConfig.create(
            RemoteConfigInjection.provideRemoteConfigAdapter(),
            screenWidth,
            ProductListingConfig.Destination.ResealedOfferWidget
        )
}
