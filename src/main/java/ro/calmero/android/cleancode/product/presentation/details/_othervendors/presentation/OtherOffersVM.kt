/*
 * Drives a screen that lists either other sellers' offers or resealed offers for one product,
 * chosen by `args.offersType`. On construction it first resolves the user, which is cached in
 * `user`. It then either queries the product repository for other offers, using query parameters
 * built from the favourite locality, genius membership and recommendation tracker, or loads
 * product details and turns the product's used offers into listing items. Both loaders pass their
 * items through `setData`, which also refreshes the offer count, and then request voucher
 * campaigns whose badges are attached to those items before a range-update event is posted. Click
 * handlers look up the item at an adapter position and emit one-shot events for navigation,
 * messages, cart results and deeplinks. Visible offers are buffered and later sent as a single
 * logger request.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideGetProductDetailsTask
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isGeniusMember
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.toInt
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.adult_consent.AdultConsentManager
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetFastDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getOtherOffersDeliveryEstimationLabel
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocalityTask
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask
import ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model.OtherOffersType
import ro.calmero.android.cleancode.product.presentation.details._othervendors.utils.toSourceArea
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.ListingUpdateEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent.Destination
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonData
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonState
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignTask
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.holders.offerId
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.addQueryParameterToUrl

/**
 * `args` decides which loader runs and supplies the product, referer and tracker. `imageSize` only
 * goes into the product details request. `screenWidth` feeds both listing configs. `errorHandler`
 * is split into response and failure checks for the Rx tasks and is also passed whole to the
 * voucher add task.
 */
