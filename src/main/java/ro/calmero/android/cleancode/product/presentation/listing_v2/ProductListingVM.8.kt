package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.extensions.putIfNotNull
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableWalletBudgetItem
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetFirstInAppNotificationTask
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.usecase.ModifyViewTypeTask
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.RecommendationZone
import ro.calmero.android.cleancode.product.presentation.listing.util.addItemsToDefinedPositions
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.ListingPagination
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.product.util.ListingUpdateEvent
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsByZoneAndFiltersTask
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecDisplayModeConfig
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.AtcRecArgs
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.vendor.presentation.model.WalletWidgetInfo
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.holders.User
import ro.calmero.android.responses.Logger
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import org.koin.core.KoinComponent
import org.koin.core.get

@SuppressLint("CheckResult")
class ProductListingVM(
    private val args: ProductListingArgs,
    private val trackingCallback: ListingTrackingEvent.TrackingCallback?,
    private val isWalletBudgetCardEnabled: Boolean,
    private val recImageSizeParam: String
) : DisposableViewModel(), KoinComponent {

    private val productListingConfig: ProductListingConfig = ProductListingConfig()

    private val getInAppNotificationTask: GetFirstInAppNotificationTask = get()
    private val getFavProductsPnksTask: GetAllFavoriteProductPnksTask = get()
    private val getRecAdsTask: GetRecommendationsByZoneAndFiltersTask = get()
    private val modifyViewTypeTask: ModifyViewTypeTask = get()

    /**
     * The mixed list shown by the adapter: products, ads, the wallet card and the in-app
     * notification.
     */
    private val dataSet = mutableListOf<DisplayableProductListingItem>()
    private val _viewType: MutableLiveData<ProductListingVH.ViewType> = MutableLiveData()
    private val _updateRangeWithPayload: MutableLiveData<Event<ListingUpdateEvent>> = MutableLiveData()
    private val _openAtcRecModalEvent: MutableLiveData<Event<Bundle>> = MutableLiveData()

    private val productPagination: ListingPagination = ListingPagination()
    private val adsPagination: ListingPagination = ListingPagination()

    private val favsPnks = mutableSetOf<String>()

    private var user: User? = null

    private var hasUserAdultConsent = false

    private var searchLogger: Logger? = null
    private var shortTitle: String? = null

    private var fashionListing: Boolean = false
    private var currentReferer: String? = null

    private var geniusOrderValue: GeniusOrderValueDomain? = null
    private var freeDeliveryData: FreeDeliveryDataModel? = null

    /**
     * Positions where ads are placed. They are set from each ads response and also drive the ads
     * offset.
     */
    private var currentAdsPositions: List<Int> = emptyList()

    private var voucherCampaignListingSefNames: Map<String, String> = emptyMap()

    private fun getRecAds(offset: Int, zone: String? = null) {
        val requestParams = getDynamicParams().asRecAdsMap().toMutableMap()
        // The display id is sent only once a view type is known.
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

                setAdsPositionsForViewType(response?.adsListingInfo)

                var recProductsItems: List<DisplayableProductListingItem>? = response?.recProducts?.map { recProduct ->
                    ProductListingModel.create(
                        recProduct.product,
                        productListingConfig,
                        true,
                        rec = recProduct,
                        parentRec = response,
                        hasUserAdultConsent = hasUserAdultConsent
                    )
                }

                // A null response still runs the merge below with no ads, so postData is called
                // anyway.
                recProductsItems = recProductsItems ?: emptyList()

                // Without an explicit offset, ad positions are shifted by the non-product items already listed
                if (startPosition == 0) {
                    synchronized(dataSet) {
                        startPosition = dataSet.count { item -> item !is ProductListingModel }
                    }
                }

                // Every callback that touches dataSet does so inside a lock on the list itself.
                synchronized(dataSet) {
                    addItemsToDefinedPositions(dataSet, recProductsItems, currentAdsPositions, startPosition)
                        .also {
                            // The merged result replaces the contents of the same list instance
                            // rather than swapping the reference.
                            dataSet.clear()
                            dataSet.addAll(it)
                            postData()
                        }
                }

            })
            , params
        )

        // This runs as soon as the request is issued, before the response arrives, so it uses the
        // ad positions set by the previous response, or none on the first call.
        adsPagination.offset += currentAdsPositions.count()
    }

    private fun getInAppNotification() {
        getInAppNotificationTask.execute(KtDisposableSingleObserver({ response ->
            response.data?.let { notification ->
                synchronized(dataSet) {
                    // Both this and a new wallet card are inserted at index 0, so whichever
                    // response arrives last ends up at the top.
                    dataSet.add(0, notification)
                    postData()
                }
            }
        }), GetFirstInAppNotificationTask.Params(getDynamicParams().asOptionsMap()))
    }

    private fun getWalletBudgetAndInAppNotification(then: (() -> Unit)? = null) {
        getEmagPayInformationTask.execute(KtDisposableSingleObserver({ walletEmagPay ->
            val walletBudgetDomain = WalletWidgetInfo.create(walletEmagPay.data, isWalletBudgetCardEnabled)
            walletBudgetDomain?.let {
                val item = DisplayableWalletBudgetItem(it)
                synchronized(dataSet) {
                    // An existing wallet card is replaced in place, so repeated calls (for example
                    // from onRestart) never add a second card.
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
        currentModel: ProductListingModel,
        showProgressTextFlag: Boolean = false,
        campaignId: String? = null
    ) {
        // When ATC recommendations are disabled in the config, this call does nothing.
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
        // LiveData.setValue must be called on the main thread. getViewType uses postValue instead.
        _openAtcRecModalEvent.value = Event(args)
    }

    private fun getViewType() {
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

    private fun refreshViewType(forceFashion: Boolean) {
        fashionListing = forceFashion
        // Forcing fashion sets the view type directly. Otherwise the current value is normalized
        // again, and if no view type exists yet nothing is emitted.
        val viewType = if (forceFashion)
            ProductListingVH.ViewType.Fashion
        else _viewType.value?.normalize(fashionListing)

        viewType?.let {
            // This skips emitting an equal view type, so observers do not re-render for nothing.
            if (it != _viewType.value) {
                _viewType.value = it
            }
        }
    }

    fun getFavProductsPnks() {
        getFavProductsPnksTask.execute(KtDisposableSingleObserver({
            favsPnks.clear()
            favsPnks.addAll(it)
            if (it.isEmpty()) return@KtDisposableSingleObserver

            synchronized(dataSet) {
                // updateFavStatus changes the models in place and returns the same list, so the
                // range covers every item from 0 to the list size.
                _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(ProductListingVH.Payload.UpdateFavState, 0, updateFavStatus(dataSet).size)))
            }
        }))
    }

    fun onRestart() {
        getUserThen {}
        getWalletBudgetAndInAppNotification()
    }

    private fun updateFavStatus(data: List<DisplayableProductListingItem>): List<DisplayableProductListingItem> {
        data.forEach {
            (it as? ProductListingModel)?.let { model ->
                model.core.isFavorite = favsPnks.contains(model.original.partNumberKey ?: "")
            }
        }
        return data
    }

    private fun updateSelection(data: List<DisplayableProductListingItem>, pnk: List<String>): List<DisplayableProductListingItem> {
        data.forEach {
            (it as? ProductListingModel)?.let { model ->
                model.core.isSelected = pnk.contains(model.original.partNumberKey ?: "")
            }
        }
        return data
    }

    private fun getProductForPosition(position: Int): ProductListingModel? {
        // Returns null both for out-of-range positions and for items that are not products.
        return dataSet.getOrNull(position) as? ProductListingModel
    }

    private fun indexOfProduct(product: Product): Int? {
        // Matches by equality of the underlying Product and returns the first match, or null when
        // there is none.
        return dataSet.indexOfFirst { (it as? ProductListingModel)?.original == product }.takeIf { it > -1 }
    }

    /**
     * Both paginations are reset together so products and ads restart from the first page.
     */
    private fun refreshData() {
        adsPagination.reset()
        productPagination.reset()
        searchForProducts()
    }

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
            // A product's own recommendation tracker takes precedence over the rec argument.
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
                    // Promoted recommendations are checked first. If neither branch matches, no
                    // source area is set.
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

    private fun getTrackingQueryParams(product: ProductListingModel, position: Int) = ProductTrackingQueryParams.Builder().apply {
        // Search fields are added only when a search logger exists.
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

            // Ad identifiers are added only for recommendations marked as ads.
            if (recInfo.isAd) {
                withAdId(recInfo.product.aid)
                    .withOfferId(recInfo.product.getOfferId())
                    .withAdIdRight(recInfo.adIdRight)
            }
        }
    }.build()
}
