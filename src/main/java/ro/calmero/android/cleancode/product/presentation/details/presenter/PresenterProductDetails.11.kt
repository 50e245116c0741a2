package ro.calmero.android.cleancode.product.presentation.details.presenter

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.cheapestResealedOffer
import ro.calmero.android.cleancode._common.extensions.isFamily
import ro.calmero.android.cleancode._common.log.log
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.rx.MergedSingleUseCase
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.rx.UseCaseMergedError
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetDeviceLocationTask
import ro.calmero.android.cleancode.dfp.GetSingleDfpBannerTask
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyOptionsItem
import ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.model.InappNotificationData
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemButtons
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemName
import ro.calmero.android.cleancode.product.domain.usecase.GetProductActiveViewersTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductFamilyDetailsTask
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.holders.DeviceInformation
import ro.calmero.android.holders.DfpBanner
import ro.calmero.android.holders.User
import ro.calmero.android.performance.PerformanceMonitor
import ro.calmero.android.performance.PerformanceTrace
import ro.calmero.android.responses.SapiProductResponse
import ro.calmero.android.utils.AppNotificationsRequestParams
import ro.calmero.android.utils.RequestsUtils
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * Presenter for the product details screen: loads product or family data together with
 * notifications and a banner, and handles favourites, viewers, delivery location and cart actions.
 */
