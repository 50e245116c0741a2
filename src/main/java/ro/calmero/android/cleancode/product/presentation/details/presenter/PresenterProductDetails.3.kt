package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.putIfNotNull
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper.DeliveryEstimationIntervalMapper
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetNewDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetDeviceLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetFavPickupPointTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetNearestPickupPointTask
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.usecase.IncrementProductPageViewCountTask
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.DismissBrandPopupTask
import ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase.IsBrandPopupDismissedTask
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.source.BuyBackRepo
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.usecase.GetBuyBackEvaluationTask
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.usecase.GetManufacturerModelsTask
import ro.calmero.android.cleancode.product.presentation.details._other_offers.domain.FastestCheapestOffersDomain
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetEmagPayInformationTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignTask
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.holders.offerId
import ro.calmero.android.performance.PerformanceMonitor
import ro.calmero.android.performance.PerformanceTrace

class PresenterProductDetails : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent, CoroutineScope {

    // Views
    private lateinit var view: ContractProductDetails.View

    // Use cases
    private lateinit var getManufacturerModels: GetManufacturerModelsTask
    private val getFavLocationTask : GetFavLocationTask by inject()
    private val getDeviceLocationTask : GetDeviceLocationTask by inject()
    private val getFavPickupPointTask : GetFavPickupPointTask by inject()

    private val setFavLocationTask : SetFavLocationTask by inject()
    private val getVoucherCampaignTask : GetVoucherCampaignTask by inject()
    private val getVoucherCampaignListingTask : GetVoucherCampaignTask by inject()
    private val getBuyBackEvaluationTask : GetBuyBackEvaluationTask by inject()
    private val getNearestPickupPointTask : GetNearestPickupPointTask by inject()
    private val getDeliveryEstimationTask: GetDeliveryEstimationTask by inject()
    private val getNewDeliveryEstimationTask: GetNewDeliveryEstimationTask by inject()
    private val deliveryEstimationIntervalMapper: DeliveryEstimationIntervalMapper by inject()
    private val isBrandPopupDismissedTask : IsBrandPopupDismissedTask by inject()
    private val dismissBrandPopupTask : DismissBrandPopupTask by inject()
    private val getEmagPayInformationTask : GetEmagPayInformationTask by inject()
    private lateinit var incrementProductPageViewCountTask: IncrementProductPageViewCountTask

    private val buyBackRepo: BuyBackRepo by inject()
    private lateinit var productRepo: ProductDataSource

    // Data
    private var productModel : ProductDomainLayer? = null
    private val itemsOrder: List<String> by inject()
    private var oldBundleItem: ProductDetailsItemBundles? = null

    private val addVoucherTask: AddVoucherTask by inject()
    private var job: Job? = null

    // Logic
    private lateinit var productConfigOtherOffers : ProductListingConfig

    private val isOtherOfferWidgetEnabled = false

    private val isSizeGuidePd = false

    private val isCompareButtonOnFashionEnabled = false

    private val isProductTitleBrandEnabled = false

    private val isCollapsedSpecificationsEnabled = false

    private val isVisualSearchEnabled = false

    private val isVisualSearchPdEnabled = false

    private val isPersonalizationVouchersEnabled = false

    private val isStickyVoucherPDEnabled = false

    private val isOtherOffersRedesignWithoutOpenEnabled = false

    private var cheapestOffers: FastestCheapestOffersDomain? = null
    private var productDetailsTrace: PerformanceTrace? = null
    private lateinit var deliveryInfoBuilder: DeliveryInfoModel.Builder
    private lateinit var voucherCampaignOfferIds: MutableSet<Int>
    /**
     * Short-circuiting means productModel!! is evaluated only when a bundle item exists. At that
     * point productModel must be non-null, or this throws.
     */
    private val hasBundle : Boolean get() = oldBundleItem != null && productModel!!.getHasBundle()

    /**
     * Non-fashion products always get the compare button. Fashion products follow the flag, which
     * is false here, so the button is hidden.
     */
    private val isCompareEnabledOnFashionProducts: Boolean get() = if(isFashionProduct) isCompareButtonOnFashionEnabled else true
    /**
     * These fashion-only features are always off for non-fashion products.
     */
    private val hasCollapsedSpecifications: Boolean get() = if(isFashionProduct) isCollapsedSpecificationsEnabled else false
    private val hasProductTitleBrand: Boolean get() = if(isFashionProduct) isProductTitleBrandEnabled else false
    /**
     * The icon needs both the global and the product-details visual search flags.
     */
    private val isVisualSearchIconPdEnabled: Boolean get() = isVisualSearchEnabled && isVisualSearchPdEnabled
    private val hasSizeGuidePD: Boolean get() = if(isFashionProduct) isSizeGuidePd else false
    /**
     * The sticky voucher needs both voucher flags.
     */
    private val isStickyVoucherPdEnabled: Boolean get() = isPersonalizationVouchersEnabled && isStickyVoucherPDEnabled


