package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common.extensions.isGeniusEligible
import ro.calmero.android.cleancode._common.extensions.isGeniusMember
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.log.log
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.model.GeniusFastCheckoutInfo
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetNewDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.util.DeliveryEstimationSourceType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDefaultIntervalForPickupPoint
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationOfferIdsType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsBuyback
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsCourierType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsLocalitiesType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsPickupPointType
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetFavPickupPointTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetNearestPickupPointTask
import ro.calmero.android.cleancode.genius.domain.GetGeniusSubscriptionStatusUseCase
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsGeniusTrialUpcell
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDeliveryEstimation
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.usecase.GetProductGeniusTrialTask
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details.util.buildGeniusTrialQueryParams
import ro.calmero.android.cleancode.product.presentation.details.util.getProductDetailsItemsOrder
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.User

class PresenterProductDetails :
        DisposablePresenter(),
        ContractProductDetails.Presenter,
        KoinComponent,
        CoroutineScope {

    private val view: ContractProductDetails.View
    private lateinit var currentUser: User
    private val isFavoritePickUpPointEnabled: Boolean
    private lateinit var productModel: ProductDomainLayer
    private val overrideOffer: Offer?

    private val deliveryInfoBuilder: DeliveryInfoModel.Builder
    private var deliveryEstimationItem: GetNewDeliveryEstimationResponse? = null

    private val isNewGeniusTrialEnabled: Boolean

    private val isGeniusTrialWidgetEnabled: Boolean
    private var geniusTrialData: ProductDetailsGeniusTrialUpcell? = null

    private var geniusSubscriptionJob: Job? = null

    private val getGeniusProductUppCellTask: GetProductGeniusTrialTask
    private val getGeniusSubscriptionStatusUseCase: GetGeniusSubscriptionStatusUseCase
    private val productListingConfig: ProductListingConfig

    private var geniusInfo: GeniusFastCheckoutInfo? = null

    /**
     * The location goes into the builder before the pickup lookups, because the nearest-point
     * query reads its locality, region and coordinates.
     */
    private fun getLocationForCoordinatesOnDeviceLocationReceived(deviceLocationResult: Location) {
        deliveryInfoBuilder.withLocation(deviceLocationResult)
        getFavPickupPoint()
    }

    private fun getFavPickupPoint() {
        "TAG_delivery_estimation".log()
        // Products without pickup skip the favourite lookup and go straight to estimation. A
        // failed lookup is treated the same as having no favourite.
        if (!productModel.hasPickup) {
            getDeliveryEstimation(shouldFallbackOnNearestPickupPoint = true)
        } else {
            getFavPickupPointTask.execute(KtDisposableSingleObserver(
                    onSuccessCallback = { response ->
                        getFavPickupPointOnFavPickupPointReceived(response.data)
                    },
                    onErrorCallback = {
                        getFavPickupPointOnFavPickupPointReceived(null)
                    }
            ), GetFavPickupPointTask.Params())
        }
    }

    private fun getFavPickupPointOnFavPickupPointReceived(favPickupPoint: PickupPoint?) {
        deliveryInfoBuilder.withFavPickupPoint(favPickupPoint)
        // With a favourite, estimation is tried first and may fall back later. Without one, the
        // nearest pickup point is fetched directly.
        if (favPickupPoint != null) {
            getDeliveryEstimation(shouldFallbackOnNearestPickupPoint = true)
        } else {
            getNearestPickupPoint()
        }
    }

    private fun getNearestPickupPoint() {
        "TAG_delivery_estimation".log()
        with(deliveryInfoBuilder.build()) {
            val locality = location?.locality
            val region = location?.region
            // Without both a locality and a region, no nearest-point request is sent. The flow
            // still goes on with a null pickup point, so the estimation is never skipped.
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
                        onSuccessCallback = { response ->
                            getNearestPickupPointOnNearestPickupPointReceived(
                                    response.data?.data?.pickupPoint
                            )
                        },
                        onErrorCallback = {
                            getNearestPickupPointOnNearestPickupPointReceived(null)
                        }
                ), taskParams)
            }
        }
    }

    private fun getNearestPickupPointOnNearestPickupPointReceived(recPickupPoint: PickupPoint?) {
        deliveryInfoBuilder.withRecPickupPoint(recPickupPoint)
        // Passing false ends the chain: the next estimation result is accepted as is, so the
        // fallback to the nearest pickup point runs at most once per estimation cycle.
        getDeliveryEstimation(shouldFallbackOnNearestPickupPoint = false)
    }

    private fun saveFavLocationIfFoundInPickupPoint() {
        with(deliveryInfoBuilder.build()) {
            val oldLocality = location?.locality
            val foundLocality = favPickupPoint?.locality ?: recPickupPoint?.locality
            val foundRegion = foundLocality?.region
            // The location is only filled when no locality was known. An existing location is
            // copied so its other fields are kept. The favourite location is saved
            // fire-and-forget; its result is ignored.
            if (oldLocality == null && foundLocality != null) {
                deliveryInfoBuilder.withLocation(location?.copy(foundLocality, foundRegion)
                                                 ?: Location(foundLocality, foundRegion))
                setFavLocationTask.execute(KtDisposableCompletableObserver(), SetFavLocationTask.Params(foundLocality, foundRegion))
            }
        }
    }

    private fun getGeniusTrialUppCell(estimationItem: GetNewDeliveryEstimationResponse.Data?) {
        val queryParams = buildGeniusTrialQueryParams(estimationItem)
        // fastcheckout is only added for the new trial flow. The same map is also sent with the
        // request and stored in the widget data.
        if (isNewGeniusTrialEnabled && queryParams != null) {
            queryParams["fastcheckout"] = "true"
        }
        // The trial request needs all of these: query params could be built, the user is not a
        // member, the offer is eligible, and at least one trial flag is on. Otherwise no request
        // is made and geniusInfo keeps its reset value.
        if (queryParams != null && !currentUser.isGeniusMember && productModel.displayOffer.isGeniusEligible && (isNewGeniusTrialEnabled || isGeniusTrialWidgetEnabled)) {
            getGeniusProductUppCellTask.execute(KtDisposableSingleObserver(
                    onSuccessCallback = {
                        if (isGeniusTrialWidgetEnabled) {
                            // toMap copies the params, so the stored widget data does not change
                            // if queryParams is changed later.
                            geniusTrialData = ProductDetailsGeniusTrialUpcell.create(
                                    it.data.geniusBenefits,
                                    queryParams.toMap()
                            )
                        }
                        if (isNewGeniusTrialEnabled) {
                            it.data.geniusFastCheckout()
                        }

                        createDisplayableData()
                    },
                    onErrorCallback = {
                        geniusInfo = null
                        createDisplayableData()
                    }
            ), GetProductGeniusTrialTask.Params(queryParams))
        }
    }

    private fun ProductGeniusBenefitsResponse?.geniusFastCheckout() {
        //create genius info
        updateOrCreateGeniusInfo(this)

        //start subscription if status is pending
        if (this?.geniusBenefits?.isPending.normalize()) {
            // Any earlier status collection is cancelled first, so at most one runs. collectLatest
            // also drops unfinished handling of an older status when a newer one arrives.
            geniusSubscriptionJob?.cancel()
            // The launch here uses the presenter's scope, not the response receiver. The qualified
            // this makes the collector call go to the presenter.
            geniusSubscriptionJob = launch {
                getGeniusSubscriptionStatusUseCase.execute().cancellable().collectLatest {
                    this@PresenterProductDetails.geniusFastCheckoutCollector(it)
                }
            }
        }
    }

    private fun updateOrCreateGeniusInfo(productGeniusBenefitsResponse: ProductGeniusBenefitsResponse? = null) {
        geniusInfo = GeniusFastCheckoutInfo(
                geniusPaths = productGeniusBenefitsResponse?.geniusBenefits?.fastCheckoutPaths,
                isMember = currentUser.isGeniusMember,
                isGeniusPending = productGeniusBenefitsResponse?.geniusBenefits?.isPending.normalize(),
                geniusPendingCartMessage = productGeniusBenefitsResponse?.geniusBenefits?.messages?.awaitingActivation,
                chooseFreeOfChargeText = productGeniusBenefitsResponse?.geniusBenefits?.messages?.chooseFreeOfCharge

        )
    }

    private fun getDeliveryEstimation(shouldFallbackOnNearestPickupPoint: Boolean = true) {
        "TAG_delivery_estimation".log()

        // This runs before each estimation. Once a pickup point with a locality is known, the
        // locality and region are in the builder before the request params are built.
        saveFavLocationIfFoundInPickupPoint()

        with(deliveryInfoBuilder.build()) {
            // The favourite pickup point is used on the first attempt and the nearest
            // (recommended) one on the fallback attempt.
            val pickupPoint = when {
                shouldFallbackOnNearestPickupPoint -> this.favPickupPoint
                else -> this.recPickupPoint
            }

            val taskParams = GetNewDeliveryEstimationTask.Params(
                    getDeliveryEstimationParamsCourierType() + getDeliveryEstimationParamsBuyback(productModel.isBuyBackEnrollmentChecked()),
                    getDeliveryEstimationParamsLocalitiesType(locality = this.location?.locality),
                    getDeliveryEstimationParamsPickupPointType(pickupPoint),
                    this@PresenterProductDetails.productModel.displayOffer.getDeliveryEstimationOfferIdsType(),
                    DeliveryEstimationSourceType.Product
            )

            // Inside these callbacks, this is the DeliveryInfoModel snapshot built before the
            // request. Later builder changes do not reach it; deliveryInfoBuilder.build() further
            // down does see them.
            getNewDeliveryEstimationTask.execute(KtDisposableSingleObserver(
                    onSuccessCallback = { response ->
                        getDeliveryEstimationOnDeliveryEstimationReceived(
                                deliveryInfo = this,
                                shouldFallbackOnNearestPickupPoint = shouldFallbackOnNearestPickupPoint,
                                estimationItem = response.data
                        )
                    },
                    onErrorCallback = {
                        getDeliveryEstimationOnDeliveryEstimationReceived(
                                deliveryInfo = this,
                                shouldFallbackOnNearestPickupPoint = shouldFallbackOnNearestPickupPoint,
                                estimationItem = null
                        )
                    }
            ), taskParams)
        }
    }

    /**
     * This is where the chain can branch back. With a favourite pickup point and no default
     * interval for it, the nearest pickup point is requested and estimation runs again without
     * fallback.
     */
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
            getNearestPickupPoint()
        } else {
            // This resets geniusInfo to membership only (no paths, not pending), so the estimation
            // item below never shows stale genius messages. A later trial response replaces it and
            // redraws through createDisplayableData.
            updateOrCreateGeniusInfo()

            // On error this stores null, so an older estimation is not shown again.
            deliveryEstimationItem = estimationItem
            getGeniusTrialUppCell(deliveryEstimationItem?.data)
            getFastestCheapestOffers()
            ProductDetailsItemDeliveryEstimation.create(
                    productModel = productModel,
                    estimation = deliveryEstimationItem,
                    deliveryInfo = deliveryInfoBuilder.build(),
                    intervalMapper = deliveryEstimationIntervalMapper,
                    isFavoritePickUpPointEnabled = isFavoritePickUpPointEnabled,
                    isUnfairPriceEnabled = unfairPriceEnabledStatus,
                    geniusMessages = geniusInfo,
            )?.let {
                view.run {
                    // Callbacks arrive asynchronously, so the view may no longer be active.
                    // Tracking and the update both happen only when it is.
                    if (view.isActive) {
                        // The locality flag comes from the snapshot taken at request time.
                        trackDeliveryEstimation(isLocalitySet = deliveryInfo.location?.locality != null)
                        updateItemOfSameType(it)
                    }
                }
            }
        }
    }

    private fun createProductModel(
            newProduct: Product,
            newOverrideOffer: Offer? = null,
            overrideServices: List<ServiceItemsGroup>? = null,
            overrideSelectedGiftPackageConfig: String? = null,
            overrideBuybackEnrollment: Boolean = false,
            overrideResealedBuybackChecked: Boolean = false
    ): ProductDomainLayer {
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

    private fun updateItemsOrder() {
        // The order is replaced as a whole rather than merged, so items from a previous product
        // type do not remain.
        itemsOrder.clear()
        itemsOrder.addAll(getProductDetailsItemsOrder(isFashionProduct()))
    }

    private fun showLoading(show: Boolean) {
        if (view.isActive) {
            view.showLoadingView(show)
        }
    }
}
