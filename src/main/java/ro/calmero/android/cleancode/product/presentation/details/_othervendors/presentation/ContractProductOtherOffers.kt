/*
 * Declares the view and presenter pair for the other-offers screen. The presenter receives item
 * clicks and add-to-cart requests. The view renders the offer list, shows the cart result message
 * and opens product details.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.BaseView
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

interface ContractProductOtherOffers {
    interface View :
        BaseView<Presenter> {
        fun updateAdapterData(products: List<Product>)
        /**
         * The presenter passes true both for an unsuccessful response and for a failed request.
         */
        fun showAddToCartMessage(withError: Boolean = false)
        fun showProductDetailsScreen(product: Product, offer: Offer, headerReferer: RefererProd)
        fun trackAddProductToCart(product: Product)
    }

    interface Presenter :
        RxBasePresenter {
        fun onItemClicked(offer: ro.calmero.android.holders.Offer)
        fun addToCart(product: Product)
    }
}