    /**
     * Every launch in this class uses the main dispatcher, so coroutine bodies run on the main
     * thread. The job must be assigned before the first launch, or the job!! here throws.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job!!

    override fun start() {
        // The trace starts before any loading, so it covers all the work below.
        productDetailsTrace?.let { PerformanceMonitor.getInstance().startTrace(it) }
        incrementProductPageViewCountTask.execute()
        getUser { getStartData() }

        initCompareView()
        addProdToHistory()
        initMockedItemsData()
        getGeniusSavings()
        processWalletInstallments()
        getManufacturerModels()

        // The fashion toolbar is set up only while the view is still active.
        if (isFashionProduct && view.isActive) {
            view.setupFashionToolbar(isCompareEnabledOnFashionProducts , isVisualSearchIconPdEnabled)
        }
    }

    private fun getFastestCheapestOffers() {
        // The widget path runs only when the flag is on and the product has at least one other
        // offer. With isOtherOfferWidgetEnabled false, only the else branch runs.
        val areFastestAndCheapestWidgetConditionsMet = isOtherOfferWidgetEnabled && productModel?.product?.getMultipleOffers()?.isNotEmpty().normalize()

        if (areFastestAndCheapestWidgetConditionsMet) {
            val queryParams = mutableMapOf<String, Any>()
            val deliveryInfoModel = deliveryInfoBuilder.build()
            queryParams.putIfNotNull("locality", deliveryInfoModel.location?.locality?.id)
            // A recommended pickup point takes priority over the favourite one. A null locality or
            // point id is left out of the query instead of being sent.
            val deliveryPoint = deliveryInfoModel.recPickupPoint ?: deliveryInfoModel.favPickupPoint
            queryParams.putIfNotNull("delivery_point", deliveryPoint?.id)

            launch {
                val response = productRepo.getFastestAndCheapestOffers(productModel!!.product.getPartNumberKey(), queryParams)
                // Both checks are needed: succeeded gates the outcome, and the type check
                // smart-casts the response so data can be read.
                if (response.succeeded && response is ApiResult.Success) {
                    val data = response.data
                    // This local shadows the cheapestOffers property. The property is assigned
                    // only inside the voucher callback, after badges are applied.
                    val cheapestOffers = FastestCheapestOffersDomain.create(
                        data = data.data,
                        originalProduct = productModel!!.product,
                        productListingConfig = productConfigOtherOffers,
                        isOtherOffersRedesignWithoutOpenEnabled = isOtherOffersRedesignWithoutOpenEnabled
                    )
                    // The other offers' ids are added to the shared set, so one voucher request
                    // covers the main product and every other offer.
                    cheapestOffers?.otherOffers?.let { otherOfferDisplayDataList ->
                        voucherCampaignOfferIds.addAll(otherOfferDisplayDataList.map { it.getProductData().getOriginal().offerId })
                    }
                    // The badges are attached to the other offers before the property is set and
                    // the list is rebuilt, so the first render of the widget already shows them.
                    getVoucherCampaignForProductsIds(
                        offerIds = voucherCampaignOfferIds.toList(),
                        fn = { voucherCampaignBadges ->
                            cheapestOffers?.otherOffers?.forEach { disdata ->
                                voucherCampaignBadges?.get(disdata.getProductData().getOriginal().offerId)?.let { voucherCampaignBadges ->
                                    disdata.getProductData().getCore()?.apply {
                                        // An offer is updated only when the response has a badge
                                        // for its offerId and its core data is non-null. All other
                                        // offers keep their current badges.
                                        this.voucherCampaignBadges = voucherCampaignBadges
                                    }
                                }
                            }
                            this@PresenterProductDetails.cheapestOffers = cheapestOffers
                            createDisplayableData()

                        })

                } else {
                    // A failed request still runs the voucher lookup for the ids collected so far
                    // and rebuilds the list. The widget item is then removed.
                    getVoucherCampaignForProductsIds(
                        offerIds = voucherCampaignOfferIds.toList(),
                        fn = {
                            createDisplayableData()
                        }
                    )
                    deleteOtherOfferWidgetItem()
                }
            }
        } else {
            // When the widget conditions are not met, the display data is still built once the
            // voucher lookup returns, and the widget item is removed.
            getVoucherCampaignForProductsIds(
                offerIds = voucherCampaignOfferIds.toList(),
                fn = {
                    createDisplayableData()
                }
            )
            deleteOtherOfferWidgetItem()
        }
    }
}
