/*
 * Runs a product listing screen: it loads result pages through the product repository, maps them
 * into displayable items and publishes them to the view through LiveData state and one-shot Event
 * streams. The shared state is dataSet, an ordered list that mixes products, ad products, an
 * in-app notification, a wallet budget card and a dsaListingLabelUIModel item; every bulk change
 * to it ends in postData, which publishes a copy. searchForProducts fetches a page, and the
 * private process extension folds the page into dynamicParams, the header state and dataSet.
 * Filter, sort and category actions change dynamicParams and call refreshData, which resets both
 * paginations and loads again from the first page. Visibility callbacks track impressions and
 * lazily load delivery estimations and voucher badges in batches, and these updates, like compare,
 * favourite and consent changes, reach the view as ListingUpdateEvent payloads for a position or a
 * range instead of a new list.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.Triple
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideGetAllFavoriteProductPnksTask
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
import android.net.Uri
import ro.calmero.android.cleancode._common.extensions.getCategoryFilter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.categories_new.domain.model.CategoriesWidgetsTypes
import ro.calmero.android.cleancode.categories_new.domain.usecase.AddRecentlyViewedCategoryTask
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetListingCategoriesTask
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetFastDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocalityTask
import ro.calmero.android.cleancode.products.filters.v2.model.FilterCategorySectionDomainModel
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetEmagPayInformationTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignProgressTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignTask
import ro.calmero.android.deeplinks.getBannerGoToFromDeepLink
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.SortOption
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.interfaces.CategoriesNavEvents
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.utils.getQueryParameterFromUrl
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.compare.util.CompareEvent
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow.Cart
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow.Favorite
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH.Payload
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent.Destination
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.recommendations_v2.utils.updateAdultConsent
import ro.calmero.android.cleancode.tracking.util.CompareProductAction
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.cleancode._common.extensions.isGeniusMember
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.safeSublist
import ro.calmero.android.cleancode._common.extensions.toInt
import ro.calmero.android.cleancode._common.extensions.toNullableString
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent.Type
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.constants.PageName
import ro.calmero.android.utils.objects.tracking.constants.ViewInteraction
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode.delivery.estimation.domain.model.DeliveryEstimationIntervalItem
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.data_sdk.order.personalization.domain.toDomain
import ro.calmero.android.cleancode.product.data.model.AdsListingInfo
import ro.calmero.android.cleancode.product.data.model.getBigPositions
import ro.calmero.android.cleancode.product.data.model.getGridPositions
import ro.calmero.android.cleancode.product.data.model.getListPositions
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse
import android.annotation.SuppressLint
import ro.calmero.android.cleancode._common.extensions.putIfNotNull
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableWalletBudgetItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.RecommendationZone
import ro.calmero.android.cleancode.product.presentation.listing.util.addItemsToDefinedPositions
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecDisplayModeConfig
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.AtcRecArgs
import ro.calmero.android.cleancode.vendor.presentation.model.WalletWidgetInfo
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.cleancode.tracking.util.createCompareActionsTrackingParams

/**
 * Screen state for a product listing. screenWidth is not stored; it is only used during
 * construction to pick image sizes and build the listing config.
 *
 * Listing screen state. dataSet is shared with other code, so every bulk change here locks on it.
 * One-shot UI actions are posted wrapped in Event.
 * With a null trackingCallback, listing tracking events are silently dropped; the two flags are
 * fixed for the ViewModel's lifetime.
 */
