package ro.calmero.android.cleancode.product.presentation.listing_v2

import androidx.lifecycle.MutableLiveData
import java.util.Collections
import org.koin.core.KoinComponent
import org.koin.core.get
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.extensions.isGeniusMember
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.safeSublist
import ro.calmero.android.cleancode._common.extensions.toInt
import ro.calmero.android.cleancode._common.extensions.toNullableString
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.deeplink.data.domain.UriToDeeplinkTask
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.cleancode.product.util.DeeplinkOpenEvent
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent.Type
import ro.calmero.android.cleancode.product.util.ListingUpdateEvent
import ro.calmero.android.cleancode.products.filters.data.mapper.RuptureItemEntityMapper
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.holders.User
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.PageName
import ro.calmero.android.utils.objects.tracking.constants.ViewInteraction
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * With a null trackingCallback, listing tracking events are silently dropped; the two flags are
 * fixed for the ViewModel's lifetime.
 */
class ProductListingVM(
        private val trackingCallback: ListingTrackingEvent.TrackingCallback?,
        private val isDeliveryEstimationEnabled: Boolean,
        private val isEuroPriceDisplayed: Boolean
) : DisposableViewModel(), KoinComponent {
    private var freeDeliveryData: FreeDeliveryDataModel? = null
    private var geniusOrderValue: GeniusOrderValueDomain? = null
    private var persHeaderVoucher: CampaignVoucherItem? = null
    private var user: User? = null

    private val addRemoteProductToFavTask: AddRemoveProductsToFavoritesTask = get()
    private val addToCartTask: AddProductToCartTaskRX = get()
    private val uriToDeeplinkTask: UriToDeeplinkTask = get()

    private val _deeplinkEvent = MutableLiveData<Event<DeeplinkOpenEvent>>()
    private val _updateRangeWithPayload = MutableLiveData<Event<ListingUpdateEvent>>()

    private val ruptureItemEntityMapper: RuptureItemEntityMapper = get()
    /**
     * Single calls are synchronized by the wrapper; compound reads and updates lock on dataSet
     * itself.
     */
    private val dataSet = Collections.synchronizedList(mutableListOf<DisplayableProductListingItem>())

    private val _toastEvent = MutableLiveData<Event<Int>>()


    private var isDeliveryEstimationLoading: Boolean = false

    private val favsPnks = mutableSetOf<String>()

    private var categories: List<RuptureItem>? = null
    private var voucherCampaignListingSefNames: Map<String, String> = emptyMap()

    /**
     * No categories yet maps to an empty list.
     */
    private fun getRuptureCategories(): List<RuptureItemModel> = ruptureItemEntityMapper.fromEntity(categories ?: emptyList())

    fun onClickRecDismiss(rec: Recommendations?) {
        rec?.let {
            // Removal and posting happen under one lock, so the posted data always reflects the
            // dismissal.
            synchronized(dataSet) {
                dataSet.remove(it)
                postData()
            }
        }
    }

    fun toggleFavouriteStatus(product: Product, shouldAdd: Boolean, recommTracker: RecommendationsTracker? = null) {
        val trackData = getTrackingDataForProduct(Type.ATF, product, tracker = recommTracker)
        addRemoteProductToFavTask.execute(KtDisposableCompletableObserver(
                onComplete = {
                    trackATF(trackData, shouldAdd)
                    if (shouldAdd) favsPnks.add(product.partNumberKey.orEmpty())
                    else favsPnks.remove(product.partNumberKey.orEmpty())
                    indexOfProduct(product)?.let { index ->
                        getProductForPosition(index)?.let { model ->
                            model.core.isFavorite = shouldAdd
                            // A single-row payload update redraws only the heart, not the whole
                            // item.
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

    fun addToCart(original: Product, product: ProductListingModel? = null, recommTracker: RecommendationsTracker? = null, requestFBTRec: Boolean = true) {
        val trackData = getTrackingDataForProduct(Type.ATC, original, product, tracker = recommTracker) // do we need product at position?
        // Tracked up front, so the event fires even when the request fails.
        trackATC(trackData)

        val trackableProduct = TrackableProduct.fromOffer(original.offer)

        addToCartTask.execute(KtDisposableSingleObserver(
                onSuccess = {
                    if (it.data.isRequestSuccessful()) {
                        geniusOrderValue = GeniusOrderValueDomain.create(it.data.data?.geniusOrderValue, isEuroPriceDisplayed)
                        freeDeliveryData = FreeDeliveryDataModel.create(it.data.data?.freeDeliveryInfoEntity)
                        // Callers pass false to add without fetching frequently-bought-together
                        // recommendations.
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
                campaignTrackingRef = voucherCampaignListingSefNames[original.offer.id.toString()]))
    }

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

    fun onItemVisible(position: Int) {
        trackImpression(position)
        checkForDeliveryEstimationAtPosition(position)
        checkForVoucherCampaignAtPosition(position)
    }

    fun trackImpression(position: Int) {
        synchronized(dataSet) {
            // Positions outside the list are ignored, as are items that do not implement
            // TrackableItem.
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

    fun trackPersVoucherHeaderImpression() {
        // Fires once per voucher item; a new item must be assigned for it to fire again.
        persHeaderVoucher?.takeIf { !it.hasBeenTracked() }?.let {
            TrackingManager.trackLoggerEvent(CoinsVoucherTrackingEvent.PersonalizedBenefitsListingStickyViewEvent(personalizationReferer))
            it.markAsTracked()
        }
    }

    private fun trackInAppNotificationView(notification: InAppNotificationItem) {
        TrackingManager.trackInAppNotification(
                source = PageName.listing,
                viewInteraction = ViewInteraction.display,
                campaignName = notification.firebaseEventLabel
        )
        // A shown notification sends two events: a display event and a view-interaction event.
        trackInAppNotification(notification, ViewInteraction.view)
    }

    fun onClickNotificationDetails(notification: InAppNotificationItem) {
        trackInAppNotification(notification, ViewInteraction.click)

        val deeplink: String? = notification.deeplink

        // Falls back to resolving the notification url when there is no deeplink
        if (deeplink == null || deeplink
                .let { onClickNotificationDetailsGo(it, notification, this) } == null) {
            val url: String? = notification.url

            // With neither a deeplink nor a url, the click only produces the tracking event.
            if (url != null) uriToDeeplinkTask
                    .execute(
                            KtDisposableSingleObserver(
                                    { onClickNotificationDetailsGo(it, notification, this) }),
                            url
                    )
        }
    }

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

    private fun checkForDeliveryEstimationAtPosition(position: Int) {
        // When disabled at construction, visible items never request delivery estimations.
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
        // Only one estimation batch is started at a time; items becoming visible while the flag is
        // set do not start another.
        if (!isDeliveryEstimationLoading) {
            // The flag is set before the asynchronous user and locality lookups, so a fast scroll
            // cannot queue a second batch meanwhile.
            isDeliveryEstimationLoading = true
            // The batch spans position up to position + 12, e.g. position 30 gives the items from
            // 30 up to 42.
            val newPosition = position + 12
            // Read under the list's own lock, because other methods remove items while holding it.
            val items = synchronized(dataSet) {
                dataSet.safeSublist(position, newPosition)
            }
            val offerIds = items
                    .filterIsInstance<ProductListingModel>()
                    .mapNotNull { model ->
                        model.original.getOfferId().toString().takeUnless { model.original.hasUnfairPrice() }
                    }

            getUserThen { user ->
                getFavLocalityThen { locality ->
                    val params = offerIds
                            .withIndex()
                            .associate { "offer_ids[${it.index}]" to it.value }
                            .toMutableMap()
                    params["is_genius_member"] = user?.isGeniusMember().normalize().toInt().toString()
                    // With no favourite locality the key is still sent, with an empty value.
                    params["locality_id"] = locality?.id?.toString() ?: ""
                    params["source"] = "listing"
                    getNextPageDeliveryEstimationExecuteWithParams(this, offerIds, params)
                }
            }
        }
    }
}