class PresenterProductDetails : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent,
    CoroutineScope {

    val view: ContractProductDetails.View

    private val isProductFavoriteTask: IsProductFavoriteTask
    private val productActiveViewersTaskRX: GetProductActiveViewersTask
    private val getStartDataForProductTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any>
    private val getStartDataForFamilyTask: MergedSingleUseCase<SingleUseCaseWithChecks<Any, Any>, Any>

    private var dfpTrace: PerformanceTrace? = null
    private var productDetailsTrace: PerformanceTrace? = null


    //region - product model
    var currentUser: User? = null
    private var productModel: ProductDomainLayer
    /**
     * Shared builder that gathers pickup and location settings across the delivery and offers
     * flows.
     */
    private val deliveryInfoBuilder: DeliveryInfoModel.Builder = DeliveryInfoModel.Builder()
    //endregion

    //region - product info
    private val originalHeaderReferer: String
    private val originalTrackingParams: ProductTrackingQueryParams?
    private val imageSizes: String
    //endregion

    //region - dfp
    private val dfpBannerId: String
    private val remoteDfpBannerTimeoutMs: Long
    //endregion

    private val isTopProductPageBannerEnabled: Boolean

    //region - cart
    private var lastATCSuccess: Boolean = false
    /**
     * Set elsewhere to allow one device location permission request.
     */
    private var shouldRequestLocation: Boolean = false
    //endregion

    //region - delivery info for family
    private val atcRecAreaEnabled: Boolean
    /**
     * These fields feed the recommendations screen shown after adding to cart from a family
     * option.
     */
    private var geniusOrderValue: GeniusOrderValueDomain? = null
    private var freeDeliveryData: FreeDeliveryDataModel? = null
    private var cmsCampaignId: String? = null
    private var displayProgressVoucherHeaderData: Boolean = false
    private var voucherCampaign: GetVoucherCampaignResponse? = null
    //endregion

    //region - building product info dataset
    private var isProductDataDirty = false
    //endregion

    //region - viewers remote config params
    private val viewersMinCount: Long
    private val viewersDuration: Long
    //endregion

    private var inAppNotificationItem: InAppNotificationItem? = null
    private var bannerNotificationItem: InAppNotificationItem? = null

    //region - vouchers for PDP campaign data
    private val voucherCampaignOfferIds = mutableSetOf<Int>()
    //endregion

    private fun getStartData(overridePartnumberKey: String? = null) {
        showLoading(true)

        // Responses from the merged use cases arrive in any order and are routed by type; unknown
        // types are ignored.
        val onNext: (Any) -> Unit = { response: Any ->
            when {
                // A product response clears the dirty flag and updates tracking before the model
                // is replaced, then the item order is rebuilt from the new model.
                response is DataSourceResponse && response.data is SapiProductResponse -> {
                    (response.data as SapiProductResponse?)?.data?.let {
                        val productLayer = createProductModel(
                                product = it
                        )
                        isProductDataDirty = false
                        updateTrackingInfo(productLayer.product)
                        productModel = productLayer
                        updateItemsOrder()
                    }
                }

                response is DataSourceResponse && response.data is InappNotificationData -> {
                    (response.data as? InappNotificationData)
                        ?.notifications
                        .let { notifications ->
                            inAppNotificationItem = notifications?.firstOrNull { !it.isDismissed }
                            bannerNotificationItem = notifications?.firstOrNull { it.banner != null }
                        }
                }

                response is DataSourceResponse && response.data is DfpBanner -> {
                    stopDfpTrace()
                    updateDfpBannersHolder(listOf(response.data as DfpBanner))
                }

                // A failed banner request arrives as a merged error tagged with its source task
                // rather than failing the stream, so the trace records the failure and whether it
                // was a timeout.
                response is UseCaseMergedError && response.source == GetSingleDfpBannerTask::class.java -> {
                    stopDfpTrace(success = false, isTimeoutError = response.error is TimeoutException)
                }

                else -> {
                }
            }

        }

        // Error and completion both stop the trace and call onReceivedDataAndDfp, so the screen
        // moves past loading whether or not every request succeeded.
        val onError = { e: Throwable ->
            stopProductDetailsTrace()
            onReceivedDataAndDfp()
        }

        val onComplete: () -> Unit = {
            stopProductDetailsTrace()
            onReceivedDataAndDfp()
        }

        val observer = KtDisposableObserver<Any>(onNextHandler = onNext, onErrorHandler = onError, onCompleteHandler = onComplete)

        //region - App Notifications setup

        val requestParams =
            AppNotificationsRequestParams.Builder()
                .setPageType("product")
                .setPartNumberKey(overridePartnumberKey ?: productModel.product.partNumberKey ?: "")
                .build()
                .run {
                    RequestsUtils.optionsMap(this)
                }.let {
                    GetInAppNotificationsTask.Params(optionsMap = it)
                }

        //endregion

        //region - Product Detail + Prod Familly setup

        val refererProd = RefererProd.Builder()
            .url(originalHeaderReferer)
            .isRefreshed(false)
            .build()

        val trackingParams = ProductTrackingQueryParams.Builder(trackingParamsMap = originalTrackingParams?.trackingParamsMap).withRefreshed(false).build()

        //endregion

        //region - DFP configuration

        val dfpBannerSource = "/$dfpBannerId/ProductPageApp"
        val appVersion = DeviceInformation.instance().appVersionValue
        val userLabels = currentUser?.labels
        val dfpetParams = getParamsMapForBanner()

        val getDfpBannerParams = GetSingleDfpBannerTask.Params(
                source = dfpBannerSource,
                version = appVersion,
                labels = userLabels,
                dfpParams = dfpetParams,
                timeoutMs = minOf(remoteDfpBannerTimeoutMs, 1000L))

        //endregion

        //region - Execute use cases
        val productResource = productModel.productResource
        // The banner trace is started only when the top banner is enabled; stopDfpTrace does
        // nothing if it was never set.
        if (isTopProductPageBannerEnabled) dfpTrace?.let { PerformanceMonitor.getInstance().startTrace(it) }
        // Family products use the resource id as part number key, so overridePartnumberKey has no
        // effect on the details request in this branch.
        if (productResource != null && productResource.isFamily) {
            getStartDataForFamilyTask.execute(observer, listOf(
                    GetProductFamilyDetailsTask.Params(
                            partNumberKey = productResource.id.orEmpty(),
                            referer = refererProd,
                            trackingParams = trackingParams,
                            imageSizes = imageSizes,
                            productCharacteristics = productResource.characteristics
                    ),
                    requestParams,
                    getDfpBannerParams)
            )
        } else {
            getStartDataForProductTask.execute(observer, listOf(
                    GetProductDetailsTask.Params(
                            partNumberKey = overridePartnumberKey ?: productModel.product.partNumberKey ?: "",
                            referer = refererProd,
                            trackingParams = trackingParams,
                            imageSizes = imageSizes
                    ),
                    requestParams,
                    getDfpBannerParams)
            )
        }

        //endregion
    }

    private fun stopDfpTrace(success: Boolean = true, isTimeoutError: Boolean = false) {
        dfpTrace?.let {
            PerformanceMonitor.getInstance().addAttribute(it, "success", success.toString())
            // is_timeout is recorded only for failed traces.
            if (!success) PerformanceMonitor.getInstance().addAttribute(it, "is_timeout", isTimeoutError.toString())
            PerformanceMonitor.getInstance().stopTrace(it)
        }
        // Cleared after stopping so a repeated stop call does not stop the same trace twice.
        dfpTrace = null
    }

    private fun stopProductDetailsTrace() {
        productDetailsTrace?.let { PerformanceMonitor.getInstance().stopTrace(it) }
        // Cleared after stopping so a later error or completion does not stop it again.
        productDetailsTrace = null
    }

    private fun getIsProductInFavoritesData() {
        isProductFavoriteTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { isFavorite ->
                    if (isFavorite) {
                        updateProductFavouriteState(isFavorite)
                    }
                },
                onError = {
                    updateProductFavouriteState(false)
                }
            ),
            params = IsProductFavoriteTask.Params(
                partnumberKey = productModel.product.partNumberKey ?: ""
            )
        )
    }

    private fun updateProductFavouriteState(
        isFavourite: Boolean,
        shouldTrack: Boolean = false,
        updateFavsView: Boolean = true
    ) {
        productModel.isFavourite = isFavourite

        if (view.isActive) {
            // Both the buttons and the name items show the favourite state, so both are refreshed.
            view.updateItemOfSameType(item = ProductDetailsItemButtons.create(product = productModel), updateFavorites = updateFavsView)
            view.updateItemOfSameType(item = ProductDetailsItemName.create(product = productModel, isMgNameVisible = !hasProductTitleBrand), updateFavorites = updateFavsView)

            // Tracking happens only while the view is active.
            if (shouldTrack) {
                view.trackAddRemoveProductToFavourite(productModel.product, isFavourite, currentUser?.id?.toString())
            }
        }
    }

    private fun getProductViewers() {
        val product = productModel.product
        if (product.flags?.isShowActiveUsers.normalize()) {
            productActiveViewersTaskRX.execute(
                KtDisposableSingleObserver(
                    onSuccess = { data ->

                        // data.data?.userCount ---> how many viewers the product has
                        val userCount = data.data?.userCount ?: 0
                        if (userCount >= viewersMinCount) {
                            if (view.isActive) {
                                view.displayProductActiveViewers(viewersDuration, userCount)
                            }
                        }
                    },
                    onError = {
                        it.printStackTrace()
                    }
                ),
                params = GetProductActiveViewersTask.Params(
                    partnumberKey = product.partNumberKey ?: ""
                )
            )
        }
    }

    private fun startDeliveryEstimationFlowIfNeeded(onEstimationCompleteCallback: ((isSuccess: Boolean) -> Unit)? = null) {
        "TAG_delivery_estimation".log()
        // Returns early with false when estimation is not allowed or unfair pricing is on.
        if (!productModel.allowDeliveryEstimation || unfairPriceEnabledStatus) {
            onEstimationCompleteCallback?.invoke(false)
            return
        }

        deliveryInfoBuilder.enablePickupPointDelivery(productModel.hasPickup)

        getUserLocation {
            deliveryInfoBuilder.withLocation(it)
            getFavPickupPoint()
        }

        // True is reported as soon as the location lookup has started, before its result arrives.
        onEstimationCompleteCallback?.invoke(true)
    }

    private fun getOtherOffersIfNeeded() {
        // Resealed offers and unfair-price products skip the fastest and cheapest offers lookup.
        if (!productModel.isResealedOffer && !unfairPriceEnabledStatus) {
            getUserLocation {
                deliveryInfoBuilder.withLocation(location = it)
                getFastestCheapestOffers()
            }
        }
    }

    private fun saveCheapestResealedOfferId() {
        // Adds nothing when the product has no resealed offer; the set keeps ids unique.
        cheapestResealedOffer(productModel.product)?.run {
            voucherCampaignOfferIds.add(this.id)
        }
    }

    private fun getResealedVouchersCampaignListingForUnfairProducts() {
        // Vouchers are fetched only in unfair-price mode, using the ids collected so far.
        if (unfairPriceEnabledStatus) {
            getVoucherCampaignForProductsIds(voucherCampaignOfferIds.toList()) {
                createDisplayableData()
            }
        }
    }

    private fun handleFamilyOptionsFlow(familyOptions: ProductFamilyOptionsItem?) {
        familyOptions?.let {
            when (it.flow) {
                ProductFamilyFlow.Cart -> {
                    actionAddToCart(shouldShowSuccessCartMessage = true) {
                        // The recommendations screen opens only after a successful add to cart and
                        // only when the area is enabled.
                        if (lastATCSuccess && atcRecAreaEnabled) {
                            view.showATCRecScreen(
                                productDomainLayer = productModel,
                                geniusOrderValue = geniusOrderValue,
                                freeDeliveryDataModel = freeDeliveryData,
                                voucherLabel = voucherCampaign?.labelSefName,
                                displayProgress = displayProgressVoucherHeaderData,
                                cmsCampaignId = cmsCampaignId
                            )
                        }
                    }
                }
                // Flips the favourite state to the opposite of what the family option holds.
                ProductFamilyFlow.Favorite -> actionAddRemoveFavorites(!it.isFavorite, true, null)
            }
        }
    }

    private fun getUserLocation(function: ((Location) -> Unit)? = null) {
        "TAG_delivery_estimation".log()

        // Without a location (or callback) the device location permission is requested once
        fun onLocationReceived(location: Location?) {
            location?.let { function?.invoke(it) } ?: run {
                // The flag is one-shot: when it is not set, a missing location is reported as a
                // declined permission instead of asking again.
                if (!shouldRequestLocation) {
                    onLocationPermissionRequestReceived(false)
                    return
                }
                // Cleared before asking so the permission dialog is requested at most once each
                // time the flag is set.
                shouldRequestLocation = false
                if (view.isActive) {
                    view.requestDeviceLocationPermission()
                }
            }
        }

        // A failed lookup is handled the same as having no saved location.
        getGetFavLocationTask().execute(
            KtDisposableSingleObserver(
                onSuccess = { locationResponse ->
                    onLocationReceived(locationResponse.data)
                },
                onError = {
                    onLocationReceived(null)
                }
            )
        )
    }

    private fun getLocationForCoordinates(latitude: Double?, longitude: Double?) {
        "TAG_delivery_estimation".log()
        // Coordinates are passed on as given, including nulls; a failure reports a null location.
        val getDeviceLocationParams = GetDeviceLocationTask.Params(latitude, longitude)
        getGetDeviceLocationTask().execute(
            KtDisposableSingleObserver(
                onSuccess = { dataSourceResponse ->
                    onDeviceLocationReceived(dataSourceResponse.data)
                },
                onError = {
                    onDeviceLocationReceived(null)
                }
            ), getDeviceLocationParams
        )
    }

}
