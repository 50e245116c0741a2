/*
 * Loads the accessories-zone recommendation rows for the product in args and exposes them as
 * LiveData to a paged screen that shows one row per page. start() must run first, since
 * getTotalPages and getRecsByPosition read only what onRecs stored. Both the success and the error
 * path of the request end in onRecs, so the loading flag is cleared either way. A product tap
 * becomes a navigation event, and add to cart becomes a toast event carrying a string resource.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.RecommendationZone
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.AddToCartRecommendationsArea
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * The add-to-cart recommendations page of the product just added (args): the rows of its accessories zone, a page
 * each; a product of them opens its page or goes to the cart. Without args or rows the page shows its empty screen.
 */
class ATCRecVM(val args: FragmentATCRec.Args?, @Suppress("unused") private val screenWidth: Int) : DisposableViewModel() {

    /**
     * Added to the view model's disposables as it is built, so it is handled together with the
     * request subscriptions.
     */
    private val addProductToCartTask: AddProductToCartTaskRX = provideAddProductToCartTaskRX().also { addDisposable(it) }

    /**
     * The rows last given to onRecs; empty until start has finished, so the page count is 0 before
     * then.
     */
    private var recs: List<Recommendations> = emptyList()

    private val _displayableData = MutableLiveData<List<DisplayableProductListingItem>>()
    val displayableData: LiveData<List<DisplayableProductListingItem>> get() = _displayableData

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _displayEmptyScreen = MutableLiveData<Boolean>()
    val displayEmptyScreen: LiveData<Boolean> get() = _displayEmptyScreen

    private val _recDataLoaded = MutableLiveData<Boolean>()
    val recDataLoaded: LiveData<Boolean> get() = _recDataLoaded

    private val _toastEvent = MutableLiveData<Event<Int>>()
    val toastEvent: LiveData<Event<Int>> get() = _toastEvent

    private val _productDestinationEvent = MutableLiveData<Event<ProductDestinationEvent>>()
    val productDestinationEvent: LiveData<Event<ProductDestinationEvent>> get() = _productDestinationEvent

    fun start() {
        // Without a product in args, no request is made and no loading is shown: onRecs with an
        // empty list shows the empty screen at once.
        val product = args?.product?.product ?: return onRecs(emptyList())
        val zone = RecommendationZone.MATC.zone
        // Stays true until onRecs runs, whichever way the request ends.
        _isLoading.value = true
        // A null service is turned into an error Single, so the error path still reaches onRecs
        // with an empty list. Only the entry under the zone key is read, so at most one row comes
        // out, at index 0. A row that maps to null or has no products is dropped, and the result
        // is then empty.
        addDisposable(
            (Injection.provideApiService().getRecommendationsByZone(product.id.toString(), zone, null, null, null, false)
                ?: Single.error(IllegalStateException("No recommendations service")))
                .map { response ->
                    listOfNotNull(response.body()?.data?.get(zone)).mapIndexedNotNull { index, entity ->
                        RecommendationsEntityMapper.fromEntity(
                            entity, index, DefaultViewType.NewATC,
                            shouldDisplayAddToCartOnArea = true,
                            sourceArea = RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING,
                            refTracker = RefererTrackerLinks.REC_ACCESSORIES_MODAL,
                            recArea = AddToCartRecommendationsArea.RecommendationsAddToCart
                        )
                    }.filter { it.recProducts.isNotEmpty() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(KtDisposableSingleObserver(::onRecs, { onRecs(emptyList()) }))
        )
    }

    /**
     * Runs on the main thread for both outcomes. recDataLoaded is only ever set to true, so an
     * empty result leaves it unset rather than false.
     */
    private fun onRecs(rows: List<Recommendations>) {
        recs = rows
        _isLoading.value = false
        _displayableData.value = rows
        _displayEmptyScreen.value = rows.isEmpty()
        if (rows.isNotEmpty()) _recDataLoaded.value = true
    }

    /**
     * One page per row; 0 when no rows were found.
     */
    fun getTotalPages(): Int = recs.size

    /**
     * An out-of-range position gives null instead of throwing.
     */
    fun getRecsByPosition(position: Int): Recommendations? = recs.getOrNull(position)

    /**
     * The referer link from args is used when present; otherwise the modal's own referer link is
     * used.
     */
    fun onClick(product: Product, @Suppress("UNUSED_PARAMETER") position: Int, recommendationsTracker: RecommendationsTracker?) {
        val trackingData = TrackingData.Builder()
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING)
            .stringReferer(args?.refererProd?.link ?: RefererTrackerLinks.REC_ACCESSORIES_MODAL.value)
            .recommendationsTracker(recommendationsTracker)
            .build()
        // Posted for the screen to open the product's details page with this tracking data.
        _productDestinationEvent.value = Event(ProductDestinationEvent(ProductDestinationEvent.Destination.Details, product, trackingData))
    }

    fun addToCart(product: Product, tracker: RecommendationsTracker?) {
        // Success and failure each post one toast string. The tracker's ids go along only when a
        // tracker is given, and the args' referer goes as the promo referer.
        addProductToCartTask.execute(
            KtDisposableSingleObserver(
                { _toastEvent.value = Event(R.string.home_product_added_to_cart) },
                { _toastEvent.value = Event(R.string.home_error_add_to_cart) }
            ),
            AddProductToCartTaskRX.Params(
                TrackableProduct.fromProduct(product),
                aid = tracker?.aid,
                aidr = tracker?.aidr,
                oid = tracker?.oid,
                recommendedPromoReferer = args?.refererProd
            )
        )
    }
}
