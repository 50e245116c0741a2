package ro.calmero.android.cleancode.product.presentation.listing_v2

import androidx.lifecycle.MutableLiveData
import java.util.Collections
import org.koin.core.KoinComponent
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.product.data.model.AdsListingInfo
import ro.calmero.android.cleancode.product.data.model.getBigPositions
import ro.calmero.android.cleancode.product.data.model.getGridPositions
import ro.calmero.android.cleancode.product.data.model.getListPositions
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingData
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.QuickFiltersListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.RuptureItemsListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.util.DeeplinkOpenEvent
import ro.calmero.android.cleancode.product.util.ListingPagination
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.search.visual_search.domain.model.VisualSearchHeaderData
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.holders.User
import ro.calmero.android.responses.Logger
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ProductListingVM constructor(
    val args: ProductListingArgs,
    private val trackingCallback: ListingTrackingEvent.TrackingCallback?,
    private val isNewV2CategoriesEnabled: Boolean,
    private val isQuickValuesEnabled: Boolean,
    private val isListingConditionsDepartmentUsed: Boolean
) : DisposableViewModel(), KoinComponent {
    private var displayAllCategoriesInQuickFilters = false
    private var hasMoreCategories = false
    private var hasSiblingCategories = false
    private var initialTitle: String = ""
    private var isFromFilters = false
    private var searchLogger: Logger? = null
    private var shortTitle: String? = null
    private var voucherCampaignId: String? = null
    private var hasUserAdultConsent = false
    private val _quickFilters = MutableLiveData<QuickFiltersListingModel>()
    private val _ruptureCategories = MutableLiveData<RuptureItemsListingModel>()
    private val _campaignLabelsCategories = MutableLiveData<List<CategoryNew>>()
    private val _productDestinationEvent = MutableLiveData<Event<ProductDestinationEvent?>?>()
    private val _deeplinkEvent = MutableLiveData<Event<DeeplinkOpenEvent>>()
    private val _title = MutableLiveData<String>()
    private val _subtitle = MutableLiveData<String>()
    private val _currentScreenUrl = MutableLiveData<String>()
    private val _showVisualSearchHeader = MutableLiveData<VisualSearchHeaderData>()
    private val productPagination = ListingPagination()
    private val adsPagination = ListingPagination()
    private val dataSet = Collections.synchronizedList(mutableListOf<DisplayableProductListingItem>())
    private var currentReferer: String? = null
    private var categories: List<RuptureItem>? = null
    private var user: User? = null
    private var favLocality: Locality? = null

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
     * On a null response nothing is processed and the result is null.
     */
    private fun ProductListingData?.process() = this?.let {
        _currentScreenUrl.postValue(it.getUrl()?.formattedUrl ?: "")

        // All categories go into quick filters only when the voucher progress bar is shown without
        // campaign navigation; missing flags mean false.
        displayAllCategoriesInQuickFilters =
            it.getVoucherCampaignFlags()?.let { voucherCampaignFlags ->
                voucherCampaignFlags.displayProgressBarVoucher && !voucherCampaignFlags.displayCampaignNavigation
            } ?: false

        voucherCampaignId = it.getVoucherCampaignFlags()?.voucherCampaignId

        _showVisualSearchHeader.postValue(
            VisualSearchHeaderData(
                args.visualSearchImageUri,
                it.getPagination()?.itemsCount ?: 0
            )
        )
        searchLogger = it.getLogger()
        hasMoreCategories = it.getFlags()?.hasMoreRuptureCategories.normalize()
        shortTitle = it.getShortTitle()

        trackingCallback?.onTrackingEvent(
            ListingTrackingEvent(
                type = ListingTrackingEvent.Type.ListingOrSearchResults,
                items = it.items.map { it.original }
            )
        )

        // A query-based listing sends SearchResults in addition to the ListingOrSearchResults
        // event above.
        dynamicParams.query?.let { query ->
            trackingCallback?.onTrackingEvent(
                ListingTrackingEvent(
                    type = ListingTrackingEvent.Type.SearchResults,
                    items = it.items.map { it.original },
                    query = query
                )
            )
        }

        dynamicParams.update(it, isListingConditionsDepartmentUsed)

        // Menu, deeplink, layout, quick filters, rupture and title are set up only from the first
        // page; later pages only append items.
        if (productPagination.isFirstPage) {
            categories = it.getMenu()?.getItems()?.toMutableList() ?: mutableListOf()

            // The screen is told to finish before the deeplink is opened, so the listing is
            // replaced rather than stacked.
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

            // A missing display type leaves the current view type unchanged; any value other than
            // "default" forces the fashion layout.
            it.getCategory()?.getDisplayType()?.let { displayType ->
                refreshViewType(forceFashionLayout = displayType != "default")
            }

            getWalletBudgetAndInAppNotification {
                getInAppNotification()
            }

            // if we need to display all categories in quick filter, we check that they are not empty
            val displayCategoriesInQuickFilters = displayAllCategoriesInQuickFilters && categories?.isNotEmpty().normalize()

            _quickFilters.postValue(
                QuickFiltersListingModel.create(
                    data = it,
                    isQuickFiltersVoucherCampaignEnabled = isQuickValuesEnabled,
                    displayCategoriesInQuickFilters = displayCategoriesInQuickFilters,
                )
            )

            // Rupture and campaign labels apply only when no sibling categories exist and
            // categories are not already shown in quick filters.
            if (!hasSiblingCategories && !displayAllCategoriesInQuickFilters) {
                _campaignLabelsCategories.postValue(it.getCampaignLabels().orEmpty())

                // First, we choose to display rupture or not
                val rupture = if (it.getCampaignLabels().isNullOrEmpty()) {
                    RuptureItemsListingModel.create(it, hasUserAdultConsent)
                } else {
                    RuptureItemsListingModel.empty
                }

                // The subtitle is empty with no rupture items, shows the selected item's product
                // count, or otherwise asks the user to pick a category.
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
                // setValue must run on the main thread, unlike the postValue calls around it.
                _subtitle.value =
                    ruptureText.takeIf { isNewV2CategoriesEnabled } ?: ""

                _ruptureCategories.postValue(rupture)


            } else { //remove rupture in some cases
                _subtitle.value = ""

                // The sibling reload runs once per filter change; the flag is cleared below.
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

            initialTitle = it.getDisplayTitle() ?: ""
            _title.postValue(it.getDisplayTitle() ?: "")

            createVoucherCampaignHeader()
        }

        if (it.getFlags()?.isEligibleForAds.normalize()) {
            // The ads offset is read before this page is added to dataSet, so it equals the count
            // of items already shown.
            getRecAds(
                if (productPagination.isFirstPage) 0 else dataSet.size,
                zone = it.adsZone
            )
        }

        // The synchronized list guards single calls only; the lock keeps clear, add and post as
        // one step so no reader sees a half-built list.
        synchronized(dataSet) {
            if (productPagination.isFirstPage) {
                dataSet.clear()
                //DSA label event is processed on first page only
                it.dsaListingLabelUIModel?.let {
                    // The DSA label is added first, so it stays at the top of the list.
                    dataSet.add(it)
                }
            }

            dataSet.addAll(it.items.updateFavStatus())

            postData()
        }

        // The offset advances only after all first-page checks above, so they still refer to this
        // page. A missing pagination adds 0.
        productPagination.offset += it.getPagination()?.itemsPerPage ?: 0
        productPagination.totalItems = it.getPagination()?.itemsCount
    }

    private var currentAdsPositions: List<Int>? = null

    private fun setAdsPositionsForViewType(adsListingInfo: AdsListingInfo) {
        // Each ad position is shifted by the number of ads placed before it, so positions count
        // the ads already inserted. For example, [2, 5, 9] becomes [2, 6, 11].
        currentAdsPositions = when (viewType.value) {
            ProductListingVH.ViewType.LIST -> getListPositions(adsListingInfo)
            ProductListingVH.ViewType.BIG -> getBigPositions(adsListingInfo)
            else -> getGridPositions(adsListingInfo) }.mapIndexed { index, i -> i + index }

        // The ads page size always equals the number of slots for the current view type; the `!!`
        // cannot fail because the list was assigned just above.
        adsPagination.limit = currentAdsPositions!!.size
    }
}
