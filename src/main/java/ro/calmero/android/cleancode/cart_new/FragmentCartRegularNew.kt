package ro.calmero.android.cleancode.cart_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableCartTotal
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartFooter
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartHeader
import ro.calmero.android.cleancode.cart_new.adapter.CartSummaryVH
import ro.calmero.android.cleancode.cart_new.adapter.CartVendorFooterVH
import ro.calmero.android.cleancode.cart_new.adapter.CartVendorHeaderVH
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.cleancode.user.domain.usecase.SSLWebViewSeenTask
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.data_sdk.order.OrderGatewayApi

/**
 * The cart tab: the user's cart from the shop, one part per vendor (its heading and sums) and the
 * order's totals.
 */
@AndroidEntryPoint
class FragmentCartRegularNew : Hilt_FragmentCartRegularNew() {
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    @Inject
    lateinit var sslWebViewSeenTask: SSLWebViewSeenTask

    private val cartRepository by lazy { provideNewCartRepository() }

    private val adapter = LiveAdapter<CartDisplayableItem>()
        .withDelegator(CartVendorHeaderVH.Delegator())
        .withDelegator(CartVendorFooterVH.Delegator())
        .withDelegator(CartSummaryVH.Delegator { _, _, _, _ -> })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart_regular_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.rvCart).adapter = adapter
        loadCart()
    }

    private fun loadCart() {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = cartRepository.getCart(REF, true, ZONE)
            val cart = (result as? ApiResult.Success)?.data?.data
            showCart(cart)
        }
    }

    private fun showCart(cart: CartData?) {
        val root = view ?: return
        val vendorCarts = cart?._vendorCart.orEmpty().filter { !it.vendorLines.isNullOrEmpty() }
        root.requireViewById<TextView>(R.id.tvCartEmpty).isVisible = vendorCarts.isEmpty()
        if (cart == null || vendorCarts.isEmpty()) {
            adapter.submitList(emptyList())
            return
        }
        val currency = cart.currency?.name?.display
        adapter.submitList(
            vendorCarts.flatMap { listOf(DisplayableVendorCartHeader.create(it), DisplayableVendorCartFooter.create(currency, it)) } +
                DisplayableCartTotal.create(cart)
        )
    }

    private companion object {
        const val REF = "cart"
        const val ZONE = "cart"
    }
}
