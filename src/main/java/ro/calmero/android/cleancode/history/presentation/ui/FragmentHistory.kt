/*
 * Shows the history as a linear list and starts the history request each time setupView runs. When
 * the answer arrives, it replaces the adapter's items. A product tap opens its page, with tracking
 * data whose source area is HISTORY. The adapter's add-to-cart callback runs the cart task and
 * shows a toast with the result. Both tasks are fields of the fragment, so they outlive a single
 * view, and both are disposed in onDestroyView.
 */
package ro.calmero.android.cleancode.history.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.HistoryProductListingAdapter
import ro.calmero.android.adapters.product.listing.ProductListener
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.di.provideGetNavigationHistoryTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.constants.ScreenName
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * The History tab: the products the user last viewed, from the same call as the home feed's history row. A product
 * opens its page; its add to cart puts it in the cart.
 */
class FragmentHistory : EmagFragment(), ProductListener {

    override var screenName: ScreenName = ScreenName.History

    /**
     * Created once per fragment instance, not per view; onDestroyView disposes it.
     */
    private val getHistoryTask = provideGetNavigationHistoryTask()
    private val addToCartTask = provideAddProductToCartTaskRX()

    /**
     * Built on first use, inside setupView. The seller-rating flag is read from remote config only
     * then, so it stays fixed for this fragment instance even when the view is recreated.
     */
    private val adapter by lazy {
        HistoryProductListingAdapter(
            this,
            isVendorRatingEnabled = RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_seller_rating_enabled"),
            onAddToCartClickFn = { addToCart(it) }
        )
    }

    /**
     * Passes the history layout to EmagFragment's inflating overload.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_history)

    override fun setupView(view: View) {
        // requireViewById throws if the layout has no rvHistoryProducts, instead of returning
        // null.
        view.requireViewById<RecyclerView>(R.id.rvHistoryProducts).run {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because inside run the bare name adapter means the
            // RecyclerView's own property. Without it, the list would assign its current adapter
            // to itself.
            adapter = this@FragmentHistory.adapter
        }
        // GetNavigationHistoryTask turns a body-less answer into an empty HistoryResponseEntity.
        // Its null data then falls through orEmpty, so the list becomes empty instead of failing.
        getHistoryTask.execute(KtDisposableSingleObserver(onSuccess = {
            adapter.setNewItems(it.data.historyResponse?.historyProducts.orEmpty())
        }))
    }

    /**
     * position is not used; the page opens as a bottom-navigation destination.
     */
    override fun onProductClicked(product: Product, position: Int) {
        ProductDetailsHelper.open(requireContext(), ProductArgs.create(product, trackingData = trackingData(product),
            destinationType = ProductDetailsDestinationType.BottomNavigation))
    }

    /**
     * Option choices from a row are ignored on this screen.
     */
    override fun onProductOptionSelected(product: Product, resultCode: Int, data: Intent?, position: Int) = Unit

    private fun addToCart(product: Product) {
        // The params carry the product's trackable form and any promo pack read from it. A reply
        // counts as success only when isRequestSuccessful holds; an error shows the failure toast.
        addToCartTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { showAddToCartMessage(it.data.isRequestSuccessful()) },
                onError = { showAddToCartMessage(false) }
            ),
            AddProductToCartTaskRX.Params(
                trackableProduct = TrackableProduct.fromProduct(product),
                promoPack = ProductUtils.getPromoPackFromProduct(product)
            )
        )
    }

    /**
     * When the fragment has lost its context before the answer arrives, no toast is shown.
     */
    private fun showAddToCartMessage(success: Boolean) = context?.let {
        Toast.makeText(it, if (success) R.string.home_product_added_to_cart else R.string.home_error_add_to_cart, Toast.LENGTH_SHORT).show()
    }

    /**
     * Marks the product as coming from the history area, for the opened product page.
     */
    private fun trackingData(product: Product) = TrackingData.Builder().trackableProduct(TrackableProduct.fromProduct(product))
        .sourceArea(RefererProd.SourceArea.HISTORY).build()

    override fun onDestroyView() {
        // Disposing before the base teardown drops pending history and cart answers along with the
        // view.
        getHistoryTask.dispose()
        addToCartTask.dispose()
        super.onDestroyView()
    }
}