@SuppressLint("CheckResult")
class ProductListingVM(
    val args: ProductListingArgs,
    private val trackingCallback: ListingTrackingEvent.TrackingCallback?,
    screenWidth: Int,
    val bitmapHelper: BitmapHelper
) : DisposableViewModel(), KoinComponent {

    /**
     * Set to true when a first page starts loading and when a voucher is being added; set back to
     * false once the search coroutine or the voucher request finishes.
     */
    val loading: LiveData<Boolean> get() = _loading
    private val _loading = MutableLiveData<Boolean>()

    /**
     * Written only by openCompareMode and closeCompareMode; onClickItem and onClickBack branch on
     * it, and refreshCompare re-applies the selection only while it is true.
     */
    val compareMode: LiveData<Boolean> get() = _compareMode
    private val _compareMode = MutableLiveData<Boolean>()

    /**
     * Receives snapshots made by postData with toList, so observers get a copy and never the live
     * dataSet.
     */
    val syncedProducts: LiveData<List<DisplayableProductListingItem>> get() = _syncedProducts
    /**
     * Positions the view passes back (clicks, onItemVisible) index straight into this list, so its
     * order must match the last list posted. Products are ProductListingModel items; other entries
     * are notifications, Recommendations, the wallet card or the dsa label item.
     */
    private val dataSet: MutableList<DisplayableProductListingItem> = Collections.synchronizedList(mutableListOf())
    private val _syncedProducts = MutableLiveData<List<DisplayableProductListingItem>>()

    /**
     * Filled from CompareProductList.getSelectedProducts, the shared selection that outlives this
     * screen's own flags.
     */
    val compareProducts: LiveData<CompareListingProduct> get() = _compareProducts
    private val _compareProducts = MutableLiveData<CompareListingProduct>()

    /**
     * Starts from the value saved by modifyViewTypeTask, cycles in changeViewType and is forced to
     * Fashion by refreshViewType; it also decides which ad positions setAdsPositionsForViewType
     * uses and the listing_display_id sent for ads.
     */
    val viewType: LiveData<ProductListingVH.ViewType> get() = _viewType
    private val _viewType = MutableLiveData<ProductListingVH.ViewType>()

    /**
     * Posted only while processing a first page, built from the listing data and the quick values
     * flag.
     */
    val quickFilters: LiveData<QuickFiltersListingModel> get() = _quickFilters
    private val _quickFilters = MutableLiveData<QuickFiltersListingModel>()

    /**
     * Posted only on a first page where there are no sibling categories and all categories are not
     * shown in quick filters; its consent flag is later changed in place and reposted.
     */
    val ruptureCategories: LiveData<RuptureItemsListingModel> get() = _ruptureCategories
    private val _ruptureCategories = MutableLiveData<RuptureItemsListingModel>()

    /**
     * Holds the mapped result of getListingCategoriesTask, or an empty list when that request
     * fails.
     */
    val siblingsCategories: LiveData<List<CategoryNew>> get() = _siblingsCategories
    private val _siblingsCategories = MutableLiveData<List<CategoryNew>>()

    val campaignLabelsCategories: LiveData<List<CategoryNew>> get() = _campaignLabelsCategories
    private val _campaignLabelsCategories = MutableLiveData<List<CategoryNew>>()

    /**
     * Posted when a product still has an unselected family characteristic, for both the favourite
     * and the add-to-cart clicks.
     */
    val characteristicsDialogEvent: LiveData<Event<ProductFamilyDialogItem>> get() = _characteristicsDialogEvent
    private val _characteristicsDialogEvent = MutableLiveData<Event<ProductFamilyDialogItem>>()

    /**
     * Carries every navigation target of this screen: Details, ResealedOffers, OtherOffers,
     * ShowroomReservation, InstallationService, GeniusExclusive and Finish.
     */
    val productDestinationEvent: LiveData<Event<ProductDestinationEvent>> get() = _productDestinationEvent
    private val _productDestinationEvent = MutableLiveData<Event<ProductDestinationEvent>>()

    /**
     * Partial refresh for the adapter: either one position, or a range that always starts at 0 and
     * covers a count of items, paired with the payload that says which part of each row changed.
     */
    val updateRangeWithPayload: LiveData<Event<ListingUpdateEvent>> get() = _updateRangeWithPayload
    private val _updateRangeWithPayload = MutableLiveData<Event<ListingUpdateEvent>>()

    /**
     * Carries the price info bubble text of a product; nothing is posted when the product has
     * none.
     */
    val dialogEvent: LiveData<Event<String>> get() = _dialogEvent
    private val _dialogEvent = MutableLiveData<Event<String>>()

    /**
     * The DialogItem holds the clicked position, so a later answer to the dialog can refer back to
     * that row.
     */
    val compareCategoryDialogEvent: LiveData<Event<DialogItem>> get() = _compareCategoryDialogEvent
    private val _compareCategoryDialogEvent = MutableLiveData<Event<DialogItem>>()

    /**
     * Posts the live dynamicParams instance itself, not a copy, so the receiver sees later changes
     * made here.
     */
    val filtersNewDesignEvent: LiveData<Event<ProductListingRequestParams>> get() = _filtersNewDesignEvent
    private val _filtersNewDesignEvent = MutableLiveData<Event<ProductListingRequestParams>>()

    val exploreCategoriesEvent: LiveData<Event<ProductListingRequestParams>> get() = _exploreCategoriesEvent
    private val _exploreCategoriesEvent = MutableLiveData<Event<ProductListingRequestParams>>()

    /**
     * Deeplinks opened from sibling categories, notifications and listing responses that redirect.
     */
    val deeplinkEvent: LiveData<Event<DeeplinkOpenEvent>> get() = _deeplinkEvent
    private val _deeplinkEvent = MutableLiveData<Event<DeeplinkOpenEvent>>()

    /**
     * Takes a string resource id, while toastStringEvent below takes a ready message text.
     */
    val toastEvent: LiveData<Event<Int>> get() = _toastEvent
    private val _toastEvent = MutableLiveData<Event<Int>>()

    val toastStringEvent: LiveData<Event<String>> get() = _toastStringEvent
    private val _toastStringEvent = MutableLiveData<Event<String>>()

    /**
     * Holds either the listing display title or the compare title; initialTitle keeps the listing
     * one so closeCompareMode can restore it.
     */
    val title: LiveData<String> get() = _title
    private val _title = MutableLiveData<String>()

    /**
     * Written with value, so it relies on being set on the main thread, as process does from the
     * viewModelScope coroutine.
     */
    val subtitle: LiveData<String> get() = _subtitle
    private val _subtitle = MutableLiveData<String>()

    /**
     * Each position holds the first Error, Info and Generic notification message of a failed
     * response, in that order; a type that is absent gives null.
     */
    val emptyState: LiveData<Triple<String?, String?, String?>> get() = _emptyState
    private val _emptyState = MutableLiveData<Triple<String?, String?, String?>>()
    /**
     * The formatted url of the last processed page, or an empty string when the response has none;
     * it feeds the referers and addVoucher.
     */
    val currentScreenUrl: LiveData<String> get() = _currentScreenUrl
    private val _currentScreenUrl = MutableLiveData<String>()

    val browseCampaignLabelCategoriesEvent: LiveData<Event<String>> get() = _browseCampaignLabelCategoriesEvent
    private val _browseCampaignLabelCategoriesEvent = MutableLiveData<Event<String>>()

    /**
     * Carries the Bundle built from AtcRecArgs in openAtcRecModal.
     */
    val openAtcRecModalEvent: LiveData<Event<Bundle>> get() = _openAtcRecModalEvent
    private val _openAtcRecModalEvent = MutableLiveData<Event<Bundle>>()

    /**
     * Holds the visual search image uri together with the total item count of the last page.
     */
    val showVisualSearchHeader: LiveData<VisualSearchHeaderData> get() = _showVisualSearchHeader
    private val _showVisualSearchHeader = MutableLiveData<VisualSearchHeaderData>()

    /**
     * Posted with the current params, the mapped rupture categories and hasMoreCategories, with
     * fromQuickFilters set.
     */
    val showAllCategories: LiveData<Event<FiltersArgs>> get() = _showAllCategories
    private val _showAllCategories = MutableLiveData<Event<FiltersArgs>>()

    /**
     * Holds at most two header items: the personalization voucher and the voucher progress
     * campaign, built in createVoucherCampaignHeader.
     */
    val showVoucherCampaignData: LiveData<List<DisplayableListingCampaignItem>> get() = _showVoucherCampaignData
    private val _showVoucherCampaignData = MutableLiveData<List<DisplayableListingCampaignItem>>()

    /**
     * Page size of 100 used when the listing comes from a visual search image.
     */
    private val imageSearchPagination = ListingPagination(limit = 100)
    // Visual search results use the larger image search page size
    private val productPagination = if (args.visualSearchImageUri != null) imageSearchPagination else ListingPagination(limit = 24)
    /**
     * Starts at 12 per page, but setAdsPositionsForViewType replaces limit with the number of ad
     * positions; offset grows by that count after each ad request.
     */
    private val adsPagination = ListingPagination(limit = 12)
    /**
     * Built once from args on first use, then mutated by filters, sort, categories and each
     * processed response; it is the single source of the request parameters.
     */
    val dynamicParams by lazy { ProductListingRequestParams.create(args) }
    /**
     * Part number keys of the user's favourites, used to mark isFavorite on every page added and
     * passed to the family dialog; a product without a key is looked up as an empty string.
     */
    private val favsPnks = mutableSetOf<String>()
    /**
     * Image size parameters are derived from the screen width once, during construction.
     */
    private val productImageSizeParam = getImageSizesForListing(screenWidth)
    private val recImageSizeParam = getImageSizesForRecommendations(screenWidth)
    /**
     * Sent as the Referer header of every search and used as the base of product referers;
     * onClickSiblingCategory replaces it, possibly with null.
     */
    private var currentReferer: String? = args.referer
    /**
     * Ad slots after shifting: each raw position gets its own index added, so raw [3, 7, 11]
     * becomes [3, 8, 13], since every earlier ad already pushed the later products down by one.
     */
    private var currentAdsPositions: List<Int> = emptyList()
    /**
     * Rupture menu items from the last first page; an empty list when the response has no menu.
     */
    private var categories: MutableList<RuptureItem> = mutableListOf()
    /**
     * Prevents loadNextPage from starting a second search while one is running; set before the
     * coroutine starts and cleared when it ends.
     */
    private var isLoadingData = false
    /**
     * Read from the response flags in process and forwarded to the all-categories screen.
     */
    var hasMoreCategories = false
    /**
     * Becomes true once getSiblingCategories sends a request and nothing in this class sets it
     * back; while true, process skips campaign labels and rupture categories.
     */
    private var hasSiblingCategories: Boolean = false
    /**
     * Maps an offer id, as a string, to its labelSefName from the voucher campaign response; an
     * empty string is stored when the name is missing. Read when adding to cart and when opening
     * the add-to-cart recommendation modal.
     */
    private var voucherCampaignListingSefNames: MutableMap<String, String> = mutableMapOf()
    /**
     * Kept from the last successful add to cart and forwarded to the add-to-cart recommendation
     * modal together with geniusOrderValue.
     */
    private var freeDeliveryData: FreeDeliveryDataModel? = null
    /**
     * When set, getFavLocalityThen answers from it without a request.
     */
    private var favLocality: Locality? = null
    /**
     * The voucher progress campaign header; getVoucherHeaderCampaign sets it to null when its
     * request fails.
     */
    private var voucherCampaign: VoucherProgressCampaignDataModel? = null
    /**
     * Personalization voucher from the voucher campaign response; it is shown only when
     * isPersonalizationVoucherEnabled is true and is tracked once.
     */
    private var persHeaderVoucher: CampaignVoucherItem? = null
    /**
     * Read from the listing flags of each processed page and sent with every voucher campaign
     * request.
     */
    private var voucherCampaignId: String? = null
    /**
     * Together with a non-empty voucherLabelCampaign it decides whether getVoucherHeaderCampaign
     * asks for progress data.
     */
    private var displayProgressBarVoucher: Boolean = false
    /**
     * Allows one voucher badge batch at a time; while true, visible items do not start another
     * batch and are picked up again on a later visibility callback.
     */
    private var isVoucherCampaignLoading: Boolean = false
    /**
     * Allows one delivery estimation batch at a time; cleared only in the success and error
     * callbacks of executeWithParams.
     */
    private var isDeliveryEstimationLoading: Boolean = false

    /**
     * Restored as the title when compare mode closes.
     */
    private var initialTitle: String? = null

    /**
     * Set by applyFilters and consumed once by process, which then reloads the sibling categories
     * and resets it.
     */
    private var isFromFilters: Boolean = false
    /**
     * Switches the ref request parameter to quick_values; it stays on for later pages and
     * refreshes until applyFilters sets it back to false.
     */
    private var isFromQuickFilters: Boolean = false
    /**
     * True when the response flags ask for the voucher progress bar without campaign navigation;
     * it replaces rupture with all categories in the quick filters.
     */
    private var displayAllCategoriesInQuickFilters: Boolean = false
    /**
     * Passed to normalize whenever a view type is picked, and set by refreshViewType from the
     * category display type.
     */
    private var fashionListing: Boolean = false
    /**
     * Supplies the search id used in the tracking query params; null means no search fields are
     * added.
     */
    private var searchLogger: Logger? = null
    /**
     * Short title from the last processed page, attached to view type tracking events.
     */
    private var shortTitle: String? = null
    private var geniusOrderValue: GeniusOrderValueDomain? = null

    private val productRepo: ProductDataSource = provideProductRepository()

    /**
     * Example: notifications [Info "a", Error "b", Info "c"] give Triple("b", "a", null), as only
     * the first message of each type is kept.
     */
    private val notificationProcessor: (List<ApiNotification>) -> Unit = { notifications ->
        val error: String? = notifications.firstOrNull { it.type == ApiNotificationType.Error }?.message
        val info: String? = notifications.firstOrNull { it.type == ApiNotificationType.Info }?.message
        val generic: String? = notifications.firstOrNull { it.type == ApiNotificationType.Generic }?.message
        _emptyState.postValue(Triple(error, info, generic))
    }

    /**
     * The flags below read remote config once, while the ViewModel is built, so later config
     * changes do not affect this instance.
     */
    private val remoteConfigAdapter: RemoteConfigAdapter by inject()
    private val isServiceLocalitiesEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_services_localities_modal_enabled")

    private val isDeliveryEstimationEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_delivery_in_listing_enabled")

    private val isNewV2CategoriesEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_rupture_new_design_enabled")

    private val isQuickValuesEnabled: Boolean =
        remoteConfigAdapter.getBoolean("is_quick_values_enabled")

    /**
     * The configured areas string is turned into an array and searched case-insensitively for the
     * listing area name.
     */
    private val isWalletBudgetCardEnabled: Boolean =
        remoteConfigAdapter.getString("wallet_budget_widget_areas").mapToStringArray()
            .containsIgnoreCase(EmagPayInformationArea.Listing.getArea())

    /**
     * Read as a Long, converted to Int, and sent as the fashion image gallery limit of each
     * search.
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
     * Snapshot of the consent at construction; refreshAdultConsentOnRestart compares it with the
     * current value and refreshListAdultConsent replaces it.
     */
    private var hasUserAdultConsent = adultConsentManager.hasAdultConsent()
    /**
     * Built with a dependency resolved through Koin's get, the screen width and the listing
     * destination; it drives both the product mapper and the ad product models.
     */
    private val productListingConfig = ProductListingConfig.create(
        get(), screenWidth, ProductListingConfig.Destination.Listing,
        vendorRatingArea = VendorRatingArea.Listing
    )
    private val productMapper = ProductListingResponseMapper(productListingConfig)
    /**
     * The mapper copies hasUserAdultConsent when first used, so later consent changes reach
     * siblings through updateAdultConsentSiblings instead.
     */
    private val categoryNewEntityMapper by lazy { CategoryNewEntityMapper(hasUserAdultConsent) }

    /**
     * The ads task is built with an availability key for listing ads and no other arguments.
     */
    private val getRecAdsTask: GetRecommendationsByZoneAndFiltersTask =
        provideGetRecommendationsByZoneAndFiltersTask(
            null,
            null,
            FirebaseModuleAvailability("is_listing_ads_enabled")
        )
    /**
     * Both provider arguments are null for this screen.
     */
    private val getFavProductsPnksTask: GetAllFavoriteProductPnksTask = provideGetAllFavoriteProductPnksTask(null, null)
    private val addRemoteProductToFavTask: AddRemoveProductsToFavoritesTask = provideAddRemoveProductsToFavorites()
    private val addToCartTask: AddProductToCartTaskRX = provideAddProductToCartTaskRX()
    private val modifyViewTypeTask: ModifyViewTypeTask = provideModifyViewTypeTask()
    /**
     * Koin resolves this task lazily with two null parameters.
     */
    private val getListingCategoriesTask by inject<GetListingCategoriesTask> { parametersOf(null, null) }
    private val addRecentlyViewedCategoryTask by inject<AddRecentlyViewedCategoryTask>()
    private val getInAppNotificationTask: GetFirstInAppNotificationTask = provideGetFirstInAppNotificationTask()
    private val dismissInAppNotificationTask: SaveInAppNotificationToHistoryTask = provideSaveInAppNotificationToHistoryTask()
    private val uriToDeeplinkTask: UriToDeeplinkTask = provideUriToDeeplinkTask()
    private val getFastDeliveryEstimationTask by inject<GetFastDeliveryEstimationTask>()
    private val getUserTaskRX by inject<GetUserTaskRX>()
    private val getFavLocalityTask by inject<GetFavLocalityTask>()
    /**
     * Resolved with an availability key for voucher listings.
     */
    private val getVoucherCampaignTask by inject<GetVoucherCampaignTask> {
        parametersOf(
            FirebaseModuleAvailability("is_voucher_listings_enabled")
        )
    }
    private val getVoucherCampaignProgressDataTask by inject<GetVoucherCampaignProgressTask> {
        parametersOf(null)
    }
    private val getEmagPayInformationTask by inject<GetEmagPayInformationTask>()
    private val addVoucherTask by inject<AddVoucherTask> { parametersOf(null) }
    /**
     * The label filter condition of the last search; empty means the voucher progress header is
     * not requested.
     */
    private var voucherLabelCampaign: String = ""

    private val ruptureItemEntityMapper: RuptureItemEntityMapper = provideRuptureItemEntityMapper()

    /**
     * Cached by getUserThen on its first successful request; read for tracking user ids and the
     * exclusive offer check.
     */
    private var user: User? = null

    /**
     * Startup order: register tasks, warm the user cache, publish the view type, load favourites,
     * search the first page, then ask for sibling categories.
     */
    init {
        // Hands these tasks to addDisposables of the DisposableViewModel base.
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

        // Empty callback: the call only fills the user cache for later tracking and add-to-cart
        // checks.
        getUserThen { }

        // Posts the view type before the first search, so ad positions and listing_display_id can
        // read it once the value is delivered.
        getViewType()
        getFavProductsPnks()
        searchForProducts()
        // A category id of "0" is treated as no category; getSiblingCategories then skips the
        // request unless both ids exist and there is no search query.
        val categoryId = dynamicParams.categoryId
        getSiblingCategories(
            if (categoryId != null && categoryId != "0") categoryId else null,
            args.navId,
            currentReferer
        )
    }


    /**
     * Publishes a copy of dataSet; callers hold the dataSet lock while calling it so the copy is
     * consistent.
     */
    private fun postData() = _syncedProducts.postValue(dataSet.toList())

    /**
     * Ignored while a search runs; searchForProducts itself also stops when the pagination has no
     * more pages.
     */
    fun loadNextPage() {
        if (!isLoadingData) searchForProducts()
    }

    fun applyQuickFilters(filter: Filter) {
        // The filter is merged into the shared params before the refresh from the first page.
        dynamicParams.updateFilter(filter)
        isFromQuickFilters = true
        refreshData()
    }

    fun quickFiltersAllCategoriesClicked() {
        // The rupture categories come from the last first page, mapped through
        // ruptureItemEntityMapper.
        _showAllCategories.postValue(
            Event(
                FiltersArgs(
                    dynamicParams,
                    FilterCategorySectionDomainModel(getRuptureCategories()),
                    hasMoreCategories,
                    fromQuickFilters = true
                )
            )
        )
    }

    fun applyFilters(updatedParams: ProductListingRequestParams) {
        // Both flags change before the comparison, so even an unchanged filter set turns quick
        // filter mode off.
        isFromFilters = true
        isFromQuickFilters = false
        // Only reload when the filters actually changed the params
        if (dynamicParams.asMap() != updatedParams.asMap()) {
            // The department flag decides how the conditions are merged into the params.
            dynamicParams.update(updatedParams, isListingConditionsDepartmentUsed)
            refreshData()
        }
    }

    fun sort(sortOption: SortOption) {
        // A new sort always reloads from the first page.
        dynamicParams.updateSort(sortOption)
        refreshData()
    }

    fun onClickCategory(ruptureItem: RuptureItem) {
        // Selecting a rupture item narrows the params and reloads from the first page.
        dynamicParams.updateRuptureItem(ruptureItem)
        refreshData()
    }

    /**
     * A non-empty deeplink wins over the url: filters are cleared and replaced by the parsed
     * banner target, then the listing reloads here. Only when the deeplink is empty and the url is
     * not does the view get a browse event; with both empty nothing happens.
     */
    fun onClickCampaignLabelCategory(category: CategoryNew) {
        if (category.deeplink.isNotEmpty()) {
            dynamicParams.clearFilters()
            val uri = Uri.parse(category.deeplink)
            val bannerGoTo = getBannerGoToFromDeepLink(uri)
            dynamicParams.update(bannerGoTo)
            refreshData()
        } else if (category.url.isNotEmpty()) {
            _browseCampaignLabelCategoriesEvent.postValue(Event(category.url))
        }
    }

    /**
     * Tracks the click and records the category as recently viewed before the referer is rebuilt
     * and the category is opened.
     */
    fun onClickSiblingCategory(category: CategoryNew, prevCategory: CategoryNew?) {
        trackCategoryNavSelected(category)
        addRecentlyViewedCategoryTask.execute(
            KtDisposableCompletableObserver(), AddRecentlyViewedCategoryTask.Params(category)
        )

        // we create the referer for the deeplink from the previous category while keeping the ref code of the current referer
        var refererProdBuilder: RefererProd.Builder? = prevCategory?.url?.let { RefererProd.Builder().url(it) }
        // Example: a previous category url X and a current referer with ref=abc give a referer
        // built from X with ref code abc; without a previous category url the builder is null and
        // the ref code is dropped.
        currentReferer?.let { referer ->
            refererProdBuilder?.refCode(getQueryParameterFromUrl("ref", referer))
        }

        // With a null builder this sets currentReferer to null, so the next search sends an empty
        // Referer header.
        currentReferer = refererProdBuilder?.build()?.link

        // This category type is loaded in place; any other type opens its deeplink
        when (category.type) {
            // L2 categories are reloaded in this screen; errors while parsing the deeplink are
            // printed and leave the listing as it was.
            CategoriesWidgetsTypes.L2 -> {
                try {
                    val uri = Uri.parse(category.deeplink)
                    val goto = getBannerGoToFromDeepLink(uri)
                    dynamicParams.update(goto)
                    // The rupture selection of the old category is cleared so it is not carried
                    // into the new one.
                    dynamicParams.setRuptureItem(null)
                    refreshData()
                    // The category id comes from the updated params or, failing that, from the
                    // category filter of the parsed target.
                    val categoryId = dynamicParams.categoryId
                        ?: goto.filters?.getCategoryFilter()?.id
                    // Siblings are reloaded for the new category, with the clicked sibling's id as
                    // the navigation id and the rebuilt referer.
                    getSiblingCategories(categoryId, category.id, currentReferer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Any other type leaves this screen through its deeplink, carrying the rebuilt
                // referer.
                _deeplinkEvent.postValue(Event(DeeplinkOpenEvent(category.deeplink, currentReferer)))
            }
        }
    }

    private fun trackCategoryNavSelected(category: CategoryNew) {
        // Nothing is tracked when no navigation event can be built for the category type.
        val categoryNavEvent =
            CategoriesNavEvents.navEventFromCategoryType(category, RefererTrackerLinks.PRODUCTS.value)
        categoryNavEvent?.let { TrackingManager.trackCategoryNavClick(it) }
    }

    fun onClickMoreCategories() {
        _exploreCategoriesEvent.postValue(Event(dynamicParams))
    }

    /**
     * Nothing happens while no view type has been published yet. Recommendations entries are
     * dropped from dataSet and the rest keep their order, then the new type is posted, tracked and
     * saved so getViewType returns it next time.
     */
    fun changeViewType() {
        _viewType.value?.next()?.normalize(fashionListing)?.let { type ->
            synchronized(dataSet) {
                val ranges = dataSet.filter { it !is Recommendations }
                dataSet.clear()
                dataSet.addAll(ranges)
                postData()
            }
            _viewType.postValue(type)
            trackingCallback?.onTrackingEvent(
                ListingTrackingEvent(
                    type = ListingTrackingEvent.Type.ViewTypeChange,
                    shortTitle = shortTitle,
                    viewType = type
                )
            )
            modifyViewTypeTask.save(type)
        }
    }


    /**
     * When the product has an unselected family characteristic and the dialog item is created, the
     * click only opens the characteristics dialog; otherwise the favourite state is flipped, with
     * the recommendation tracker for ad products.
     */
    fun onClickATF(position: Int) {
        getProductForPosition(position)
                ?.let {
                    val familyCharacteristic = it.family.unselectedFamilyCharacteristic

                    if (familyCharacteristic != null) {
                        val favItem = ProductFamilyDialogItem.create(it.original, Favorite, favsPnks, familyCharacteristic.characteristic, null)
                        _characteristicsDialogEvent.postValue(Event(favItem))

                        if(favItem != null) {
                            return
                        }
                    }

                    toggleFavouriteStatus(it.original, !it.core.isFavorite,
                            it.rec.recInfo?.basicRecommendationTracker())
                }
    }

	/**
	 * No dialog is posted when the product has no price info text or the position holds no
	 * product.
	 */
	fun onClickPriceInfo(position: Int) {
        getProductForPosition(position)
                ?.let {
                    it.core.processedPrices.priceInfoBubbleText
                            ?.let { _dialogEvent.postValue(Event(it)) }
                }
    }

    /**
     * The list is refreshed only when the consent differs from the stored value.
     */
    fun refreshAdultConsentOnRestart() {
        val curHasAdultConsent = adultConsentManager.hasAdultConsent()

        if (curHasAdultConsent != hasUserAdultConsent) {
            refreshListAdultConsent(curHasAdultConsent)
        }
    }

	/**
	 * Updates the flag in place on every product and recommendation, then sends one payload for
	 * the range 0 to the list size, followed by the siblings and the rupture menu.
	 */
	fun refreshListAdultConsent(hasAdultConsent: Boolean) {
        hasUserAdultConsent = hasAdultConsent

        //get item from list and update adult consent
		synchronized(dataSet) {
            val adultConsentRange = dataSet
                    .onEach {
                        (it as? ProductListingModel)?.core?.hasUserAdultConsent = hasAdultConsent
                        (it as? Recommendations)?.let { it.updateAdultConsent(hasAdultConsent) }
                    }

            if (adultConsentRange != null) {
                _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateAdultConsent,
                        0, adultConsentRange.size)))
            }
        }

        //make adult consent updates on sibling categories
        updateAdultConsentSiblings(hasAdultConsent)
        //make adult consent updates on rupture
        updateAdultConsentRuptureMenu(hasAdultConsent)
    }

    /**
     * The same list objects are changed in place and reposted so observers redraw; with no value
     * yet an empty list is posted.
     */
    private fun updateAdultConsentSiblings(hasAdultConsent: Boolean) {
        val siblingsToUpdate = _siblingsCategories.value ?: emptyList()

        siblingsToUpdate
                .forEach { it.hasUserAdultConsent = hasAdultConsent }

        _siblingsCategories.postValue(siblingsToUpdate)
    }

    /**
     * Nothing is reposted while no rupture model has been published.
     */
    private fun updateAdultConsentRuptureMenu(hasAdultConsent: Boolean) {
        val ruptureToUpdate = _ruptureCategories.value

        if (ruptureToUpdate != null) {
            ruptureToUpdate.hasUserAdultConsent = hasAdultConsent

            _ruptureCategories.postValue(ruptureToUpdate)
        }
    }

    private fun getCompareItems() {
        // Set with value, so this must run on the main thread.
        _compareProducts.value = CompareProductList.getSelectedProducts()
    }

    /**
     * Re-reads the shared compare selection and re-marks the rows, but only while compare mode is
     * on.
     */
    fun refreshCompare() {
        if (_compareMode.value == true) {
            openCompareMode()
        }
    }

    /**
     * Switches the title, publishes the shared selection and marks isSelected on every product
     * whose part number key is in listPnk, then refreshes the whole range.
     */
    fun openCompareMode() {
        _compareMode.value = true
        _title.value = Pocket.getString(R.string.compare_the_products)
        with(CompareProductList.getSelectedProducts()) {
            _compareProducts.value = this
            //make selection

            synchronized(dataSet) {
                val compareSelectRange = dataSet.updateSelection(listPnk)

                if (compareSelectRange != null) {
                    _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateSelectionState,
                            0, compareSelectRange.size)))
                }
            }
        }

    }

    /**
     * Clears isSelected on every product by matching against an empty list and restores the
     * listing title.
     */
    private fun closeCompareMode() {
        _compareMode.value = false
        _title.value = initialTitle
        synchronized(dataSet) {
            val compareSelectRange = dataSet.updateSelection(emptyList<String>())

            if (compareSelectRange != null) {
                _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateSelectionState,
                        0, compareSelectRange.size)))
            }
        }
    }

    /**
     * Replaces the shared compare list with the product at position and tracks the add; compare
     * mode opens even when the position holds no product.
     */
    fun restartCompare(position: Int) {
        getProductForPosition(position)
                ?.let {
                    CompareProductList.clearAndAddNew(it.original)

                    trackCompareAction(it.original, getRefererForProduct(product = it), CompareProductAction.Add)
                }

        openCompareMode()
    }

    /**
     * Selected products are removed from the shared list; others are added, and the add result
     * decides between marking the row, a toast, or the different-category dialog.
     */
    private fun onSelectCompare(position: Int) {
        getProductForPosition(position)
                ?.let {
                    if (!it.core.isSelected) {
                        CompareProductList
                                .addProductWithResult(it.original)
                                .let { result ->
                                    when (result.destination) {
                                        CompareEvent.Event.Added -> {
                                            updateCompareItem(it, position)

                                            trackCompareAction(it.original, getRefererForProduct(product = it), CompareProductAction.Add)
                                        }
                                        CompareEvent.Event.Exist -> {
                                            _toastEvent.postValue(Event((R.string.compare_already_added_error)))
                                        }
                                        CompareEvent.Event.MaxItems -> {
                                            _toastEvent.postValue(Event((R.string.compare_no_room_error)))
                                        }
                                        CompareEvent.Event.DifferentCategory -> {
                                            showCompareDialog(position)
                                        }
                                    }
                                }
                    } else if (CompareProductList.deletePos(it.original) != -1) {
                        updateCompareItem(it, position)

                        trackCompareAction(it.original, getRefererForProduct(product = it), CompareProductAction.Delete)
                    }
                }
    }

    /**
     * Flips isSelected instead of setting it, so callers call it only after the shared list really
     * changed.
     */
    private fun updateCompareItem(product: ProductListingModel, position: Int) {
        getCompareItems()

        product.core.isSelected = !product.core.isSelected

        _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateSelectionState, position)))
    }

    /**
     * Removal from the compare bar: when the product is in this listing its row is unmarked and
     * tracked with its own referer; otherwise only the compare products are refreshed and the
     * action is tracked with the base referer.
     */
    fun deleteCompare(product: Product) {
        if (CompareProductList.deletePos(product) != -1) {
            indexOfProduct(product)
                    ?.let { index ->
                        getProductForPosition(index)
                                ?.let {
                                    updateCompareItem(it, index)

                                    trackCompareAction(it.original, getRefererForProduct(product = it), CompareProductAction.Delete)
                                }
                    }
                    ?: run {
                        trackCompareAction(product, getRefererForProduct(), CompareProductAction.Delete)

                        getCompareItems()
                    }
        }
    }

    private fun showCompareDialog(position: Int) {
        _compareCategoryDialogEvent.postValue(Event(DialogItem(
                position,
                Pocket.getString(R.string.compare_same_category_error),
                Pocket.getString(R.string.new_compare),
                Pocket.getString(R.string.close))))
    }

    /**
     * Outside compare mode a click opens the product; in compare mode it toggles the compare
     * selection.
     */
    fun onClickItem(position: Int) {
        if (compareMode.value.normalize().not()) {
            onClickProduct(position)
        } else {
            onSelectCompare(position)
        }
    }

    /**
     * Tracking data is built and sent before navigation; resealed offers open the resealed offers
     * screen and every other product opens its details.
     */
    fun onClickProduct(position: Int, recommTracker: RecommendationsTracker? = null) {
        getProductForPosition(position)
                ?.let {
                    val trackingData = getTrackingDataForProduct(ListingTrackingEvent.Type.Open,
                            it.original, it, position, recommTracker)

                    trackProductOpen(trackingData, position)

                    if (it.original.offer?.isOfferResealed().normalize()) {
						_productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination
								.ResealedOffers, it.original, trackingData)))
                    } else {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination
								.Details, it.original, trackingData)))
                    }
                }
    }

    /**
     * Checks run in order: unfair price, showroom only, installation service (only when localities
     * are enabled), then add to cart. requestFBTRec is false here, so no add-to-cart
     * recommendation modal follows.
     */
    fun onClickATC(recProduct: ProductRecommendationItem) {
        val isOffUnfairPrice = recProduct.product.offer?.hasUnfairPrice().normalize()
        val isShowroomOnly = recProduct.product.hasOnlyInShowroomFlag().normalize()
        val hasInstallationService = recProduct.product.hasInstallationService && isServiceLocalitiesEnabled

        if (isOffUnfairPrice) {
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.OtherOffers,
					recProduct.product, getTrackingDataForProduct(ListingTrackingEvent.Type.ATC,
					recProduct.product))))
        } else if (isShowroomOnly) {
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.ShowroomReservation,
					recProduct.product)))
        } else if(hasInstallationService) {
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.InstallationService,
                    recProduct.product)))
        } else {
            addToCart(recProduct.product, null, recProduct.basicRecommendationTracker(), false)
        }
    }

    /**
     * Checks run in order: unfair price, showroom only, installation service, unselected family
     * characteristic, exclusive offer for users without an active subscription, then add to cart.
     * Both of the last two branches add the product with its listing model.
     */
    fun onClickATC(position: Int) {
        getProductForPosition(position)
                ?.let {
                    val isOffUnfairPrice = it.original.offer?.hasUnfairPrice().normalize()
                    val isShowroomOnly = it.original.hasOnlyInShowroomFlag().normalize()
                    val hasInstallationService = it.original.hasInstallationService && isServiceLocalitiesEnabled
                    val hasPromotedRecommendation = it.rec.isPromoted
                    val isSelectableFamily = it.family.unselectedFamilyCharacteristic != null
                    val isGeniusExclusive = it.original.offer?.flags?.isGeniusExclusive.normalize() && ((user?.subscription?.isActive.normalize()).not())

                    if (isOffUnfairPrice) {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.OtherOffers,
                                it.original, getTrackingDataForProduct(ListingTrackingEvent.Type.ATC, it.original))))



                    } else if (isShowroomOnly) {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.ShowroomReservation,
                                it.original)))



                    } else if(hasInstallationService) {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.InstallationService,
                                it.original)))

                        // The add-to-cart recommendation modal is requested next to the
                        // installation service screen; it opens only when the listing config
                        // enables it.
                        getATCRecForProduct(it.original, it)

                    } else if (isSelectableFamily) {
                        val familyCharacteristic = it.family.unselectedFamilyCharacteristic
                        
                        if(familyCharacteristic != null) {
                            ProductFamilyDialogItem.create(it.original, Cart, favsPnks, familyCharacteristic.characteristic, null).also {
                                _characteristicsDialogEvent.postValue(Event(it))
                            }

                            // Leaves onClickATC once the family dialog is posted, so no add to
                            // cart happens.
                            return
                        }
                    }
                    else if (isGeniusExclusive) {
                        _productDestinationEvent.postValue(
                            Event(
                                ProductDestinationEvent(
                                    Destination.GeniusExclusive,
                                    data = GeniusExclusiveDialog.UIModel.createFrom(user, it.original.offer.geniusExclusive)
                                )
                            )
                        )
                        // Leaves onClickATC once the exclusive offer dialog is posted.
                        return
                    } else if(hasPromotedRecommendation) {
                        addToCart(it.original, it)
                    }
            else {
                        addToCart(it.original, it)
                    }
                }
    }

    fun onClickFilters() {
        _filtersNewDesignEvent.postValue(Event(dynamicParams))
    }

    fun onClickBack() {
        // Back first leaves compare mode; only outside it does the screen finish.
        if (compareMode.value == true)
            closeCompareMode()
        else
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination
					.Finish)))
    }

    /**
     * The given notification is removed from dataSet wherever it sits. Nothing is removed when it
     * is not in the list.
     */
    fun onClickNotificationDismiss(notification : InAppNotificationItem) {
      // The removal and the post happen under the dataSet lock so the posted copy already lacks
      // the notification.
      synchronized(dataSet) {
        this.dataSet.remove(notification)

        postData()
      }

      // The dismissal is saved to history by notification id; the observer ignores the result.
      dismissInAppNotificationTask.execute(KtDisposableCompletableObserver(), SaveInAppNotificationToHistoryTask.Params(notification.id))
    }

    /**
     * Maps the rupture items of the last first page into models for the all-categories screen.
     */
    private fun getRuptureCategories(): List<RuptureItemModel> = ruptureItemEntityMapper.fromEntity(categories ?: emptyList())

    /**
     * A null recommendation is ignored; otherwise it is removed from dataSet and the list is
     * reposted.
     */
    fun onClickRecDismiss(rec: Recommendations?) {
        rec?.let {
            synchronized(dataSet) {
                dataSet.remove(it)
                postData()
            }
        }
    }

    /**
     * Tracking data is built before the request, but tracking, the favourites set and the row
     * change all happen only when the request completes. The row is found by equality of the
     * original product, and its isFavorite change is sent as a single-position payload.
     */
    fun toggleFavouriteStatus(product: Product, shouldAdd: Boolean, recommTracker: RecommendationsTracker? = null) {
        val trackData = getTrackingDataForProduct(Type.ATF, product, overrideRecTracker = recommTracker)
        addRemoteProductToFavTask.execute(KtDisposableCompletableObserver(
                onComplete = {
                    trackATF(trackData, shouldAdd)
                    if (shouldAdd) favsPnks.add(product.partNumberKey.orEmpty())
                    else favsPnks.remove(product.partNumberKey.orEmpty())
                    indexOfProduct(product)?.let { index ->
                        getProductForPosition(index)?.let { model ->
                            model.core.isFavorite = shouldAdd
                            _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(ProductListingVH.Payload.UpdateFavState, index)))
                        }
                    }
                }
        ),
                AddRemoveProductsToFavoritesTask.Params(
                        shouldAdd,
                        null,
                        listOf(product),
                        trackData.stringReferer,
                        null
                )
        )
    }

    /**
     * The add is tracked before the request is sent. On a successful response the order value and
     * free delivery data are kept, the recommendation modal may open, a toast is shown and the
     * voucher header is refreshed; an unsuccessful response changes nothing.
     */
    fun addToCart(original: Product, product: ProductListingModel? = null, recommTracker: RecommendationsTracker? = null, requestFBTRec: Boolean = true) {
        val trackData = getTrackingDataForProduct(Type.ATC, original, product, overrideRecTracker = recommTracker) // do we need product at position?
        trackATC(trackData)

        // The cart request is built from the product offer, its promo pack, the resealed flag as a
        // nullable string, the header referer, the recommendation ids and the campaign sef name
        // stored for this offer id.
        val trackableProduct = TrackableProduct.fromOffer(original.offer)

        addToCartTask.execute(KtDisposableSingleObserver(
                onSuccess = {
                    if (it.data.isRequestSuccessful()) {
                        geniusOrderValue = GeniusOrderValueDomain.create(it.data.data?.geniusOrderValue, isEuroPriceDisplayed)
                        freeDeliveryData = FreeDeliveryDataModel.create(it.data.data?.freeDeliveryInfoEntity)
                        if (requestFBTRec) {
                            getATCRecForProduct(
                                    original,
                                    product,
                                    it.data.data?.shouldDisplayProgressVoucherHeader().normalize(),
                                    it.data.data?.cmsCampaignId
                            )
                        }
                        _toastEvent.postValue(Event(R.string.product_add_success))
                        getVoucherHeaderCampaign()
                    }
                }
        ), AddProductToCartTaskRX.Params(trackableProduct, ProductUtils.getPromoPackFromProduct(original),
                null,
                null,
                original.offer.isOfferResealed().toNullableString(),
                trackData.headerReferer,
                null,
                trackData.recommendationsTracker?.aid,
                trackData.recommendationsTracker?.aidr,
                trackData.recommendationsTracker?.oid,
                labelSefUrl = voucherCampaignListingSefNames[original.offer.id.toString()]))
    }

    /**
     * Listing tracking goes only through trackingCallback; with a null callback the event is
     * dropped.
     */
    private fun trackProductOpen(trackingData: TrackingData, position: Int) {
        trackingCallback?.onTrackingEvent(
                ListingTrackingEvent(
                        type = Type.Open,
                        position = position,
                        listSource = dynamicParams.listSource,
                        trackingData = trackingData
                )
        )
    }

    private fun trackATC(trackingData: TrackingData) {
        trackingCallback?.onTrackingEvent(
                ListingTrackingEvent(
                        type = Type.ATC,
                        trackingData = trackingData
                )
        )
    }

    private fun trackATF(trackingData: TrackingData, isInFav: Boolean) {
        trackingCallback?.onTrackingEvent(
                ListingTrackingEvent(
                        type = Type.ATF,
                        fromWishList = isInFav,
                        trackingData = trackingData
                )
        )
    }

    /**
     * Each visible position is tracked once and may start a delivery estimation batch and a
     * voucher badge batch.
     */
    fun onItemVisible(position: Int) {
        trackImpression(position)
        checkForDeliveryEstimationAtPosition(position)
        checkForVoucherCampaignAtPosition(position)
    }

    /**
     * Each TrackableItem is handled once thanks to its tracked flag. Products are reported through
     * the callback, recommendations get an IN_VIEW_PORT payload for their position and
     * notifications are tracked; a position outside the list does nothing.
     */
    fun trackImpression(position: Int) {
        synchronized(dataSet) {
            dataSet.getOrNull(position).let { prod ->
                (prod as? TrackableItem)?.takeIf { !it.hasBeenTracked() }?.let { t ->
                    t.markAsTracked()
                    when (t) {
                        is ProductListingModel -> trackImpression(t, position)
                        is Recommendations -> _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(HomeContentAdapter.Payload.IN_VIEW_PORT, position)))
                        is InAppNotificationItem -> trackInAppNotificationView(t)
                    }
                }
            }
        }
    }

    /**
     * The personalization header is tracked only once, with the referer that matches the page
     * type.
     */
    fun trackPersVoucherHeaderImpression() {
        persHeaderVoucher?.takeIf { !it.hasBeenTracked() }?.let {
            TrackingManager.trackLoggerEvent(CoinsVoucherTrackingEvent.PersonalizedBenefitsListingStickyViewEvent(getPersonalizationReferer()))
            it.markAsTracked()
        }
    }

    /**
     * A view sends two events: a display interaction and a view interaction.
     */
    private fun trackInAppNotificationView(notification: InAppNotificationItem) {
        TrackingManager.trackInAppNotification(
                source = PageName.listing,
                viewInteraction = ViewInteraction.display,
                campaignName = notification.firebaseEventLabel
        )
        trackInAppNotification(notification, ViewInteraction.view)
    }

    /**
     * The url fallback runs only when the deeplink is null, since onClickNotificationDetailsGo
     * always returns an event.
     */
    fun onClickNotificationDetails(notification: InAppNotificationItem) {
        trackInAppNotification(notification, ViewInteraction.click)

        val deeplink: String? = notification.deeplink

        // Falls back to resolving the notification url when there is no deeplink
        if (deeplink == null || deeplink
                .let { onClickNotificationDetailsGo(it, notification, this) } == null) {
            val url: String? = notification.url

            // The url is turned into a deeplink by uriToDeeplinkTask and then opened the same way;
            // with neither deeplink nor url nothing opens.
            if (url != null) uriToDeeplinkTask
                    .execute(
                            KtDisposableSingleObserver(
                                    { onClickNotificationDetailsGo(it, notification, this) }),
                            url
                    )
        }
    }

    /**
     * Builds the event with the notification's ref parameter, posts it on the given ViewModel and
     * returns it.
     */
    private fun onClickNotificationDetailsGo(
            deeplink: String,
            notification: InAppNotificationItem,
            vm: ProductListingVM
    ): DeeplinkOpenEvent =
            DeeplinkOpenEvent(
                    deeplink = deeplink,
                    refParameter = notification.refParameter
            ).also { event ->
                vm._deeplinkEvent.postValue(Event(event))
            }

    private fun trackInAppNotification(
            notification: InAppNotificationItem,
            interaction: ViewInteraction
    ) {
        TrackingManager.trackInAppNotificationView(
                viewInteraction = interaction,
                pageName = PageName.listing,
                bannerName = notification.campaignType,
                bannerId = notification.id.toString()
        )
    }

    /**
     * Runs only when delivery in listing is enabled. A null estimation means not yet requested,
     * while an empty string means requested with no result, so each product is asked about at most
     * once.
     */
    private fun checkForDeliveryEstimationAtPosition(position: Int) {
        if (isDeliveryEstimationEnabled) {
            synchronized(dataSet) {
                (dataSet.getOrNull(position) as? ProductListingModel)?.let { product ->
                    if (!product.original.hasUnfairPrice() && product.core.deliveryEstimation == null) {
                        getNextPageDeliveryEstimation(position)
                    }
                }
            }
        }
    }

    /**
     * Not gated by remote config; a null badge list means not yet requested and an empty list
     * means requested without badges.
     */
    private fun checkForVoucherCampaignAtPosition(position: Int) {
        synchronized(dataSet) {
            (dataSet.getOrNull(position) as? ProductListingModel)?.let { product ->
                if (!product.original.hasUnfairPrice() && product.core.voucherCampaignBadges == null) {
                    getNextPageVoucherCampaign(position)
                }
            }

        }
    }

    // Requests delivery estimations for the products among the next 12 items starting at position
    private fun getNextPageDeliveryEstimation(position: Int) {
        // A second batch cannot start until executeWithParams clears the flag in one of its
        // callbacks.
        if (!isDeliveryEstimationLoading) {
            isDeliveryEstimationLoading = true
            // Example: position 30 asks for items 30 to 41; safeSublist takes the items in that
            // window.
            val newPosition = position + 12
            val items = synchronized(dataSet) {
                dataSet.safeSublist(position, newPosition)
            }
            // Products with an unfair price are left out, and the rest are sent by offer id as a
            // string.
            val offerIds = items
                    .filterIsInstance<ProductListingModel>()
                    .mapNotNull { model ->
                        model.original.getOfferId().toString().takeUnless { model.original.hasUnfairPrice() }
                    }

            // User and favourite locality are taken from cache or requested; failures pass null,
            // and the request still goes out.
            getUserThen { user ->
                getFavLocalityThen { locality ->
                    val params = offerIds
                            .withIndex()
                            .associate { "offer_ids[${it.index}]" to it.value }
                            .toMutableMap()
                    // Example: offers ["11", "22"] give offer_ids[0]=11 and offer_ids[1]=22, plus
                    // is_genius_member, locality_id (empty without a locality) and source=listing.
                    params["is_genius_member"] = user.isGeniusMember.toInt().toString()
                    params["locality_id"] = locality?.id?.toString() ?: ""
                    params["source"] = "listing"
                    // The offer ids go along separately so offers missing from the answer can be
                    // marked as done.
                    executeWithParams(this@ProductListingVM, offerIds, params)
                }
            }
        }
    }

	/**
	 * Loads the delivery estimations for the given offers and updates the listing items.
	 */
	private fun executeWithParams(
		vm: ProductListingVM,
		offers: List<String>,
		categoryIds: Map<String, String>,
	) {
		// The params map named categoryIds is the whole request built by
		// getNextPageDeliveryEstimation.
		vm.getFastDeliveryEstimationTask.execute(
			KtDisposableSingleObserver({ result: Map<String, DeliveryEstimationIntervalItem?>? ->
				val dataSet = synchronized(vm.dataSet) {
					vm.dataSet
				}

				// Products are searched in the current dataSet at callback time, so items added or
				// removed since the request are taken into account.
				val models = dataSet
					.filterIsInstance<ProductListingModel>()

				// The default prefix is used when an estimation has no prefix of its own; the
				// label part is colored green.
				val defaultLabel = Pocket.getString(R.string.label_delivery)
				val greenColor = Pocket.getColor(R.color.misc_green)

				// For each non-null result, keyed by offer id, the first matching product gets
				// "prefix: label" with the label colored; an estimation without a label gives an
				// empty string.
				result?.filterValues { it != null }?.forEach { item ->
					val model = models.firstOrNull {
						getOfferId(it.original).toString() == item.key
					}
					model?.core?.deliveryEstimation = item.value?.estimationLabel?.toString()?.let { label ->
						SpannableStringBuilder()
							.append(item.value?.estimationPrefix ?: defaultLabel)
							.append(": ")
							.append(label.getColored(greenColor))
					} ?: ""
				}

				// Offers without an estimation get an empty one
				offers.forEach {
					// Requested offers missing from the result get an empty estimation, so
					// checkForDeliveryEstimationAtPosition does not ask for them again.
					val item = models.firstOrNull { item ->
						getOfferId(item.original).toString() == it
					}
					if (item?.core?.deliveryEstimation == null) {
						item?.core?.deliveryEstimation = ""
					}
				}

				// The range runs from 0 over as many positions as there are products, not the full
				// list size.
				vm._updateRangeWithPayload.postValue(
					Event(
						ListingUpdateEvent(
							ProductListingVH.Payload.UpdateDeliveryEstimation,
							0,
							models.size,
						)
					)
				)

				// Cleared last, so the next visible product can start a new batch.
				vm.isDeliveryEstimationLoading = false
			}, {

				val dataSet = synchronized(vm.dataSet) {
					vm.dataSet
				}

				val models = dataSet
					.filterIsInstance<ProductListingModel>()

				// On failure every requested offer is marked with an empty estimation, so these
				// products are not requested again.
				offers.forEach {
					val item = models.firstOrNull { item ->
						getOfferId(item.original).toString() == it
					}
					if (item?.core?.deliveryEstimation == null) {
						item?.core?.deliveryEstimation = ""
					}
				}

				// The guard is also released on failure so later batches can run.
				vm.isDeliveryEstimationLoading = false
			}),
			GetFastDeliveryEstimationTask.Params(categoryIds, true)
		)
	}

	/**
	 * Returns the referer link matching the page type of the current listing.
	 */
	fun getPersonalizationReferer(): String {
		// A listing without a filter condition, or with any other page type, gives an empty
		// referer.
		return when (dynamicParams.filterCondition?.pageType ?: "") {
			"search" -> RefererTrackerLinks.SEARCH_RESULT.value
			"category" -> RefererTrackerLinks.LISTING_CATEGORY.value
			"label" -> RefererTrackerLinks.LABEL.value
			else -> ""
		}
	}

	/**
	 * Loads the voucher campaign badges for the 24 items starting at [startRange].
	 */
	private fun getNextPageVoucherCampaign(
		startRange: Int,
	) {

		// Only one batch runs at a time; the flag is cleared in both result branches.
		if (!isVoucherCampaignLoading) {
			isVoucherCampaignLoading = true

			val pageItems = synchronized(dataSet) {
				// Example: start 48 covers items 48 to 71, trimmed by safeSublist to the list.
				dataSet.safeSublist(startRange, startRange + 24)
			}

			val models = pageItems.filterIsInstance<ProductListingModel>()
			val offerIds = mutableListOf<Int>()

			// Unfair price products and products without an offer id are not sent.
			models.forEach { model ->
				val offerId = if (model.original.hasUnfairPrice()) {
					null
				} else {
					getOfferId(model.original)
				}

				if (offerId != null) {
					offerIds.add(offerId)
				}
			}

			// The request runs in viewModelScope, so it ends with the ViewModel and resumes on the
			// main thread, which createVoucherCampaignHeader needs.
			viewModelScope.launch {
				// The referer keeps the parameters of currentReferer, adds the screen url and the
				// ref code from args.
				val referer = RefererProd.Builder()
					.paramsToKeep(currentReferer)
					.url(currentScreenUrl.value)
					.refCode(args.ref)
					.build()
					.link

				// The request carries the listing page source, offer ids, referer, campaign id,
				// recommendation source, page type and listing category id.
				val result = getVoucherCampaignTask.execute(
					VouchersDataSource.VoucherCampaignPageSource.ProductListing,
					offerIds,
					referer,
					voucherCampaignId,
					args.additionalTrackingParams?.recSource,
					dynamicParams.filterCondition?.pageType,
					dynamicParams.listingCategoryId,
				)

				if (result is ApiResult.Success && result.succeeded) {
					// The personalization voucher is replaced on every successful answer, becoming
					// null when the answer has none.
					persHeaderVoucher = result.data.data?.personalization?.let {
						if (result.data.data != null) {
							CampaignVoucherItem(it.toDomain())
						} else {
							null
						}
					}

					createVoucherCampaignHeader()

					val dataSet = synchronized(dataSet) {
						dataSet
					}

					val updatedModels = dataSet
						.filterIsInstance<ProductListingModel>()

					// Only offers that carry unified badges are used. Their sef name is stored for
					// add to cart, and only voucher badges with a label become the product's
					// badges, matched by offer id.
					result.data.data?.offers?.filter {
						it.unifiedBadges != null
					}?.forEach { item ->
						voucherCampaignListingSefNames[item.id.toString()] = item.labelSefName ?: ""

						val voucherBadges = item
							.unifiedBadges
							?.filter { badge ->
								badge.type == "voucher" && !badge.label.isNullOrEmpty()
							} ?: emptyList()

						val model = updatedModels.firstOrNull { model ->
							getOfferId(model.original) == item.id
						}

						model?.core?.voucherCampaignBadges = voucherBadges.map { badge ->
							ProductBadge.fromUnifiedBadge(badge)
						}
					}

					// Requested offers that got no badges are marked with an empty list so they
					// are not requested again.
					offerIds.forEach {
						val item = updatedModels.firstOrNull { model ->
							getOfferId(model.original) == it
						}
						if (item?.core?.voucherCampaignBadges == null) {
							item?.core?.voucherCampaignBadges = emptyList()
						}
					}

					// The refresh covers 0 up to the number of products in the list.
					_updateRangeWithPayload.postValue(
						Event(
							ListingUpdateEvent(
								ProductListingVH.Payload.UpdateVoucherCampaignBadge,
								0,
								updatedModels.size,
							)
						)
					)

					isVoucherCampaignLoading = false
				}
				else {
					// On failure every requested offer is marked with an empty list, so these
					// products are not requested again.
					offerIds.forEach {
						val dataSet = synchronized(dataSet) {
							dataSet
						}

						val models = dataSet
							.filterIsInstance<ProductListingModel>()

						val item = models.firstOrNull { model ->
							getOfferId(model.original) == it
						}
						if (item?.core?.voucherCampaignBadges == null) {
							item?.core?.voucherCampaignBadges = emptyList()
						}
					}

					isVoucherCampaignLoading = false
				}
			}
		}
	}

    /**
     * A cached user answers at once. Otherwise the user is requested; success caches and passes
     * it, failure passes null without caching, so the next call tries again.
     */
    private fun getUserThen(lambda: (User?) -> Unit) {
        user?.let { lambda(it); return }

        getUserTaskRX.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    user = it.data
                    lambda(it.data)
                },
                onError = {
                    lambda(null)
                }
            ), GetUserTaskRX.Params(false)
        )
    }

    /**
     * The locality result is passed on but not stored, so only a favLocality set elsewhere skips
     * the request.
     */
    private fun getFavLocalityThen(lambda: (Locality?) -> Unit) {
        favLocality?.let { lambda(it); return }

        getFavLocalityTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    lambda(it.data)
                },
                onError = {
                    lambda(null)
                }
            )
        )
    }

    /**
     * Builds impression tracking data with the product's position and sends it, with the product
     * as the impressed item, through the callback.
     */
    private fun trackImpression(product: ProductListingModel, position: Int) {
        val trackingData: TrackingData =
            getTrackingDataForProduct(
                ListingTrackingEvent.Type.Impression, product.original, product, position
            )
        val event = ListingTrackingEvent(
            ListingTrackingEvent.Type.Impression,
            position,
            dynamicParams.listSource,
            trackingData = trackingData,
            impressedProducts = product
        )

        trackingCallback?.onTrackingEvent(event)
    }

    /**
     * Does nothing for a null page. Header and title state are updated only for a first page,
     * while items are appended for every page.
     */
    private fun ProductListingData?.process() = this?.let {
        // Missing urls become an empty string so later referers and voucher calls get a value.
        _currentScreenUrl.postValue(it.getUrl()?.formattedUrl ?: "")

        // Example: progress bar true and campaign navigation false give true; any missing flags
        // give false.
        displayAllCategoriesInQuickFilters =
            it.getVoucherCampaignFlags()?.let { voucherCampaignFlags ->
                voucherCampaignFlags.displayProgressBarVoucher && !voucherCampaignFlags.displayCampaignNavigation
            } ?: false

        voucherCampaignId = it.getVoucherCampaignFlags()?.voucherCampaignId

        // The item count falls back to 0 when the page has no pagination.
        _showVisualSearchHeader.postValue(
            VisualSearchHeaderData(
                args.visualSearchImageUri,
                it.getPagination()?.itemsCount ?: 0
            )
        )
        searchLogger = it.getLogger()
        hasMoreCategories = it.getFlags()?.hasMoreRuptureCategories.normalize()
        shortTitle = it.getShortTitle()

        // Every page reports its products, while search results are reported only when the params
        // hold a query.
        trackingCallback?.onTrackingEvent(
            ListingTrackingEvent(
                type = ListingTrackingEvent.Type.ListingOrSearchResults,
                items = it.items.map { it.original }
            )
        )

        dynamicParams.query?.let { query ->
            trackingCallback?.onTrackingEvent(
                ListingTrackingEvent(
                    type = ListingTrackingEvent.Type.SearchResults,
                    items = it.items.map { it.original },
                    query = query
                )
            )
        }

        // The response is folded back into dynamicParams, so the next page and the next refresh
        // start from what the server returned.
        dynamicParams.update(it, isListingConditionsDepartmentUsed)

        if (productPagination.isFirstPage) {
            // The rupture menu is replaced on each first page; without a menu it becomes empty.
            categories = it.getMenu()?.getItems()?.toMutableList() ?: mutableListOf()

            // A page that returns a deeplink closes this screen and opens that deeplink with the
            // banner tracking data from args.
            it.getDeeplink()?.let { deeplink ->
                _productDestinationEvent.postValue(
                    Event(
                        ProductDestinationEvent(ProductDestinationEvent.Destination.Finish)
                    )
                )
                _deeplinkEvent.postValue(
                    Event(
                        DeeplinkOpenEvent(
                            deeplink = deeplink,
                            bannerTracking = args.bannerTrackingData
                        )
                    )
                )
            }

            // Any display type other than "default" forces the fashion view; "default" normalizes
            // the current type; no display type leaves it unchanged.
            it.getCategory()?.displayType?.let { displayType ->
                refreshViewType(forceFashion = displayType != "default")
            }

            // The in-app notification is loaded only when no wallet card is shown or the wallet
            // request fails.
            getWalletBudgetAndInAppNotification {
                getInAppNotification()
            }

            // if we need to display all categories in quick filter, we check that they are not empty
            val displayCategoriesInQuickFilters = displayAllCategoriesInQuickFilters && categories?.isNotEmpty().normalize()

            // Quick filters show all categories only when the flags ask for it and there are
            // rupture items.
            _quickFilters.postValue(
                QuickFiltersListingModel.create(
                    listingData = it,
                    isQuickValuesEnabled = isQuickValuesEnabled,
                    displayAllCategories = displayCategoriesInQuickFilters,
                )
            )

            // Campaign labels and rupture are shown only without sibling categories and without
            // all categories in quick filters.
            if (!hasSiblingCategories && !displayAllCategoriesInQuickFilters) {
                _campaignLabelsCategories.postValue(it.getCampaignLabels().orEmpty())

                // First, we choose to display rupture or not
                val rupture = if (it.getCampaignLabels().isNullOrEmpty()) {
                    // Rupture is built only when there are no campaign labels; otherwise an empty
                    // model is posted.
                    RuptureItemsListingModel.create(it, hasUserAdultConsent)
                } else {
                    RuptureItemsListingModel.empty
                }

                // No items give an empty subtitle; a selected item gives its product count as a
                // plural, e.g. 37 selects the plural form for 37; otherwise the choose-category
                // label.
                val ruptureText = if (rupture.ruptureItems.isEmpty())
                    ""
                else if (rupture.ruptureItems.any { it.isSelected }) {
                    val selectedItem = rupture.ruptureItems.first { it.isSelected }
                    Pocket.getQuantityString(
                        R.plurals.filter_products_number_label,
                        selectedItem.count.toInt(),
                        selectedItem.count
                    )
                }
                else
                    Pocket.getString(R.string.label_choose_category)
                // The subtitle text is shown only when the new rupture design is enabled;
                // otherwise it is empty.
                _subtitle.value =
                    ruptureText.takeIf { isNewV2CategoriesEnabled } ?: ""

                _ruptureCategories.postValue(rupture)


            } else { //remove rupture in some cases
                // When rupture is hidden the subtitle is cleared.
                _subtitle.value = ""

                // After a filter change, the sibling whose deeplink carries the current category
                // id as category_id or filters[category] becomes the navigation id for reloading
                // the siblings; the flag is reset either way.
                if (isFromFilters) {
                    // reload the siblings of the sibling category that links to the current category
                    val navigationId = siblingsCategories.value
                        ?.firstOrNull { sibling ->
                            sibling.deeplink.contains("category_id=${it.getCategory()?.id}") ||
                                sibling.deeplink.contains("filters[category]=${it.getCategory()?.id}")
                        }?.id

                    navigationId?.let { navId ->
                        getSiblingCategories(
                            id = it.getCategory()?.id.toString(),
                            navId = navId,
                            referer = currentReferer
                        )
                    }
                    isFromFilters = false
                }
            }

            // Kept for closeCompareMode and posted as the title; a missing title becomes an empty
            // string.
            initialTitle = it.getDisplayTitle() ?: ""
            _title.postValue(it.getDisplayTitle() ?: "")

            // Rebuilds the voucher headers with the personalization and progress data known at
            // this point.
            createVoucherCampaignHeader()
        }

        // Ads are requested before the page is added, so a later page passes the list size from
        // before its own items as the offset; the first page passes 0.
        if (it.getFlags()?.isEligibleForAds.normalize()) {
            getRecAds(
                if (productPagination.isFirstPage) 0 else dataSet.size,
                zone = it.adsZone
            )
        }

        // A first page replaces the whole list and puts the dsa label item first, if any; every
        // page is appended with favourite flags set from favsPnks, then posted.
        synchronized(dataSet) {
            if (productPagination.isFirstPage) {
                dataSet.clear()
                //DSA label event is processed on first page only
                it.dsaListingLabelUIModel?.let {
                    dataSet.add(it)
                }
            }

            dataSet.addAll(updateFavStatus(it.items))

            postData()
        }

        // Example: after a first page of 24 items per page the offset goes from 0 to 24; a missing
        // pagination leaves it unchanged.
        productPagination.offset += it.getPagination()?.itemsPerPage ?: 0
        productPagination.totalItems = it.getPagination()?.itemsCount
    }

    /**
     * Regular and Big use their own positions; every other type, and a missing one, uses the grid
     * positions. The ads page limit is set to the number of positions.
     */
    private fun setAdsPositionsForViewType(adsListingInfo: AdsListingInfo) {
        currentAdsPositions = when (viewType.value) {
            ProductListingVH.ViewType.Regular -> getListPositions(adsListingInfo)
            ProductListingVH.ViewType.Big -> getBigPositions(adsListingInfo)
            else -> getGridPositions(adsListingInfo) }.mapIndexed { index, i -> i + index }

        adsPagination.limit = currentAdsPositions!!.size
    }

	/**
	 * Builds the request from the current params plus fixed page, image and template fields.
	 */
	private fun searchForProducts() {
		val headers = mapOf("Referer" to (currentReferer ?: ""))
		val dynamicParams = dynamicParams.asMap()
		val staticParams = mapOf(
				"page[offset]" to productPagination.offset.toString(),
				"page[limit]" to productPagination.limit.toString(),
				"fields[items][resized_images]" to productImageSizeParam,
				"templates[]" to "custom_lite",
				"no_supermarket" to "1",
				"fields[items][image_gallery][fashion][limit]" to listingProductImageSwipeSize,
				"ref" to if (isFromQuickFilters) "quick_values" else args.ref,
				"ref_story" to args.refStory
		)
		// Static entries with a null value, such as a missing ref or ref_story, are dropped
		// instead of sent.
		val requestParams = dynamicParams + staticParams.mapNotNull { (k, v) -> v?.let { k to v } }
		// Returns before setting any flags when the pagination has no more pages.
		if (!productPagination.hasMorePages) {
			return
		}
		isLoadingData = true
		// The spinner is shown only for a first page; later pages load without it.
		if (productPagination.isFirstPage) {
			_loading.postValue(true)
		}
		viewModelScope.launch {
			var visualSearchImage: String? = null
			var visualSearchToken: String? = null
			// A visual search first page loads the image on the IO dispatcher; later pages send
			// the image token held in dynamicParams instead.
			if (args.visualSearchImageUri != null) {
				if (!productPagination.isFirstPage) {
					visualSearchToken = this@ProductListingVM.dynamicParams.imageToken
				} else
					withContext(Dispatchers.IO) {
						visualSearchImage = loadVisualSearchToken(this@ProductListingVM)
					}
			}

			// Parameters are sent as a sorted map, so their order is stable between requests.
			val response = productRepo.searchForProducts(headers, requestParams.toSortedMap(), visualSearchImage, visualSearchToken)

			// Failed responses post their notification messages to emptyState through
			// notificationProcessor.
			val handledResult = response.handleErrors(notificationProcessor)
			// On success the voucher flags and label are read first, the voucher header is
			// requested, then the page is mapped with the current consent and processed.
			if (handledResult is ApiResult.Success && handledResult.succeeded) {
				val data = handledResult.data.data
				displayProgressBarVoucher = data?.voucherCampaignFlags?.displayProgressBarVoucher.normalize()
				voucherLabelCampaign = data?.conditions?.filterConditions?.label ?: ""
				getVoucherHeaderCampaign()
				productMapper.fromEntity(data, hasUserAdultConsent)?.let {
					it.process()
				}
			}
			// Both flags are reset after every response, successful or not, so the next page can
			// be requested.
			_loading.postValue(false)
			isLoadingData = false
		}
	}

	/**
	 * Tracks the personalization header before publishing; the list holds the personalization
	 * voucher, when enabled, then the progress campaign, with nulls dropped. Set with value, so it
	 * must run on the main thread.
	 */
	fun createVoucherCampaignHeader() {
		trackPersVoucherHeaderImpression()
		_showVoucherCampaignData.value = listOfNotNull(
				persHeaderVoucher.takeIf { isPersonalizationVoucherEnabled },
				voucherCampaign
		)
	}

	fun getVoucherHeaderCampaign() {
		// The progress header is requested only for a label listing that asks for the progress
		// bar.
		if (voucherLabelCampaign.isNotEmpty() && displayProgressBarVoucher)
			getVoucherCampaignProgressDataTask.execute(
					KtDisposableSingleObserver({ response ->
						response.data?.let {
							val id = it.notificationEntity?.campaignId
							// Keeps the expanded state of the item with the same campaign id; a
							// new campaign starts expanded.
							val expanded = _showVoucherCampaignData.value?.firstOrNull { id == it.id }?.isExpanded ?: true
							voucherCampaign = VoucherProgressCampaignDataModel.create(it, expanded)
							createVoucherCampaignHeader()
						}
					}, {
						// A failed request removes the progress header.
						voucherCampaign = null
						createVoucherCampaignHeader()
					}),
					GetVoucherCampaignProgressTask.Params(voucherLabelCampaign, args.additionalTrackingParams?.voucherSourceArea?.apiValue)
			)
	}

	/**
	 * The spinner stays on until the request ends. Success shows a toast and refreshes the
	 * progress header; a failed response shows its first error message; a request error shows the
	 * error message, or an empty text.
	 */
	fun addVoucher(voucherCode: String) {
		_loading.postValue(true)
		addVoucherTask.execute(KtDisposableSingleObserver<VoucherDetailsResponse>({ response ->
			if (response.isRequestSuccessful()) {
				_toastEvent.postValue(Event(R.string.voucher_saved_successfuly_message))
				getVoucherHeaderCampaign()
			} else {
				response.notifications.error?.firstOrNull()?.let {
					_toastStringEvent.postValue(Event(it.message ?: ""))
				}
			}
			_loading.postValue(false)
		}, {
			_toastStringEvent.postValue(Event(it.message ?: ""))
			_loading.postValue(false)
		}), AddVoucherTask.Params(voucherCode, currentScreenUrl.value, VoucherSourceArea.LabelCampaign))
	}

	private fun getSiblingCategories(id: String?, navId: String?, referer: String? = null) {
		// Skipped without both ids and for search listings, which have a query.
		if (navId == null || id == null || dynamicParams.query.isNullOrEmpty().not()) {
			return
		}
		// Set before the request, so rupture stays hidden even when the request fails or returns
		// no siblings.
		hasSiblingCategories = true
		getListingCategoriesTask.execute(KtDisposableSingleObserver({
			_siblingsCategories.postValue(categoryNewEntityMapper.fromEntity(it.data?.data?.items ?: listOf()))
		}, {
			_siblingsCategories.postValue(listOf())
		}), GetListingCategoriesTask.Params(id, navId, referer))
	}

    /**
     * Ad params come from the rec ads map plus listing_display_id when a view type is known; zone
     * falls back to ADSL.
     */
    private fun getRecAds(offset: Int, zone: String? = null) {
        val requestParams = dynamicParams.asRecAdsMap().toMutableMap()
        requestParams.putIfNotNull("listing_display_id", viewType.value?.displayId)

        val params = GetRecommendationsByZoneAndFiltersTask.Params(
            zone ?: RecommendationZone.ADSL.zone,
            "0",
            strDimImage = recImageSizeParam,
            offset = adsPagination.offset,
            limit = adsPagination.limit,
            options = requestParams
        )

        getRecAdsTask.execute(
            KtDisposableSingleObserver({ response ->

                var startPosition = offset

                // Positions are recomputed for the current view type whenever the response carries
                // listing info.
                response?.adsListingInfo?.let { setAdsPositionsForViewType(it) }

                var recProductsItems: List<DisplayableProductListingItem>? = response?.recProducts?.map { recProduct ->
                    ProductListingModel.create(
                        recProduct.product,
                        productListingConfig,
                        true,
                        recInfo = recProduct,
                        recommendation = response,
                        hasUserAdultConsent = hasUserAdultConsent
                    )
                }

                // A missing response or missing products give an empty list of ads.
                recProductsItems = recProductsItems ?: emptyList()

                // Without an explicit offset, ad positions are shifted by the non-product items already listed
                if (startPosition == 0) {
                    synchronized(dataSet) {
                        // With offset 0, ads are placed after the items that are not products;
                        // e.g. a dsa label and a wallet card give a start of 2.
                        startPosition = dataSet.count { item -> item !is ProductListingModel }
                    }
                }

                synchronized(dataSet) {
                    // The merged list replaces dataSet in one locked step before it is posted.
                    addItemsToDefinedPositions(dataSet, recProductsItems, currentAdsPositions, startPosition)
                        .also {
                            dataSet.clear()
                            dataSet.addAll(it)
                            postData()
                        }
                }

            })
            , params
        )

        // The offset grows right after the request is sent, by the positions known at that moment,
        // not by the positions from this response.
        adsPagination.offset += currentAdsPositions.count()
    }

    private fun getInAppNotification() {
        getInAppNotificationTask.execute(KtDisposableSingleObserver({ response ->
            response.data?.let { notification ->
                synchronized(dataSet) {
                    // The notification is put at the top of the list.
                    dataSet.add(0, notification)
                    postData()
                }
            }
        }), GetFirstInAppNotificationTask.Params(dynamicParams.asOptionsMap()))
    }

    /**
     * A wallet card replaces an existing card in place or goes to the top; the callback runs only
     * when no card can be built or the request fails.
     */
    private fun getWalletBudgetAndInAppNotification(then: (() -> Unit)? = null) {
        getEmagPayInformationTask.execute(KtDisposableSingleObserver({ walletEmagPay ->
            val walletBudgetDomain = WalletWidgetInfo.create(walletEmagPay.data, isWalletBudgetCardEnabled)
            walletBudgetDomain?.let {
                val item = DisplayableWalletBudgetItem(it)
                synchronized(dataSet) {
                    // Example: a card at index 1 is replaced at 1; with no card, indexOfFirst
                    // gives -1, which becomes null, and the new card is added at 0.
                    val oldPosition = dataSet.indexOfFirst { item -> item is DisplayableWalletBudgetItem }.takeUnless { it < 0 }
                    if (oldPosition != null) {
                        dataSet[oldPosition] = item
                    } else {
                        dataSet.add(0, item)
                    }
                    postData()
                }
            } ?: then?.invoke()
        }, {
            then?.invoke()
        }))
    }

    private fun getATCRecForProduct(
        product: Product,
        currentModel: ProductListingModel?,
        showProgressTextFlag: Boolean = false,
        campaignId: String? = null
    ) {
        // The modal opens only when the listing config enables add-to-cart recommendations.
        if (productListingConfig.isATCRecEnabled) {
            openAtcRecModal(product, currentModel, showProgressTextFlag, campaignId)
        }
    }

    private fun openAtcRecModal(
        product: Product,
        currentModel: ProductListingModel?,
        showProgressTextFlag: Boolean = false,
        campaignId: String?
    ) {
        // The bundle carries the product, its referer, the stored sef name for its offer, the
        // voucher header flags and the last order value and free delivery data.
        val args = AtcRecArgs(
            ProductDomainLayer.create(product),
            source = getRefererForProduct(product = currentModel),
            mode = ATCRecDisplayModeConfig.FROM_LISTING,
            voucherCampaignSefName = voucherCampaignListingSefNames[product.offer.id.toString()],
            shouldDisplayProgressVoucherHeader = showProgressTextFlag,
            cmsCampaignId = campaignId,
            geniusOrderValue = geniusOrderValue,
            freeDeliveryData = freeDeliveryData
        ).toBundle()
        _openAtcRecModalEvent.value = Event(args)
    }

    private fun getViewType() {
        // At startup fashionListing is still false and shortTitle is null, so both the type and
        // the tracking event use those values.
        val viewType = modifyViewTypeTask.get().normalize(fashionListing)
        _viewType.postValue(viewType)
        trackingCallback?.onTrackingEvent(
            ListingTrackingEvent(
                type = ListingTrackingEvent.Type.ViewTypeSet,
                displayId = viewType,
                title = shortTitle
            )
        )
    }

    /**
     * Fashion is forced for non-default categories; otherwise the current type is normalized. The
     * value is set only when it changes, and never while no type has been published.
     */
    private fun refreshViewType(forceFashion: Boolean) {
        fashionListing = forceFashion
        val viewType = if (forceFashion)
            ProductListingVH.ViewType.Fashion
        else _viewType.value?.normalize(fashionListing)

        viewType?.let {
            if (it != _viewType.value) {
                _viewType.value = it
            }
        }
    }

    /**
     * The favourites set is replaced each time. An empty result stops before any row changes;
     * otherwise every product's flag is recomputed and the whole range is refreshed.
     */
    fun getFavProductsPnks() {
        getFavProductsPnksTask.execute(KtDisposableSingleObserver({
            favsPnks.clear()
            favsPnks.addAll(it)
            if (it.isEmpty()) return@KtDisposableSingleObserver

            synchronized(dataSet) {
                _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(ProductListingVH.Payload.UpdateFavState, 0, updateFavStatus(dataSet).size)))
            }
        }))
    }

    /**
     * The user is fetched only when none is cached; the wallet card is reloaded without the
     * notification fallback.
     */
    fun onRestart() {
        getUserThen {}
        getWalletBudgetAndInAppNotification()
    }

    /**
     * Changes the items in place and returns the same list; keys missing on a product are compared
     * as an empty string.
     */
    private fun updateFavStatus(data: List<DisplayableProductListingItem>): List<DisplayableProductListingItem> {
        data.forEach {
            (it as? ProductListingModel)?.let { model ->
                model.core.isFavorite = favsPnks.contains(model.original.partNumberKey ?: "")
            }
        }
        return data
    }

    /**
     * Marks a product selected when its part number key is in pnk; an empty pnk unselects every
     * product.
     */
    private fun List<DisplayableProductListingItem>.updateSelection(pnk: List<String>): List<DisplayableProductListingItem> {
        val data = this
        data.forEach {
            (it as? ProductListingModel)?.let { model ->
                model.core.isSelected = pnk.contains(model.original.partNumberKey ?: "")
            }
        }
        return data
    }

    /**
     * Returns null for a position outside the list or an item that is not a product.
     */
    private fun getProductForPosition(position: Int): ProductListingModel? {
        return dataSet.getOrNull(position) as? ProductListingModel
    }

    /**
     * Matches by equality of the original product and gives null instead of -1 when nothing
     * matches.
     */
    private fun indexOfProduct(product: Product): Int? {
        return dataSet.indexOfFirst { (it as? ProductListingModel)?.original == product }.takeIf { it > -1 }
    }

    /**
     * Old items stay in dataSet until the first page arrives and process clears them.
     */
    private fun refreshData() {
        adsPagination.reset()
        productPagination.reset()
        searchForProducts()
    }

    /**
     * The base keeps the current referer params, the screen url and the args ref code. A
     * recommendation tracker, taken from the product or else from rec, overrides the provider, ids
     * and ref code. ProductClick marks the referer as not refreshed; OpenAcc sets the
     * recommendations area for promoted items or the accessories area for other non-recommendation
     * trackers.
     */
    private fun getRefererForProduct(
        event: ListingTrackingEvent.Type? = null,
        product: ProductListingModel? = null,
        rec: RecommendationsTracker? = null
    ) = RefererProd
        .Builder()
        .paramsToKeep(currentReferer)
        .url(currentScreenUrl.value)
        .refCode(args.ref)
        .apply {
            val tracker = product?.rec?.recInfo?.basicRecommendationTracker() ?: rec
            tracker?.let {
                this
                    .provider(it.provider)
                    .recId(it.recId)
                    .refCode(it.refCode)
                    .scenarioId(it.scenarioId)
                    .withAdId(it.aid)
                    .withOfferId(it.oid?.toInt())
            }

            when (event) {
                ListingTrackingEvent.Type.ProductClick -> {
                    this.isRefreshed(false)
                }
                ListingTrackingEvent.Type.OpenAcc -> {
                    when {
                        product?.rec?.isPromoted.normalize() -> {
                            this.sourceArea(RefererProd.SourceArea.RECOMMENDATIONS)
                        }
                        tracker != null && tracker.simpleListSource != "recommendations" -> {
                            this.sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING)
                        }
                    }
                }
                else -> {}
            }
        }
        .build()

    /**
     * Search fields are added only when the page had a search logger, with the page computed from
     * the position; recommendation fields come from the rec info, and ad fields only for ads.
     */
    private fun getTrackingQueryParams(product: ProductListingModel, position: Int) = ProductTrackingQueryParams.Builder().apply {
        searchLogger?.let {
            withSearchId(it.searchId)
                .withProductId(product.original.getOfferId())
                .withSearchPage(productPagination.getPageForPosition(position))
                .withSearchPosition(position)
                .withSearchAction("view")
        }

        product.rec.recInfo?.let { recInfo ->
            withProvider(recInfo.provider)
                .withRecId(recInfo.recId)
                .withRef(recInfo.product.refCode)

            if (recInfo.isAd) {
                withAdId(recInfo.product.aid)
                    .withOfferId(recInfo.product.getOfferId())
                    .withAdIdRight(recInfo.adIdRight)
            }
        }
    }.build()

    /**
     * Build TrackingData for a listing product.
     *
     * `original` is the product being tracked. The recommendations tracker is `overrideRecTracker`
     * when given; otherwise it comes from the product's rec info, falling back to the tracker in
     * the listing args.
     */
    fun getTrackingDataForProduct(
        eventType: ListingTrackingEvent.Type,
        original: Product,
        product: ProductListingModel? = null,
        position: Int = -1,
        overrideRecTracker : RecommendationsTracker? = null,
    ): TrackingData {
        val recommendationsTracker: RecommendationsTracker? = if(overrideRecTracker == null) {
            product?.rec?.recInfo?.let { recInfo -> // Check if a rec field with a RecInfo appeared
                basicRecommendationTracker(recInfo)
            } ?: args.trackingData?.recommendationsTracker //If not, check if one exists in the ProductListingArgs.trackingData
        } else overrideRecTracker

        // The referer and the query params use the same tracker chosen above.
        val referer = getRefererForProduct(eventType, product, recommendationsTracker)
        val queryParams = product?.let { getTrackingQueryParams(it, position) }
        val trackable = TrackableProduct.fromProduct(original)
        return TrackingData.Builder()
            .headerReferer(referer)
            .bannerTracker(args.bannerTrackingData)
            .recommendationsTracker(recommendationsTracker)
            .userId(user?.id?.toString())
            .apply {
                // Products with rec info are tagged with the accessories modal source area, on
                // both the trackable product and the tracking data.
                if(product?.rec?.recInfo != null){
                    trackable?.sourceArea = RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING.toString().lowercase()
                    sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING)
                }
                trackableProduct(trackable)
                when(eventType) {
                    // Query params are attached only for Open events.
                    ListingTrackingEvent.Type.Open -> trackingQueryParams(queryParams)
                    else -> {}
                }
            }
            .build()
    }

    private fun trackCompareAction(originalProduct: Product, referer: RefererProd, compareAction: CompareProductAction){
        // Missing ids become the text "null", since toString is called on a nullable value.
        val categoryId = originalProduct.category?.id.toString()
        val offerId = originalProduct.getOfferId().toString()
        val manufacturerId = originalProduct.brand?.id.toString()
        val comparisonId = originalProduct.family?.id.toString()
        val productId = originalProduct.id.toString()
        val params = createCompareActionsTrackingParams(compareAction, categoryId, manufacturerId, offerId, comparisonId, productId)
        TrackingManager.trackLoggerRequest(params, mapOf("Referer" to referer.link))
    }

    /**
     * Set the expanded state for a specific voucher campaign item.
     * Does NOT clear others.
     */
    fun updateVoucherExpandedState(voucherId: String, expanded: Boolean) {
        val oldList = _showVoucherCampaignData.value ?: emptyList()
        // Only the matching item whose state differs is replaced by withExpanded; every other item
        // is kept as is.
        val newList = oldList.map { item ->
            if (item.id == voucherId && item.isExpanded != expanded) {
                item.withExpanded(expanded)
            } else item
        }

        if (newList !== oldList) {
            _showVoucherCampaignData.value = newList
        }
    }

    /** Collapse all expanded voucher headers. */
    fun collapseAllVoucher() {
        val items = _showVoucherCampaignData.value.orEmpty()
        // Posts only when at least one header is expanded, so a collapsed list is not emitted
        // again.
        if (items.any { it.isExpanded }) {
            _showVoucherCampaignData.value = items.map { if (it.isExpanded) it.withExpanded(false) else it }
        }
    }
}
