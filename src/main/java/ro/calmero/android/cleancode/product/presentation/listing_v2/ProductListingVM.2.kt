package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Collections
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.extensions.getCategoryFilter
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.view.DialogItem
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper
import ro.calmero.android.cleancode.categories_new.domain.model.CategoriesWidgetsTypes
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.categories_new.domain.usecase.AddRecentlyViewedCategoryTask
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetListingCategoriesTask
import ro.calmero.android.cleancode.compare.presentation.model.CompareListingProduct
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetFastDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocalityTask
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.product.domain.model.listing.QuickFiltersListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.RuptureItemsListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.VoucherProgressCampaignDataModel
import ro.calmero.android.cleancode.product.domain.usecase.ModifyViewTypeTask
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.DisplayableListingCampaignItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.product.util.DeeplinkOpenEvent
import ro.calmero.android.cleancode.product.util.ListingPagination
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.product.util.ListingUpdateEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.products.filters.v2.FiltersArgs
import ro.calmero.android.cleancode.products.filters.v2.model.FilterCategorySectionDomainModel
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.search.visual_search.domain.model.VisualSearchHeaderData
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetEmagPayInformationTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignProgressTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignTask
import ro.calmero.android.deeplinks.getBannerGoToFromDeepLink
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.holders.SortOption
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.interfaces.CategoriesNavEvents
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.utils.getQueryParameterFromUrl

