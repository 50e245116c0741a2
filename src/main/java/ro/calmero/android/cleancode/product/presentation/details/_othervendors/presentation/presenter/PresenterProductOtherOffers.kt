/*
 * Turns a product's offers into a list of single-offer products for the view, and handles offer
 * clicks and add-to-cart requests through an Rx task. start() must run before anything is shown.
 * One referer, built in init with the OTHER_OFFERS source area, is shared by navigation and cart
 * requests. Every view call is guarded by isActive, so results that arrive after the view has gone
 * are dropped.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.presenter

import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ContractProductOtherOffers
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.AddToCartResponse
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

class PresenterProductOtherOffers constructor(
    private val view: ContractProductOtherOffers.View,
    private val product: Product,
    private val displayOffer: ro.calmero.android.holders.Offer,
    originalHeaderReferer: String?,
    private val addProductToCartTaskRX: AddProductToCartTaskRX,
    private val isFromFairPriceArea: Boolean
) : DisposablePresenter(), ContractProductOtherOffers.Presenter {

    private val headerReferer: RefererProd

    init {
        view.setPresenter(this)
        // Ties the cart task to this presenter's disposables, which onDestroy disposes.
        addDisposable(addProductToCartTaskRX)
        // Keeps parameters from the incoming referer string and tags the source area, so later
        // clicks and cart adds report this screen.
        headerReferer =
            RefererProd.Builder().product(product).paramsToKeep(originalHeaderReferer).sourceArea(RefererProd.SourceArea.OTHER_OFFERS).build()
    }

    override fun start() {
        createProductsData()
    }

    private fun createProductsData() {
        val allOffers = mutableListOf<ro.calmero.android.holders.Offer>()

        allOffers.addAll(product.multipleOffers ?: emptyList())

        // From the fair-price area, the main offer is put in front without any filtering.
        // Otherwise every offer equal to the displayed one is removed, and the main offer is put
        // in front only if it is not the one displayed. For example, with offers [A,B], main M and
        // displayed B, the result is [M,A]. With displayed M, the list stays [A,B].
        if (isFromFairPriceArea) {
            allOffers.add(0, product.offer)
        } else {
            allOffers.removeAll { offer ->
                offer == displayOffer
            }
            if (displayOffer != product.offer) {
                allOffers.add(0, product.offer)
            }
        }
        var tempProductArray = arrayListOf<Product>()
        for (offer in allOffers) {
            // each offer gets its own product copy carrying the shared name, image and brand
            var tempProduct = Product()
            tempProduct.name = product.name
            tempProduct.image = product.image
            tempProduct.brand = product.brand
            // Only name, image, brand and offer are copied; every other field keeps the Product()
            // default.
            tempProduct.offer = offer
            tempProductArray.add(tempProduct)
        }
        if (view.isActive()) {
            view.updateAdapterData(tempProductArray)
        }
    }

    override fun onItemClicked(offer: ro.calmero.android.holders.Offer) {
        if (view.isActive()) {
            // Sends the original product, not the per-offer copy, together with the clicked offer.
            view.showProductDetailsScreen(product, offer, headerReferer)
        }
    }

    /**
     * This parameter shadows the constructor's product. It is the tapped list item, so the promo
     * pack and tracking come from that copy.
     */
    override fun addToCart(product: Product) {
        val promoPack = ProductUtils.getPromoPackFromProduct(product)
        addProductToCartTaskRX.execute(
            KtDisposableSingleObserver({ offerToCartResponse: DataSourceResponse<AddToCartResponse> ->
                if (view.isActive()) {
                    val isSuccess = offerToCartResponse.data.isRequestSuccessful()
                    if (isSuccess) {
                        view.trackAddProductToCart(product)
                    }
                    // Success passes false, which shows the normal message. A response that is not
                    // successful passes true.
                    view.showAddToCartMessage(!isSuccess)
                }
            }, {
                // A failed request always shows the error variant.
                if (view.isActive()) {
                    view.showAddToCartMessage(withError = true)
                }
            }),
            params = AddProductToCartTaskRX.Params(TrackableProduct.fromProduct(product), promoPack, null, null, null, headerReferer, null)
        )
    }

    override fun onDestroy() {
        dispose()
    }
}
