/*
 * Handles the logic of the resealed-offers screen. It builds a RESEALED-tagged referer and a
 * domain model once at construction, then answers the view's add-to-cart and item-click events.
 * Adding to cart wraps the chosen offer in a TrackableProduct, runs the add-to-cart task with the
 * referer link, and reports the result to the view only while the view is still active. Item
 * clicks go back to the view with the same referer. The view must call onDestroy, which disposes
 * the task registered in init.
 */
package ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.presenter

import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details._resealed.ContractProductsResealed
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.AddToCartResponse
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

class PresenterProductResealed(private val view: ContractProductsResealed.View,
                                        product: Product,
                                        originalHeaderReferer: String?,
                                        private val listSource: String?,
                                        private val addProductToCartTaskRX: AddProductToCartTaskRX) :
    DisposablePresenter(), ContractProductsResealed.Presenter {

    private val headerReferer: RefererProd
    private val productModel: ProductDomainLayer

    /**
     * Pairs the product with the product's own offer, not with any offer the user picks later from
     * the list.
     */
    private fun createProductModel(newProduct: Product): ProductDomainLayer {
        return ProductDomainLayer.create(newProduct, newProduct.offer)
    }

    @Override
    override fun getProductModel(): ProductDomainLayer {
        return productModel
    }

    @Override
    override fun start() {
    }

    init {
        view.setPresenter(this)
        // Registering the task as a disposable lets the single dispose call in onDestroy reach it
        // too.
        addDisposable(addProductToCartTaskRX)
        headerReferer = RefererProd.Builder()
            .product(product)
            .paramsToKeep(originalHeaderReferer)
            .sourceArea(RefererProd.SourceArea.RESEALED)
            .build()

        productModel = createProductModel(product)
    }

    @Override
    override fun addToCart(offer: Offer) {

        val product = TrackableProduct.fromOffer(offer, productModel.product.name, offer.isOfferResealed())

        addProductToCartTaskRX.execute(
            KtDisposableSingleObserver(
                { response: DataSourceResponse<AddToCartResponse> ->
                    if (view.isActive()) {
                        // A response that reaches an inactive view is dropped; otherwise a body
                        // that is not successful counts as an error even though the call itself
                        // completed.
                        val wasError = !response.data.isRequestSuccessful()

                        if (!wasError) {
                            // Only successful adds are tracked, while the toast below is shown in
                            // both cases.
                            view.trackAddProductToCart(product)
                        }
                        view.showAddToCartMessage(wasError)
                    }
                },
                { error: Throwable ->
                    if (view.isActive()) {
                        // A failed call shows the same error toast as an unsuccessful response.
                        view.showAddToCartMessage(true)
                    }
                }
            ),
            AddProductToCartTaskRX.Params(product, headerReferer = headerReferer.link)
        )
    }

    @Override
    override fun onItemClick(offer: Offer) {
        if (view.isActive()) {

            view.showProductDetailsScreen(
                productModel.product,
                offer,
                headerReferer
            )
        }
    }

    @Override
    override fun onDestroy() {
        dispose()
    }
}
