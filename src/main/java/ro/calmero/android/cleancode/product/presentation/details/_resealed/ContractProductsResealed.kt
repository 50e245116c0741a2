/*
 * Defines the two sides of the resealed-products screen. The presenter supplies the product model
 * and handles add-to-cart and item clicks. The view shows loading, the add-to-cart result,
 * tracking and navigation to product details.
 */
package ro.calmero.android.cleancode.product.presentation.details._resealed

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.BaseView
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

interface ContractProductsResealed {
    interface Presenter : RxBasePresenter {
        fun getProductModel(): ProductDomainLayer

        fun addToCart(offer: Offer)

        fun onItemClick(offer: Offer)
    }

    interface View : BaseView<Presenter> {
        fun toggleLoading(loading: Boolean)

        /**
         * The default of false lets callers report success without passing an argument.
         */
        fun showAddToCartMessage(withError: Boolean = false)

        fun trackAddProductToCart(trackableProduct: TrackableProduct)

        fun showProductDetailsScreen(product: Product, offer: Offer, headerReferer: RefererProd)
    }
}
