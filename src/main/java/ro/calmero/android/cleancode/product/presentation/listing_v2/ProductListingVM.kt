package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.Triple
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideGetAllFavoritesPnks
import ro.calmero.android.cleancode._common.di.provideGetFirstInAppNotificationTask
import ro.calmero.android.cleancode._common.di.provideGetRecommendationsByZoneAndFiltersTask
import ro.calmero.android.cleancode._common.di.provideModifyViewTypeTask
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode._common.di.provideRuptureItemEntityMapper
import ro.calmero.android.cleancode._common.di.provideSaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode._common.di.provideUriToDeeplinkTask
import ro.calmero.android.cleancode._common.extensions.containsIgnoreCase
import ro.calmero.android.cleancode._common.network.response.ApiNotification
import ro.calmero.android.cleancode._common.network.response.ApiNotificationType
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.view.DialogItem
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.adult_consent.AdultConsentManagerImpl
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.compare.presentation.model.CompareListingProduct
import ro.calmero.android.cleancode.deeplink.data.domain.UriToDeeplinkTask
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetFirstInAppNotificationTask
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.domain.model.listing.QuickFiltersListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.RuptureItemsListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.VoucherProgressCampaignDataModel
import ro.calmero.android.cleancode.product.domain.usecase.ModifyViewTypeTask
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.DisplayableListingCampaignItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.mapper.ProductListingResponseMapper
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.BitmapHelper
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.product.util.DeeplinkOpenEvent
import ro.calmero.android.cleancode.product.util.ListingPagination
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.product.util.ListingUpdateEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.product.util.getImageSizesForListing
import ro.calmero.android.cleancode.product.util.getImageSizesForRecommendations
import ro.calmero.android.cleancode.products.filters.data.mapper.RuptureItemEntityMapper
import ro.calmero.android.cleancode.products.filters.v2.FiltersArgs
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsByZoneAndFiltersTask
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.cleancode.search.visual_search.domain.model.VisualSearchHeaderData
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.EmagPayInformationArea
import ro.calmero.android.cleancode.vendor.presentation.model.VendorRatingArea
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.holders.User
import ro.calmero.android.responses.Logger
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import java.util.Collections

/**
 * Screen state for a product listing. screenWidth is not stored; it is only used during
 * construction to pick image sizes and build the listing config.
 */
