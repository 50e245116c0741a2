package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common.extensions.isGeniusMember
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.toApiString
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode.history.domain.usecase.AddProductToHistoryTask
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemManufacturer
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.ProductManufacturerEntity
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.model.ProductManufacturerType
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.usecase.GetManufacturerModelsTask
import ro.calmero.android.cleancode.product.presentation.details._other_offers.domain.FastestCheapestOffersDomain
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import ro.calmero.android.cleancode.tracking.domain.model.VideoTrackingData
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonData
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonState
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.holders.DFPBannersHolder
import ro.calmero.android.holders.DfpBanner
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class PresenterProductDetails(
    private val view: ContractProductDetails.View,
    private val originalHeaderReferer: String,
    private val originalTrackingParams: ProductTrackingQueryParams?,
    private val trackingData: TrackingData?,
    private val screenWidth: Int,
    private val addProductToHistoryTask: AddProductToHistoryTask,
    private val getManufacturerModels: GetManufacturerModelsTask,
    private val isDfpTrackingEnabled: Boolean,
    private var productModel: ProductDomainLayer
) : DisposablePresenter(),
    ContractProductDetails.Presenter, KoinComponent, CoroutineScope by MainScope() {

    var currentUser: User? = null

    /**
     * The holder starts empty so the first banner list received is installed.
     */
    private var dfpBannersHolder: DFPBannersHolder = DFPBannersHolder(emptyList(), isDfpTrackingEnabled)

    private var productManufacturer: ProductDetailsItemManufacturer? = null
    private var cheapestOffers: FastestCheapestOffersDomain? = null
    /**
     * LinkedHashMap keeps insertion order, so recommendation blocks are updated in the order they
     * were added.
     */
    private val realRecItems: MutableMap<String, Recommendations> = LinkedHashMap()

    private val voucherOfferBadges: MutableMap<Int, List<ProductBadge>> = mutableMapOf()
    private var geniusSubscriptionJob: Job? = null

    private fun getVoucherCampaignForProductsIds(
        offerIds: List<Int>,
        type: String,
        fn: ((Map<Int, List<ProductBadge>>?) -> Unit)?,
    ) {
        // An empty id list sends no request. The callback still gets null, so callers always
        // receive exactly one answer.
        if (offerIds.isEmpty()) {
            fn?.invoke(null)
            return
        }
        // This runs in this presenter's MainScope, so the callback and the map updates happen on
        // the main dispatcher.
        launch {
            val result = getVoucherCampaignListingTask.execute(
                VouchersDataSource.VoucherCampaignPageSource.ProductListing,
                offerIds,
                originalHeaderReferer
            )
            if (result is ApiResult.Success && result.succeeded) {
                val offerBadges = mutableMapOf<Int, List<ProductBadge>>()
                result.data.data?.offers?.forEach { offer ->
                    val offerBadgesList = offer.unifiedBadges?.filter {
                        // Only badges of the requested type with a non-empty label are kept. A
                        // matching offer can therefore map to an empty list.
                        it.type == type && !it.label.isNullOrEmpty()
                    }?.map {
                        // An offer with isSaved true starts as APPLIED_IN_CART. A false or null
                        // isSaved starts as SAVE_VOUCHER.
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
                // The stored badges are replaced as a whole only on success. A failed request
                // leaves the previous badges in place and passes null to the callback.
                voucherOfferBadges.clear()
                voucherOfferBadges.putAll(offerBadges)
                fn?.invoke(offerBadges)
            } else {
                fn?.invoke(null)
            }
        }
    }

    /**
     * The view is touched only while active, but the cached offers are cleared and the data
     * rebuilt either way.
     */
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
        val productPnk = productModel.product?.partNumberKey
        // Without a part number key no request is made.
        if (productPnk == null) {
            return
        }
        getManufacturerModels.execute(
            KtDisposableSingleObserver({
                val manufacturerModel = it.data?.data
                // A new model takes priority over predecessors. If neither is present, nothing is
                // shown.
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
        productManufacturer =
            ProductDetailsItemManufacturer.create(item, manufacturerType, screenWidth)
        createDisplayableData()
    }

    private fun updateDfpBannersHolder(banners: List<DfpBanner>) {
        // Later calls are ignored once the holder has banners. The old empty holder is disposed
        // before it is replaced.
        if (dfpBannersHolder.isEmpty) {
            // We only do this if banner holder is not properly initialized.
            dfpBannersHolder.dispose()
            dfpBannersHolder = DFPBannersHolder(banners, isDfpTrackingEnabled)
        }
    }

    private fun getParamsMapForBanner(): Map<String, String> {
        val product = productModel.product
        // Sentinel ids become empty strings: doc_id 0, brand_id -1 and cat_id 0 give "", and so
        // does any null id.
        val paramsMap = mapOf(
            "pnk" to product.partNumberKey,
            "genius_members" to currentUser.isGeniusMember().toApiString(),
            "app_theme" to DarkThemeUtil.dfpAppTheme,
            "doc_id" to product.id.takeIf { it != 0 }?.toString().orEmpty(),
            "brand_id" to product.brand?.id.takeIf { it != -1 }?.toString().orEmpty(),
            "cat_id" to product.category?.id.takeIf { it != 0 }?.toString().orEmpty(),
            "sub_id" to product.category?.subDepartment?.id?.toString().orEmpty(),
            "dep_id" to product.category?.department?.id.takeIf { it != null }?.toString().orEmpty(),
            "vendor_id" to product.offer?.vendor?.id.takeIf { it != null }?.toString().orEmpty()
        )

        // Any empty value counts as missing. For example, a product with no brand and no vendor
        // reports "brand_id, vendor_id". The map is still returned with those empty values.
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

    private fun addProdToHistory() {
        addProductToHistoryTask.execute(
            KtDisposableCompletableObserver(onError = {}),
            AddProductToHistoryTask.Params((productModel.product.partNumberKey ?: ""))
        )
    }

    override fun restart() {
        refreshAdultConsentOnRestart()
        getUser()
        getProductData(
            services = productModel.services,
            packageOption = productModel.selectedGiftPackageConfig,
            isBuyBackEnrollmentChecked = productModel.isBuyBackEnrollmentChecked,
            isResaleBuybackChecked = productModel.isResealedBuybackChecked
        )

        getEmagPayInfo()
        getFavoritesPnk { favoritesPnks, hasRemovedSellableItems ->
            val recsToUpdate =
                if (realRecItems.isEmpty() || !hasRemovedSellableItems) null else realRecItems
            recsToUpdate?.forEach {
                it.value.processedListingItems.forEach {
                    if (it is ProductListingModel) {
                        // The favorite flag is set from whether the item's part number key is in
                        // the current favorites.
                        it.core.setFavorite(favoritesPnks.contains(it.original.partNumberKey).normalize())
                    }
                }
                view.updateItemOfSameType(it.value)
            }
        }
        initCompareView()
    }

    override fun onStop() {
        // Only the genius subscription is cancelled on stop. Other coroutines launched in
        // MainScope keep running.
        geniusSubscriptionJob?.cancel()
    }

    override fun getProductModel(): ProductDomainLayer {
        return productModel
    }

    override fun getOriginalHeaderReferer(): String {
        return originalHeaderReferer
    }

    override fun getOriginalQueryTrackingParams(): ProductTrackingQueryParams? {
        return originalTrackingParams
    }

    override fun getVideoTrackingData(videoLocation: VideoLocation): VideoTrackingData {
        val product = productModel.product
        return VideoTrackingData(
            product.id.toString(),
            product.category.id.toString(),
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
        sourceArea: RefererProd.SourceArea
    ) {
        actionAddRemoveFavorites(isAdded, updateItemsATFItems, sourceArea)
    }
}