class ProductListingVM(
    private val trackingCallback: ListingTrackingEvent.TrackingCallback?,
    private val isListingConditionsDepartmentUsed: Boolean
) : DisposableViewModel(), KoinComponent {

    private var isLoadingData: Boolean = false

    private val categoryNewEntityMapper: CategoryNewEntityMapper by inject()

    /**
     * Resolved when the view model is built. The injected tasks below are resolved on first use.
     */
    private val modifyViewTypeTask: ModifyViewTypeTask = get()
    private val getListingCategoriesTask: GetListingCategoriesTask by inject()
    private val addRecentlyViewedCategoryTask: AddRecentlyViewedCategoryTask by inject()
    private val getFastDeliveryEstimationTask: GetFastDeliveryEstimationTask by inject()
    private val getUserTaskRX: GetUserTaskRX by inject()
    private val getFavLocalityTask: GetFavLocalityTask by inject()
    private val getVoucherCampaignTask: GetVoucherCampaignTask by inject()
    private val getVoucherCampaignProgressDataTask: GetVoucherCampaignProgressTask by inject()
    private val getEmagPayInformationTask: GetEmagPayInformationTask by inject()
    private val addVoucherTask: AddVoucherTask by inject()


    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _compareMode = MutableLiveData<Boolean>()
    val compareMode: LiveData<Boolean> get() = _compareMode
    /**
     * Single calls are synchronized, but compound steps such as filter then clear then addAll must
     * hold the list's own monitor, as changeViewType does.
     */
    private val dataSet = Collections.synchronizedList(mutableListOf<DisplayableProductListingItem>())
    private val _syncedProducts = MutableLiveData<List<DisplayableProductListingItem>>()
    /**
     * Posts a copy of the list, so later edits to dataSet do not change what observers already
     * hold. postValue can be called from any thread. If several posts arrive before the main
     * thread runs, only the last one is delivered.
     */
    private fun postData() = _syncedProducts.postValue(dataSet.toList())
    val syncedProducts: LiveData<List<DisplayableProductListingItem>> get() = _syncedProducts
    private val _compareProducts = MutableLiveData<CompareListingProduct>()
    val compareProducts: LiveData<CompareListingProduct> get() = _compareProducts
    private val _viewType = MutableLiveData<ProductListingVH.ViewType>()
    val viewType: LiveData<ProductListingVH.ViewType> get() = _viewType
    private val _quickFilters = MutableLiveData<QuickFiltersListingModel>()
    val quickFilters: LiveData<QuickFiltersListingModel> get() = _quickFilters
    private val _ruptureCategories = MutableLiveData<RuptureItemsListingModel>()
    val ruptureCategories: LiveData<RuptureItemsListingModel> get() = _ruptureCategories
    private val _siblingsCategories = MutableLiveData<List<CategoryNew>>()
    val siblingsCategories: LiveData<List<CategoryNew>> get() = _siblingsCategories
    private val _campaignLabelsCategories = MutableLiveData<List<CategoryNew>>()
    val campaignLabelsCategories: LiveData<List<CategoryNew>> get() = _campaignLabelsCategories
    private val _characteristicsDialogEvent = MutableLiveData<Event<ProductFamilyDialogItem>>()
    val characteristicsDialogEvent: LiveData<Event<ProductFamilyDialogItem>> get() = _characteristicsDialogEvent
    private val _productDestinationEvent = MutableLiveData<Event<ProductDestinationEvent>>()
    val productDestinationEvent: LiveData<Event<ProductDestinationEvent>> get() = _productDestinationEvent
    private val _updateRangeWithPayload = MutableLiveData<Event<ListingUpdateEvent>>()
    val updateRangeWithPayload: LiveData<Event<ListingUpdateEvent>> get() = _updateRangeWithPayload
    private val _dialogEvent = MutableLiveData<Event<String>>()
    val dialogEvent: LiveData<Event<String>> get() = _dialogEvent
    private val _compareCategoryDialogEvent = MutableLiveData<Event<DialogItem>>()
    val compareCategoryDialogEvent: LiveData<Event<DialogItem>> get() = _compareCategoryDialogEvent
    private val _filtersNewDesignEvent = MutableLiveData<Event<ProductListingRequestParams>>()
    val filtersNewDesignEvent: LiveData<Event<ProductListingRequestParams>> get() = _filtersNewDesignEvent
    private val _exploreCategoriesEvent = MutableLiveData<Event<ProductListingRequestParams>>()
    val exploreCategoriesEvent: LiveData<Event<ProductListingRequestParams>> get() = _exploreCategoriesEvent
    private val _deeplinkEvent = MutableLiveData<Event<DeeplinkOpenEvent>>()
    val deeplinkEvent: LiveData<Event<DeeplinkOpenEvent>> get() = _deeplinkEvent
    private val _toastEvent = MutableLiveData<Event<Int>>()
    val toastEvent: LiveData<Event<Int>> get() = _toastEvent
    private val _toastStringEvent = MutableLiveData<Event<String>>()
    val toastStringEvent: LiveData<Event<String>> get() = _toastStringEvent
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title
    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = _subtitle
    private val _emptyState = MutableLiveData<Triple<String, String, String>>()
    val emptyState: LiveData<Triple<String, String, String>> get() = _emptyState
    private val _currentScreenUrl = MutableLiveData<String>()
    val currentScreenUrl: LiveData<String> get() = _currentScreenUrl
    private val _browseCampaignLabelCategoriesEvent = MutableLiveData<Event<String>>()
    val browseCampaignLabelCategoriesEvent: LiveData<Event<String>> get() = _browseCampaignLabelCategoriesEvent
    private val _openAtcRecModalEvent = MutableLiveData<Event<Bundle>>()
    val openAtcRecModalEvent: LiveData<Event<Bundle>> get() = _openAtcRecModalEvent
    private val _showVisualSearchHeader = MutableLiveData<VisualSearchHeaderData>()
    val showVisualSearchHeader: LiveData<VisualSearchHeaderData> get() = _showVisualSearchHeader
    private val _showAllCategories = MutableLiveData<Event<FiltersArgs>>()
    val showAllCategories: LiveData<Event<FiltersArgs>> get() = _showAllCategories
    private val _showVoucherCampaignData = MutableLiveData<List<DisplayableListingCampaignItem>>()
    val showVoucherCampaignData: LiveData<List<DisplayableListingCampaignItem>> get() = _showVoucherCampaignData

    val productPagination: ListingPagination = ListingPagination()
    /**
     * Created on first access and kept for the view model's lifetime. The events below pass this
     * same instance, not a snapshot.
     */
    val dynamicParams: ProductListingRequestParams by lazy { ProductListingRequestParams() }
    private var shortTitle: String? = null

    var voucherCampaign: VoucherProgressCampaignDataModel? = null
    var persHeaderVoucher: CampaignVoucherItem? = null

    private var fashionListing = false

    var isFromFilters: Boolean = false
    var isFromQuickFilters: Boolean = false

    private var currentReferer: String? = null

    fun loadNextPage() {
        // No new request starts while isLoadingData is set, so repeated scroll callbacks do not
        // request the same page twice.
        if (!isLoadingData) searchForProducts()
    }

    private var hasMoreCategories: Boolean = false

    fun applyQuickFilters(filter: Filter) {
        dynamicParams.updateFilter(filter)
        isFromQuickFilters = true
        refreshData()
    }

    fun quickFiltersAllCategoriesClicked() {
        // Hands over the current params together with the rupture categories and
        // hasMoreCategories, so the screen opened here starts from the listing's present state.
        _showAllCategories.postValue(
            Event(
                FiltersArgs(
                    dynamicParams,
                    FilterCategorySectionDomainModel(getRuptureCategories_2()),
                    hasMoreCategories,
                    fromQuickFilters = true
                )
            )
        )
    }

    fun applyFilters(updatedParams: ProductListingRequestParams) {
        // Both flags are set even when the params are unchanged and no reload happens.
        isFromFilters = true
        isFromQuickFilters = false
        // Only reload when the filters actually changed the params
        if (dynamicParams.asMap() != updatedParams.asMap()) {
            // The comparison uses asMap(), so only differences visible in that map trigger
            // update() and a reload.
            dynamicParams.update(updatedParams, isListingConditionsDepartmentUsed)
            refreshData()
        }
    }

    fun sort(sortOption: SortOption) {
        dynamicParams.updateSort(sortOption)
        refreshData()
    }

    fun onClickCategory(ruptureItem: RuptureItem) {
        dynamicParams.updateRuptureItem(ruptureItem)
        refreshData()
    }

    fun onClickCampaignLabelCategory(category: CategoryNew) {
        // A deeplink takes precedence over a url. When both are empty, the click does nothing.
        if (category.deeplink.isNotEmpty()) {
            // Filters are cleared first, so the deeplink's filters replace the current ones
            // instead of merging with them.
            dynamicParams.clearFilters()
            val uri = Uri.parse(category.deeplink)
            val bannerGoTo = getBannerGoToFromDeepLink(uri)
            dynamicParams.update(bannerGoTo)
            refreshData()
        } else if (category.url.isNotEmpty()) {
            _browseCampaignLabelCategoriesEvent.postValue(Event(category.url))
        }
    }

    fun onClickSiblingCategory(category: CategoryNew, prevCategory: CategoryNew?) {
        trackCategoryNavSelected(category)
        // Records the category as recently viewed before navigating, whichever branch below runs.
        addRecentlyViewedCategoryTask.execute(
            KtDisposableCompletableObserver(), AddRecentlyViewedCategoryTask.Params(category)
        )

        // we create the referer for the deeplink from the previous category while keeping the ref code of the current referer
        var refererProdBuilder: RefererProd.Builder? = prevCategory?.url?.let { RefererProd.Builder().url(it) }
        // The previous referer only supplies its "ref" query parameter. Everything else comes from
        // the previous category's url.
        currentReferer?.let { referer ->
            refererProdBuilder?.refCode(getQueryParameterFromUrl("ref", referer))
        }

        // Reassigned before the branch below, so both the in-place load and the deeplink event use
        // the new referer. When prevCategory is null or has no url, currentReferer becomes null
        // and the old ref code is lost.
        currentReferer = refererProdBuilder?.build()?.link

        // This category type is loaded in place; any other type opens its deeplink
        when (category.type) {
            CategoriesWidgetsTypes.L2 -> {
                // Any exception from parsing or updating is printed and the click is otherwise
                // ignored. If the failure comes after refreshData(), the listing has already been
                // reloaded.
                try {
                    val uri = Uri.parse(category.deeplink)
                    val goto = getBannerGoToFromDeepLink(uri)
                    dynamicParams.update(goto)
                    // Set after update(goto), so a rupture selection from the previous category is
                    // not kept.
                    dynamicParams.setRuptureItem(null)
                    refreshData()
                    // The id comes from the updated params first, then from the deeplink's
                    // category filter, and may be null.
                    val categoryId = dynamicParams.getCategoryId()
                        ?: goto.filters?.getCategoryFilter()?.id
                    getSiblingCategories(categoryId, category.id, currentReferer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                _deeplinkEvent.postValue(Event(DeeplinkOpenEvent(category.deeplink, currentReferer)))
            }
        }
    }

    private fun trackCategoryNavSelected(category: CategoryNew) {
        val categoryNavEvent =
            CategoriesNavEvents.navEventFromCategoryType(category, RefererTrackerLinks.PRODUCTS.value)
        // Tracking is sent only when the category type maps to a navigation event.
        categoryNavEvent?.let { TrackingManager.trackCategoryNavClick(it) }
    }

    fun onClickMoreCategories() {
        _exploreCategoriesEvent.postValue(Event(dynamicParams))
    }

    fun changeViewType() {
        // Nothing happens until _viewType holds a value. The next type is adjusted by
        // fashionListing before use.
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
            // Persists the chosen type after it is posted and tracked.
            modifyViewTypeTask.save(type)
        }
    }

}