class ProductListingVM(
    val args: ProductListingArgs,
    private val trackingCallback: ListingTrackingEvent.TrackingCallback?,
    screenWidth: Int,
    val bitmapHelper: BitmapHelper
) : DisposableViewModel(), KoinComponent {

    val loading: LiveData<Boolean> get() = _loading
    private val _loading = MutableLiveData<Boolean>()

    val compareMode: LiveData<Boolean> get() = _compareMode
    private val _compareMode = MutableLiveData<Boolean>()

    val syncedProducts: LiveData<List<DisplayableProductListingItem>> get() = _syncedProducts
    /**
     * Backing list that is mutated apart from _syncedProducts. Single calls on a synchronized list
     * are locked, but iterating it still needs a synchronized(dataSet) block.
     */
    private val dataSet: MutableList<DisplayableProductListingItem> = Collections.synchronizedList(mutableListOf())
    private val _syncedProducts = MutableLiveData<List<DisplayableProductListingItem>>()

    val compareProducts: LiveData<CompareListingProduct> get() = _compareProducts
    private val _compareProducts = MutableLiveData<CompareListingProduct>()

    val viewType: LiveData<ProductListingVH.ViewType> get() = _viewType
    private val _viewType = MutableLiveData<ProductListingVH.ViewType>()

    val quickFilters: LiveData<QuickFiltersListingModel> get() = _quickFilters
    private val _quickFilters = MutableLiveData<QuickFiltersListingModel>()

    val ruptureCategories: LiveData<RuptureItemsListingModel> get() = _ruptureCategories
    private val _ruptureCategories = MutableLiveData<RuptureItemsListingModel>()

    val siblingsCategories: LiveData<List<CategoryNew>> get() = _siblingsCategories
    private val _siblingsCategories = MutableLiveData<List<CategoryNew>>()

    val campaignLabelsCategories: LiveData<List<CategoryNew>> get() = _campaignLabelsCategories
    private val _campaignLabelsCategories = MutableLiveData<List<CategoryNew>>()

    val characteristicsDialogEvent: LiveData<Event<ProductFamilyDialogItem>> get() = _characteristicsDialogEvent
    private val _characteristicsDialogEvent = MutableLiveData<Event<ProductFamilyDialogItem>>()

    val productDestinationEvent: LiveData<Event<ProductDestinationEvent>> get() = _productDestinationEvent
    private val _productDestinationEvent = MutableLiveData<Event<ProductDestinationEvent>>()

    val updateRangeWithPayload: LiveData<Event<ListingUpdateEvent>> get() = _updateRangeWithPayload
    private val _updateRangeWithPayload = MutableLiveData<Event<ListingUpdateEvent>>()

    val dialogEvent: LiveData<Event<String>> get() = _dialogEvent
    private val _dialogEvent = MutableLiveData<Event<String>>()

    val compareCategoryDialogEvent: LiveData<Event<DialogItem>> get() = _compareCategoryDialogEvent
    private val _compareCategoryDialogEvent = MutableLiveData<Event<DialogItem>>()

    val filtersNewDesignEvent: LiveData<Event<ProductListingRequestParams>> get() = _filtersNewDesignEvent
    private val _filtersNewDesignEvent = MutableLiveData<Event<ProductListingRequestParams>>()

    val exploreCategoriesEvent: LiveData<Event<ProductListingRequestParams>> get() = _exploreCategoriesEvent
    private val _exploreCategoriesEvent = MutableLiveData<Event<ProductListingRequestParams>>()

    val deeplinkEvent: LiveData<Event<DeeplinkOpenEvent>> get() = _deeplinkEvent
    private val _deeplinkEvent = MutableLiveData<Event<DeeplinkOpenEvent>>()

    val toastEvent: LiveData<Event<Int>> get() = _toastEvent
    private val _toastEvent = MutableLiveData<Event<Int>>()

    val toastStringEvent: LiveData<Event<String>> get() = _toastStringEvent
    private val _toastStringEvent = MutableLiveData<Event<String>>()

    val title: LiveData<String> get() = _title
    private val _title = MutableLiveData<String>()

    val subtitle: LiveData<String> get() = _subtitle
    private val _subtitle = MutableLiveData<String>()

    /**
     * The first element is the error message, the second the info message and the third the
     * generic message, as built by notificationProcessor. Any of them is null when no notification
     * of that type arrived.
     */
    val emptyState: LiveData<Triple<String?, String?, String?>> get() = _emptyState
    private val _emptyState = MutableLiveData<Triple<String?, String?, String?>>()
    val currentScreenUrl: LiveData<String> get() = _currentScreenUrl
    private val _currentScreenUrl = MutableLiveData<String>()

    val browseCampaignLabelCategoriesEvent: LiveData<Event<String>> get() = _browseCampaignLabelCategoriesEvent
    private val _browseCampaignLabelCategoriesEvent = MutableLiveData<Event<String>>()

    val openAtcRecModalEvent: LiveData<Event<Bundle>> get() = _openAtcRecModalEvent
    private val _openAtcRecModalEvent = MutableLiveData<Event<Bundle>>()

    val showVisualSearchHeader: LiveData<VisualSearchHeaderData> get() = _showVisualSearchHeader
    private val _showVisualSearchHeader = MutableLiveData<VisualSearchHeaderData>()

    val showAllCategories: LiveData<Event<FiltersArgs>> get() = _showAllCategories
    private val _showAllCategories = MutableLiveData<Event<FiltersArgs>>()

    val showVoucherCampaignData: LiveData<List<DisplayableListingCampaignItem>> get() = _showVoucherCampaignData
    private val _showVoucherCampaignData = MutableLiveData<List<DisplayableListingCampaignItem>>()

    /**
     * When a visual search image is present, productPagination is this same instance, so advancing
     * one also advances the other.
     */
    private val imageSearchPagination = ListingPagination(limit = 100)
    // Visual search results use the larger image search page size
    private val productPagination = if (args.visualSearchImageUri != null) imageSearchPagination else ListingPagination(limit = 24)
    /**
     * Ads are paged on their own, 12 per page, independent of the product page size.
     */
    private val adsPagination = ListingPagination(limit = 12)
    /**
     * Built from args on first access. The init block reads it, so in practice it exists once
     * construction finishes.
     */
    val dynamicParams by lazy { ProductListingRequestParams.create(args) }
    private val favsPnks = mutableSetOf<String>()
    private val productImageSizeParam = getImageSizesForListing(screenWidth)
    private val recImageSizeParam = getImageSizesForRecommendations(screenWidth)
    /**
     * Starts from the referer passed in args and can be replaced later, so it may no longer match
     * args.referer.
     */
    private var currentReferer: String? = args.referer
    private var currentAdsPositions: List<Int> = emptyList()
    private var categories: MutableList<RuptureItem> = mutableListOf()
    private var isLoadingData = false
    var hasMoreCategories = false
    private var hasSiblingCategories: Boolean = false
    private var voucherCampaignListingSefNames: MutableMap<String, String> = mutableMapOf()
    private var freeDeliveryData: FreeDeliveryDataModel? = null
    private var favLocality: Locality? = null
    private var voucherCampaign: VoucherProgressCampaignDataModel? = null
    private var persHeaderVoucher: CampaignVoucherItem? = null
    private var voucherCampaignId: String? = null
    private var displayProgressBarVoucher: Boolean = false
    private var isVoucherCampaignLoading: Boolean = false
    private var isDeliveryEstimationLoading: Boolean = false

    private var initialTitle: String? = null

    private var isFromFilters: Boolean = false
    private var isFromQuickFilters: Boolean = false
    private var displayAllCategoriesInQuickFilters: Boolean = false
    private var fashionListing: Boolean = false
    private var searchLogger: Logger? = null
    private var shortTitle: String? = null
    private var geniusOrderValue: GeniusOrderValueDomain? = null

    private val productRepo: ProductDataSource = provideProductRepository()

    /**
     * Only the first notification of each type is kept. An empty list still posts a Triple of
     * three nulls. postValue lets this run off the main thread.
     */
    private val notificationProcessor: (List<ApiNotification>) -> Unit = { notifications ->
        val error: String? = notifications.firstOrNull { it.type == ApiNotificationType.Error }?.message
        val info: String? = notifications.firstOrNull { it.type == ApiNotificationType.Info }?.message
        val generic: String? = notifications.firstOrNull { it.type == ApiNotificationType.Generic }?.message
        _emptyState.postValue(Triple(error, info, generic))
    }

    /**
     * The delegate must be declared above the flags below. Their initializers read it during
     * construction, and a delegate declared later would not exist yet.
     */
    private val remoteConfigAdapter: RemoteConfigAdapter by inject()
    /**
     * Every remote config flag below is read once when the ViewModel is created. Later config
     * changes take effect only in a new instance.
     */
    private val isServiceLocalitiesEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_services_localities_modal_enabled")

    private val isDeliveryEstimationEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_delivery_in_listing_enabled")

    private val isNewV2CategoriesEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_rupture_new_design_enabled")

    private val isQuickValuesEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_quick_values_enabled")

    /**
     * Enabled when the comma-separated area list in remote config contains the listing area,
     * ignoring case.
     */
    private val isWalletBudgetCardEnabled: Boolean =
        remoteConfigAdapter.getString("wallet_budget_widget_areas").mapToStringArray()
            .containsIgnoreCase(EmagPayInformationArea.Listing.getArea())

    /**
     * A Long is narrowed to Int here. A remote value above Int.MAX_VALUE keeps only its low 32
     * bits.
     */
    private val listingProductImageSwipeSize: Int =
        remoteConfigAdapter.getLong("listing_product_image_swipe_size").toInt()

    private val isEuroPriceDisplayed: Boolean =
        remoteConfigAdapter.getBoolean("is_euro_price_displayed")
    private val isListingConditionsDepartmentUsed: Boolean =
        remoteConfigAdapter.getBoolean("is_listing_conditions_department_used")
    private val isPersonalizationVoucherEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_new_personalization_vouchers_enabled")

    private val adultConsentManager: AdultConsentManagerImpl = provideAdultConsentManagerImpl()
    /**
     * Captured at construction. Consent granted later is not seen until this is reassigned.
     */
    private var hasUserAdultConsent = adultConsentManager.hasAdultConsent()
    /**
     * get() resolves the first argument from Koin.
     */
    private val productListingConfig = ProductListingConfig.create(
        get(), screenWidth, ProductListingConfig.Destination.Listing,
        vendorRatingArea = VendorRatingArea.Listing
    )
    private val productMapper = ProductListingResponseMapper(productListingConfig)
    /**
     * Lazy, so the mapper captures hasUserAdultConsent as it is at first use. Reassigning the flag
     * afterwards does not change an already created mapper.
     */
    private val categoryNewEntityMapper by lazy { CategoryNewEntityMapper(hasUserAdultConsent) }

    /**
     * Listing ads are gated by the "is_listing_ads_enabled" module availability flag.
     */
    private val getRecAdsTask: GetRecommendationsByZoneAndFiltersTask =
        provideGetRecommendationsByZoneAndFiltersTask(
            null,
            null,
            FirebaseModuleAvailability("is_listing_ads_enabled")
        )
    private val getFavProductsPnksTask: GetAllFavoriteProductPnksTask = provideGetAllFavoritesPnks()
    private val addRemoteProductToFavTask: AddRemoveProductsToFavoritesTask = provideAddRemoveProductsToFavorites()
    private val addToCartTask: AddProductToCartTaskRX = provideAddProductToCartTaskRX()
    private val modifyViewTypeTask: ModifyViewTypeTask = provideModifyViewTypeTask()
    private val getListingCategoriesTask by inject<GetListingCategoriesTask> { parametersOf(null, null) }
    private val addRecentlyViewedCategoryTask by inject<AddRecentlyViewedCategoryTask>()
    private val getInAppNotificationTask: GetFirstInAppNotificationTask = provideGetFirstInAppNotificationTask()
    private val dismissInAppNotificationTask: SaveInAppNotificationToHistoryTask = provideSaveInAppNotificationToHistoryTask()
    private val uriToDeeplinkTask: UriToDeeplinkTask = provideUriToDeeplinkTask()
    private val getFastDeliveryEstimationTask by inject<GetFastDeliveryEstimationTask>()
    private val getUserTaskRX by inject<GetUserTaskRX>()
    private val getFavLocalityTask by inject<GetFavLocalityTask>()
    private val getVoucherCampaignTask by inject<GetVoucherCampaignTask> {
        parametersOf(
            FirebaseModuleAvailability("is_voucher_listings_enabled")
        )
    }
    private val getVoucherCampaignProgressDataTask by inject<GetVoucherCampaignProgressDataTask> {
        parametersOf(null)
    }
    private val getEmagPayInformationTask by inject<GetEmagPayInformationTask>()
    private val addVoucherTask by inject<AddVoucherTask> { parametersOf(null) }
    private var voucherLabelCampaign: String? = ""

    private val ruptureItemEntityMapper: RuptureItemEntityMapper = provideRuptureItemEntityMapper()

    private var user: User? = null

    /**
     * This block runs after every property initializer above it, so all tasks and remote config
     * flags are ready. Referencing the injected tasks here also forces their lazy delegates to
     * resolve now.
     */
    init {
        addDisposables(
            getRecAdsTask,
            getFavProductsPnksTask,
            addToCartTask,
            getListingCategoriesTask,
            addRecentlyViewedCategoryTask,
            getInAppNotificationTask,
            dismissInAppNotificationTask,
            uriToDeeplinkTask,
            getFastDeliveryEstimationTask,
            getUserTaskRX,
            getFavLocalityTask,
            getEmagPayInformationTask
        )

        getUserThen { }

        // Loading order: view type, then favourite pnks, then the first search, then sibling
        // categories.
        getViewType()
        getFavProductsPnks()
        searchForProducts()
        // A category id of "0" is treated like a missing id, so siblings are looked up by navId
        // and referer alone.
        val categoryId = dynamicParams.categoryId
        getSiblingCategories(
            if (categoryId != null && categoryId != "0") categoryId else null,
            args.navId,
            currentReferer
        )
    }

}