class OtherOffersVM(
    private val args: OtherOffersArgs,
    private val imageSize: String,
    errorHandler: ErrorHandler,
    private val screenWidth: Int
) :
    DisposableViewModel(), KoinComponent {

    /**
     * Read by `getFavLocalityThen` before it falls back to `getFavLocalityTask`.
     */
    private var favLocality: Locality? = null
    /**
     * Assigned only by `getUserThen` after a successful user request. It stays null after an
     * error, and the genius checks then act as if there is no active subscription.
     */
    private var user: User? = null

    /**
     * The `deprecated` pair is split here: its first element becomes the response checks and its
     * second the failure checks. Both are handed to the lazily built product details and
     * add-to-cart tasks.
     */
    private val responseChecks: ResponseChecks =
        errorHandler.deprecated.first
    private val failureChecks: FailureChecks =
        errorHandler.deprecated.second

    internal val productRepo: ProductDataSource = provideProductRepository()
    internal val adultConsent: AdultConsentManager = provideAdultConsentManagerImpl()

    /**
     * Lazy, but `init` touches it through `addDisposables`, so it is built during construction.
     */
    private val getProductDetailsTask: GetProductDetailsTask by lazy {
        provideGetProductDetailsTask(responseChecks, failureChecks)
    }

    private val addProductToCartTask: AddProductToCartTaskRX by lazy {
        provideAddProductToCartTaskRX(
            responseChecks,
            failureChecks
        )
    }

    /**
     * When true, adding a product that has an installation service routes to the
     * `InstallationService` destination instead of the cart.
     */
    private val isServiceLocalitiesEnabled: Boolean =
        get<RemoteConfigAdapter>()
            .getBoolean("is_services_localities_modal_enabled")

    /**
     * Selects the redesign listing destination and also gates delivery estimation labels. With
     * this flag false, `getDeliveryEstimationLabel` returns null for every input.
     */
    val isOtherOffersRedesignEnabled: Boolean =
        get<RemoteConfigAdapter>()
            .getBoolean("is_other_offers_redesign_without_open_enabled")

    /**
     * Koin resolves this task with a `FirebaseModuleAvailability` parameter built from the voucher
     * listings flag key.
     */
    private val getVoucherCampaignTask: GetVoucherCampaignTask by inject {
        parametersOf(
            FirebaseModuleAvailability("is_voucher_listings_enabled")
        )
    }

    private val getFastDeliveryEstimationTask: GetFastDeliveryEstimationTask by inject()
    private val getFavLocalityTask: GetFavLocalityTask by inject()
    private val getUserTaskRX: GetUserTaskRX by inject()
    /**
     * Unlike the Rx tasks above, this task receives the whole `errorHandler` as a Koin parameter
     * rather than the split checks.
     */
    private val addVoucherTask: AddVoucherTask by inject{
        parametersOf(errorHandler)
    }


    /**
     * Used only for the other-offers path. The resealed path builds its own config with the
     * `ResealedOffers` destination in `createResealedData`.
     */
    val otherOffersListingConfig: ProductListingConfig =
        ProductListingConfig.create(
            remoteConfig = RemoteConfigInjection.provideRemoteConfigAdapter(),
            screenWidth = screenWidth,
            destination = if (isOtherOffersRedesignEnabled) {
                ProductListingConfig.Destination.OtherOffersRedesign
            } else {
                ProductListingConfig.Destination.OtherOffers
            }
        )


    /**
     * Built from the product, the header referer parameters kept from `args`, and the source area
     * derived from `args`. Its link is sent with add-to-cart, voucher add and voucher campaign
     * requests.
     */
    val headerReferer = RefererProd.Builder()
        .product(args.product)
        .paramsToKeep(args.headerReferer)
        .sourceArea(args.toSourceArea())
        .build()


    /**
     * Every LiveData below that carries an `Event` is meant to be consumed once per emission.
     * Plain values such as `products` and `offersSize` hold state instead.
     */
    private val _productDestinationEvent: MutableLiveData<Event<ProductDestinationEvent>> =
        MutableLiveData()
    val productDestinationEvent: LiveData<Event<ProductDestinationEvent>>
        get() = _productDestinationEvent

    private val _products: MutableLiveData<List<DisplayableProductListingItem>> = MutableLiveData()
    val products: LiveData<List<DisplayableProductListingItem>>
        get() = _products

    private val _offersSize: MutableLiveData<Int> = MutableLiveData()
    val offersSize: LiveData<Int>
        get() = _offersSize

    private val _loading: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loading: LiveData<Event<Boolean>>
        get() = _loading

    private val _messageEvent: MutableLiveData<Event<String>> = MutableLiveData()
    val messageEvent: LiveData<Event<String>>
        get() = _messageEvent

    /**
     * The pair is the added product and a success flag. Errors carry a null product and false.
     */
    private val _addToCartEvent: MutableLiveData<Event<Pair<Product?, Boolean>>> = MutableLiveData()
    val addToCartEvent: LiveData<Event<Pair<Product?, Boolean>>>
        get() = _addToCartEvent

    /**
     * Filled by `onItemVisible` and emptied by `triggerOtherOffersTracking`. The same model may be
     * added several times; `hasBeenTracked` keeps it from being reported twice.
     */
    private val productsToTrack: MutableList<ProductListingModel> = mutableListOf()

    /**
     * Emitted after voucher badges are written onto existing models, so the adapter can rebind
     * those rows with a payload instead of resetting the list.
     */
    private val _updateRangeWithPayload: MutableLiveData<Event<ListingUpdateEvent>> =
        MutableLiveData()
    val updateRangeWithPayload: LiveData<Event<ListingUpdateEvent>>
        get() = _updateRangeWithPayload

    private val _resealedOfferVoucher: MutableLiveData<ResealedOfferVoucherModel?> =
        MutableLiveData()
    val resealedOfferVoucher: LiveData<ResealedOfferVoucherModel?>
        get() = _resealedOfferVoucher

    private val _addVoucherResponseMessage: MutableLiveData<String?> = MutableLiveData()
    val addVoucherResponseMessage: LiveData<String?>
        get() = _addVoucherResponseMessage

    private val _openDeeplinkUrlEvent = MutableLiveData<Event<String>>()
    val openDeeplinkUrlEvent: LiveData<Event<String>>
        get() = _openDeeplinkUrlEvent

    /**
     * Keyed by offer id and rebuilt from each successful voucher campaign response.
     * `showResealedOffersVoucher` reads it to find a campaign shared by every offer.
     */
    private val voucherOfferBadges: MutableMap<Int, List<ProductBadge>?> = mutableMapOf()

    init {
        // Passes all six tasks to `addDisposables` in one call. Referencing
        // `getProductDetailsTask` and `addProductToCartTask` here forces their lazy creation.
        addDisposables(
            getProductDetailsTask,
            addProductToCartTask,
            getUserTaskRX,
            getFavLocalityTask,
            getFastDeliveryEstimationTask,
            addVoucherTask
        )

        // The user is resolved before loading so that `getOtherOffers` can read the cached `user`
        // for the `is_genius_member` parameter.
        getUserThen {
            when (args.offersType) {
                OtherOffersType.Offer -> getOtherOffers()
                OtherOffersType.Resealed -> getProductDetails()
            }
        }
    }

    /**
     * Returns null for a position outside the current list or for an item that is not a
     * `ProductListingModel`. Every click handler below therefore does nothing in those cases.
     */
    private fun getProductForPosition(position: Int): ProductListingModel? =
        _products.value?.getOrNull(position) as? ProductListingModel

    /**
     * Opens product details with the unwrapped `original` product of the clicked item.
     */
    fun onClickProduct(position: Int) {
        getProductForPosition(position)?.let {
            _productDestinationEvent.postValue(
                Event(
                    ProductDestinationEvent(
                        Destination.Details,
                        it.original
                    )
                )
            )
        }
    }

    /**
     * Posts a message only when the processed prices carry price info bubble text.
     */
    fun onClickPriceInfo(position: Int) {
        getProductForPosition(position)?.core?.processedPrices?.priceInfoBubbleText?.let {
            _messageEvent.postValue(Event(it))
        }
    }

    fun onClickRecycleWarrantyInfo(position: Int) {
        getProductForPosition(position)
            ?.core
            ?.processedPrices
            ?.recycleWarrantyInfoBubbleText
            ?.let {
                _messageEvent.postValue(Event(it))
            }
    }

    /**
     * The order of the `when` branches sets the priority: showroom-only, then installation service
     * (only with the flag on), then genius exclusive, then a normal add to cart. Example: a
     * genius-exclusive offer and a user with an active subscription gives `showGeniusExclusive` =
     * false, so the offer goes to the cart.
     */
    fun onClickAddToCart(position: Int) {
        getProductForPosition(position)?.let { product ->
            var showGeniusExclusive = product.original.offer?.flags?.isGeniusExclusive.normalize()
            // `user` is nullable here, so a missing user counts as having no active subscription.
            // Genius-exclusive offers then open the dialog.
            user.let { user ->
                showGeniusExclusive = showGeniusExclusive && (user?.subscription?.isActive != true)
            }

            when {
                product.original.hasOnlyInShowroomFlag().normalize() -> {
                    _productDestinationEvent.postValue(
                        Event(
                            ProductDestinationEvent(
                                Destination.ShowroomReservation,
                                product.original
                            )
                        )
                    )
                }
                // Only this destination carries tracking data, built from `headerReferer`.
                product.original.hasInstallationService && isServiceLocalitiesEnabled -> {
                    _productDestinationEvent.postValue(
                        Event(
                            ProductDestinationEvent(
                                destination = Destination.InstallationService,
                                product = product.original,
                                trackingData = TrackingData.Builder().headerReferer(headerReferer).build()
                            )
                        )
                    )
                }
                // The dialog model is built from the possibly null cached user and the offer's
                // genius-exclusive data.
                showGeniusExclusive -> {
                    _productDestinationEvent.postValue(
                        Event(
                            ProductDestinationEvent(
                                Destination.GeniusExclusive,
                                data = GeniusExclusiveDialog.UIModel.createFrom(
                                    user,
                                    product.original.offer?.geniusExclusive
                                )
                            )
                        )
                    )
                }
                else -> {
                    // Passes the buyback checkbox state stored on the item's core by
                    // `onCheckedChangeBuyBack`, or null when the item has no buyback section.
                    addToCart(product.original, isBuybackChecked = product.core?.buyBack?.checked)
                }
            }
        }
    }

    /**
     * Mutates the listing model in place and emits nothing. The value is only read later when the
     * item is added to the cart.
     */
    fun onCheckedChangeBuyBack(position: Int, isChecked: Boolean) {
        getProductForPosition(position)?.core?.buyBack?.checked = isChecked
    }

    /**
     * With a voucher code, the voucher is added through `addVoucherTask`. Without one, the voucher
     * deeplink is opened instead, and a null deeplink becomes an empty-string event.
     */
    fun tryAddVoucher(voucherModel: ResealedOfferVoucherModel) {
        val deeplink = voucherModel.voucherDeeplink
        val voucherCode = voucherModel.voucherCode

        if (voucherCode != null) {
            // A loading indicator is shown only for the request path. Both success and error turn
            // it off again.
            showLoading()
            val params = AddVoucherTask.Params(
                voucherCode = voucherCode,
                referer = headerReferer.link,
                sourceArea = VoucherSourceArea.ResealedListing,
                offerId = voucherModel.offerId
            )

            addVoucherTask.execute(
                KtDisposableSingleObserver(
                    onSuccess = { response ->
                        if (response.isRequestSuccessful()) {
                            // A null message means success to observers of
                            // `addVoucherResponseMessage`.
                            _addVoucherResponseMessage.value = null
                        } else {
                            // Only the first error notification is shown. If there is none, the
                            // previous message is left as it was.
                            response.notifications.error
                                ?.firstOrNull()
                                ?.let { message ->
                                    _addVoucherResponseMessage.value = message.message
                                }
                        }

                        showLoading(false)
                    },
                    onError = {
                        showLoading(false)
                        _addVoucherResponseMessage.value = it.message
                    }
                ),
                params
            )
        } else {
            _openDeeplinkUrlEvent.value = Event(deeplink.orEmpty())
        }
    }

    /**
     * Both parameters default to null. When no product is given, `params` stays null and no cart
     * request runs.
     */
    fun addToCart(productToAdd: Product? = null, isBuybackChecked: Boolean? = null) {
        showLoading()

        // The promo pack is dropped for resealed offers through `takeIf`, so only non-resealed
        // offers send one.
        val params = productToAdd?.let {
            AddProductToCartTaskRX.Params(
                trackableProduct = TrackableProduct.fromProduct(it),
                promoPack = ProductUtils.getPromoPackFromProduct(it).takeIf { _ -> it.offer.isOfferResealed().not() },
                isBuyBackEnrollmentChecked = isBuybackChecked,
                headerReferer = headerReferer.link
            )
        }

        params?.let {
            addProductToCartTask.execute(
                KtDisposableSingleObserver(
                    onSuccess = {
                        showLoading(false)
                        _addToCartEvent.value = Event(productToAdd to true)
                    },
                    onError = {
                        showLoading(false)
                        _addToCartEvent.value = Event(null to false)
                    }
                ),
                params
            )
        }
    }

    /**
     * Only other-offer listings are buffered for view tracking. Resealed listings are never
     * reported.
     */
    fun onItemVisible(position: Int) {
        if (isOfferType()) {
            getProductForPosition(position)?.let {
                productsToTrack.add(it)
            }
        }
    }

    /**
     * Each call reports the buffered items not yet tracked in one logger request, marks them as
     * tracked and clears the buffer. Example: the buffer holds A, B and A again, and A was
     * reported earlier, so the request lists only B's offer id.
     */
    fun triggerOtherOffersTracking() {
        if (isOfferType()) {
            val originalProduct = args.product
            val otherOffersIds: MutableList<String> = mutableListOf()

            if (productsToTrack.isNotEmpty()) {
                productsToTrack.forEach { productModel ->
                    if (productModel.hasBeenTracked().not()) {
                        otherOffersIds.add(productModel.original.offerId.toString())
                        productModel.markAsTracked()
                    }
                }

                // No request is sent when every buffered item had already been tracked.
                if (otherOffersIds.isNotEmpty()) {
                    trackViewedOffers(originalProduct, otherOffersIds)
                }

                productsToTrack.clear()
            }
        }
    }

    private fun isOfferType(): Boolean {
        return args.offersType.isOffer()
    }

    /**
     * Null until `getUserThen` has cached a user.
     */
    fun getCurrentUserId(): String? = user?.id?.toString()

    /**
     * Sends the offer ids as a comma-joined header value. A missing category or family makes
     * `toString()` produce the text "null" for that header.
     */
    private fun trackViewedOffers(originalProduct: Product, otherOffersIds: List<String>) {
        val referringProd = RefererProd.Builder()
            .url(args.headerReferer)
            .build()

        val trackingMap = mapOf(
            "X-Action-UA" to "ignore_multiple_offers",
            "X-PHP-Self" to "view_other_offers",
            "X-Category-Id" to originalProduct.category?.id.toString(),
            "X-Doc-Id" to originalProduct.id.toString(),
            "X-Family_Id" to originalProduct.family?.id.toString(),
            "X-Offer-Ids" to otherOffersIds.joinToString(",")
        )

        TrackingManager.trackLoggerRequest(
            requestData = trackingMap,
            headers = mapOf("Referer" to referringProd.link)
        )
    }

    /**
     * Fetches details for the product's part number key, tagged with the display offer id. On
     * success the returned product is used, with a fallback to `args.product` when it is null. On
     * error `args.product` is used directly.
     */
    private fun getProductDetails() {
        val queryParams = ProductTrackingQueryParams.Builder()
            .withOfferId(args.displayOffer?.id)
            .build()

        val referrer = RefererProd.Builder().url(args.headerReferer).build()

        showLoading()
        val params = GetProductDetailsTask.Params(
            args.product.partNumberKey,
            referer = referrer,
            trackingParams = queryParams,
            imageSizes = imageSize
        )

        getProductDetailsTask.execute(
            KtDisposableSingleObserver(
                { apiResponse ->
                    val product = apiResponse.data?.data
                    createResealedData(product)
                    showLoading(false)
                },
                {
                    createResealedData()
                    showLoading(false)
                }
            ),
            params
        )
    }

    /**
     * Counts only `ProductListingModel` items. An empty result leaves `offersSize` at its previous
     * value instead of setting 0.
     */
    private fun handleOffersSize() {
        _products.value.orEmpty()
            .filterIsInstance<ProductListingModel>()
            .takeIf { it.isNotEmpty() }
            ?.let { _offersSize.value = it.size }
    }

    /**
     * Each used offer becomes a separate single-offer `Product` that carries the parent's part
     * number key. An offer without its own image or gallery borrows the parent's. Null
     * `usedOffers` gives an empty listing.
     */
    private fun createResealedData(product: Product? = null) {
        val productToUse = product ?: args.product

        val config = ProductListingConfig.create(
            remoteConfig = RemoteConfigInjection.provideRemoteConfigAdapter(),
            screenWidth = screenWidth,
            destination = ProductListingConfig.Destination.ResealedOffers
        )

        val productListItems = productToUse.usedOffers?.map {
            ProductListingModel.create(
                Product().apply {
                    partNumberKey = productToUse.partNumberKey
                    offer = it.copy(
                        image = it.image ?: productToUse.image,
                        imageGallery = it.imageGallery ?: productToUse.imageGallery
                    )
                },
                config
            )

        }

        // Items must be set before the voucher request, because `getVoucherCampaign` reads
        // `_products.value` to attach badges.
        setData(productListItems.orEmpty())
        // The completion callback runs only when the campaign request succeeds, so the resealed
        // voucher banner depends on that success.
        getVoucherCampaign(productToUse.usedOffers.orEmpty().toList()) {
            showResealedOffersVoucher()
        }
    }

    /**
     * Looks for a campaign id present in every offer's badges by intersecting the per-offer sets,
     * starting from the first set. Example: offer sets {c1, c2} and {c2} intersect to {c2}, and
     * the first badge of the first offer with c2 becomes the banner. With no common id, or no
     * badges, the LiveData is not updated.
     */
    private fun showResealedOffersVoucher() {
        val offerBadges = voucherOfferBadges.values.filterNotNull()
        val sets = offerBadges.map { it.mapNotNull { it.voucherCampaignId }.toSet() }

        val commonCampaignIds = sets.fold(sets.firstOrNull()) { acc, set ->
            acc?.intersect(set)
        } ?: emptySet()

        offerBadges.firstOrNull()?.let { firstOffer ->
            firstOffer.find { badge ->
                commonCampaignIds.any { campId -> campId == badge.voucherCampaignId }
            }?.let {
                _resealedOfferVoucher.value = ResealedOfferVoucherModel.create(
                    label = it.label?.toString(),
                    deeplink = it.deeplink,
                    code = it.voucherCode,
                    productId = it.offerId,
                    expirationString = it.voucherExpiration,
                    buttonData = it.voucherButtonData,
                    buttonState = it.voucherButtonState
                )
            }
        }
    }

    /**
     * Wraps each state in a new `Event` so every change is delivered once.
     */
    private fun showLoading(show: Boolean = true) {
        _loading.value = Event(show)
    }

    /**
     * Offers with an unfair price are left out of the request. They are also skipped by both
     * badge-defaulting loops below.
     */
    private fun getVoucherCampaign(
        offers: List<Offer>,
        onCompleted: (() -> Unit)? = null
    ) {
        val offerIds = offers.filterNot { it.hasUnfairPrice() }.map { it.id }

        // `viewModelScope` runs on the main dispatcher, so the LiveData `value` assignments in
        // this block happen on the main thread.
        viewModelScope.launch {
            val data = getVoucherCampaignTask.execute(
                pageSource = VouchersDataSource.VoucherCampaignPageSource.ProductListing,
                offerIds = offerIds,
                headerReferer = headerReferer.link
            )

            // Badges from an earlier response are cleared only on success, just before the map is
            // rebuilt.
            if (data is ApiResult.Success && data.succeeded) {
                val productListingData = _products.value
                    .orEmpty()
                    .filterIsInstance<ProductListingModel>()
                voucherOfferBadges.clear()

                // Only offers with unified badges are handled. Within them, only badges of type
                // "voucher" with a non-empty label become `ProductBadge` objects. Each badge gets
                // both button definitions, and its initial state depends on `isSaved`.
                data.data
                    .data
                    ?.offers
                    ?.filter { it.unifiedBadges != null }
                    ?.forEach { offer ->
                        val badges = offer.unifiedBadges
                            ?.filter { badge -> badge.type == "voucher" && !badge.label.isNullOrEmpty() }
                            ?.map { badge ->
                                ProductBadge.fromUnifiedBadge(
                                    unifiedBadge = badge,
                                    deeplink = offer.link?.deeplink,
                                    voucherCampaignId = offer.vcrCampaignId,
                                    voucherCode = offer.voucherCode,
                                    offerId = offer.id.toString(),
                                    expiration = offer.expiration,
                                    buttonsList = mutableListOf(
                                        VoucherButtonData.createFromState(
                                            state = VoucherButtonState.APPLIED_IN_CART,
                                            labelText = offer.savedText
                                        ),
                                        VoucherButtonData.createFromState(
                                            state = VoucherButtonState.SAVE_VOUCHER,
                                            labelText = offer.link?.name
                                        )
                                    ),
                                    buttonState = if (offer.isSaved == true) {
                                        VoucherButtonState.APPLIED_IN_CART
                                    } else {
                                        VoucherButtonState.SAVE_VOUCHER
                                    }
                                )
                            }

                        voucherOfferBadges[offer.id] = badges

                        // Writes the badges onto the listing model whose offer id matches, in
                        // place.
                        productListingData
                            .find { it.original.offerId == offer.id }
                            ?.core
                            ?.voucherCampaignBadges = voucherOfferBadges[offer.id]
                    }

                // Requested offers whose model still has null badges receive an empty list, the
                // same rule the failure branch applies.
                offerIds.forEach { offerId ->
                    val productData = productListingData
                        .find { it.original.offerId == offerId }

                    if (productData?.core?.voucherCampaignBadges == null) {
                        productData?.core?.voucherCampaignBadges = emptyList()
                    }
                }

                // Invoked before the range update is posted, so the resealed voucher LiveData is
                // set before the adapter rebinds.
                onCompleted?.invoke()
                // Refreshes every listing model from index 0 using the voucher badge payload.
                _updateRangeWithPayload.postValue(
                    Event(
                        ListingUpdateEvent(
                            payload = ProductListingVH.Payload.UpdateVoucherCampaignBadge,
                            startIndex = 0,
                            itemsCount = productListingData.size
                        )
                    )
                )
            } else {
                // request failed, mark the offers without voucher badges as having none
                offerIds.forEach { offerId ->
                    _products.value
                        .orEmpty()
                        .filterIsInstance<ProductListingModel>()
                        .find { it.original.offerId == offerId }
                        ?.let {
                            if (it.core?.voucherCampaignBadges == null) {
                                it.core?.voucherCampaignBadges = emptyList()
                            }
                        }
                }
            }
        }
    }

    /**
     * A cached user runs the lambda at once, synchronously. Otherwise the user is fetched with
     * `Params(false)`. Success caches the user; an error passes null without caching, so the next
     * call fetches again.
     */
    private fun getUserThen(lambda: (user: User?) -> Unit) {
        user?.let {
            lambda(it)
            return
        }

        getUserTaskRX.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    user = it.data
                    lambda(it.data)
                },
                onError = {
                    lambda(null)
                }
            ),
            GetUserTaskRX.Params(false)
        )
    }

    /**
     * The referer link gets an extra `referer=product_page` query parameter for this request.
     */
    private fun getOtherOffers() {
        val partNumberKey = args.product.partNumberKey
        val product = args.product
        val referer = RefererProd.Builder()
            .url(args.headerReferer)
            .build()
            .link
            .addQueryParameterToUrl("referer", "product_page")

        // Query parameters are built only after the favourite locality resolves, and a null
        // locality simply leaves out the locality fields.
        getFavLocalityThen { locality ->
            val finalQueryParams = mutableMapOf<String, String>()
            // Built from the user cached by `getUserThen`, which `init` ensures runs before this
            // method.
            finalQueryParams["is_genius_member"] = user?.isGeniusMember().normalize().toInt().toString()

            // A known locality adds its id and asks for shipping cost fields, which feed the
            // delivery estimation labels.
            locality?.let {
                finalQueryParams["locality"] = it.id.toString()
                finalQueryParams["fields[shippingCost]"] = "1"
            }

            // Asks the server to include the main offer as well when the product's own price is
            // flagged as unfair.
            if (args.product.hasUnfairPrice()) {
                finalQueryParams["include_main"] = "1"
            }

            // Each tracker field that is present is copied under its query key. Note that `recId`
            // maps to "recid" and `refCode` maps to "ref". Absent fields are omitted.
            args.tracker?.let { recommendationsTracker ->
                recommendationsTracker.aid?.let {
                    finalQueryParams["aid"] = it
                }

                recommendationsTracker.aidr?.let {
                    finalQueryParams["aidr"] = it
                }

                recommendationsTracker.oid?.let {
                    finalQueryParams["oid"] = it
                }

                recommendationsTracker.provider?.let {
                    finalQueryParams["provider"] = it
                }

                recommendationsTracker.recId?.let {
                    finalQueryParams["recid"] = it
                }

                recommendationsTracker.refCode?.let {
                    finalQueryParams["ref"] = it
                }

            }

            viewModelScope.launch {
                val data = productRepo.getOtherOffers(
                    partNumberKey,
                    finalQueryParams,
                    referer
                )

                // On failure nothing is posted, so `products` keeps whatever it held before.
                if (data is ApiResult.Success && data.succeeded) {
                    val offers = data.data?.data?.items.orEmpty()
                    // Each offer is wrapped in a copy of an empty `Product` that takes the main
                    // product's key, name, brand, image and gspr. The adult consent state and a
                    // delivery label are added per offer.
                    val productListItems = offers.map { offer ->
                        return@map ProductListingModel.create(
                            Product().copy(
                                partNumberKey = product.partNumberKey,
                                offer = offer,
                                name = product.name,
                                brand = product.brand,
                                image = product.image,
                                gspr = product.gspr
                            ),
                            otherOffersListingConfig,
                            hasUserAdultConsent = adultConsent.hasAdultConsent(),
                            deliveryEstimation = getDeliveryEstimationLabel(offer.deliveryEstimate)
                        )
                    }
                    setData(productListItems)
                    // No completion callback is passed, so other offers never set the resealed
                    // voucher banner.
                    getVoucherCampaign(offers)
                }
            }
        }
    }

    /**
     * The estimation map keys depend on the location, so only the first key is used.
     */
    @VisibleForTesting
    internal fun getDeliveryEstimationLabel(deliveryEstimationMap: Map<String, DeliveryEstimationInterval>?): CharSequence? {
        // With the redesign flag on, only the map's first key in iteration order is used. An entry
        // whose `start` is null, an empty map or a null map all give null. Example: {k: start s}
        // yields the label built from k, s and the shipping cost.
        if (isOtherOffersRedesignEnabled) {
            return deliveryEstimationMap?.keys
                ?.firstOrNull()
                ?.let { key ->
                    deliveryEstimationMap[key]
                        ?.takeIf { estimationValue -> estimationValue.start != null }
                        ?.let { estimationValue ->
                            getOtherOffersDeliveryEstimationLabel(
                                key,
                                estimationValue.start,
                                estimationValue.shippingCost
                            )
                        }
                }
        }

        return null
    }

    /**
     * Replaces the whole list and then recomputes the offer count from the new items.
     */
    @VisibleForTesting
    internal fun setData(data: List<ProductListingModel>) {
        _products.value = data
        handleOffersSize()
    }

    /**
     * A cached locality is passed straight to the lambda. Otherwise the task's result is passed,
     * or null on error, and in both cases the lambda runs asynchronously.
     */
    private fun getFavLocalityThen(lambda: (locality: Locality?) -> Unit) {
        favLocality?.let { locality ->
            lambda(locality.also { favLocality = it })
            return
        }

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
}
