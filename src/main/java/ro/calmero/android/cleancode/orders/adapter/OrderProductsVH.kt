/*
 * Shows one order as a header line with a tappable order id above a horizontal list of its
 * products. Each holder builds its own LiveAdapter with OrderProductVH.Delegator, attaches it to
 * rvProduct in init, and refills it in bind. Product taps and order-id taps leave through the two
 * optional callbacks that the Delegator passes to each holder.
 */
package ro.calmero.android.cleancode.orders.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.orders.domain.OrderProductsDomainModel
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.CustomClickableSpan
import ro.calmero.android.databinding.ItemOrderProductsBinding
import ro.calmero.android.utils.itemdecoration.HorizontalSpaceItemDecorator

class OrderProductsVH(
    view: View,
    private val onProductClick: ((String) -> Unit)? = null,
    private val onOrderIdFn: ((String) -> Unit)? = null,
) : LiveVH<OrderProductsDomainModel>(view) {

    val binding: ItemOrderProductsBinding = ItemOrderProductsBinding.bind(view)

    /**
     * Built once per holder rather than per bind, so a recycled holder reuses the same nested
     * adapter for the next order's products.
     */
    private val productsAdapter = LiveAdapter(OrderProductsDiffUtils.diffCallback)
        .withDelegator(OrderProductVH.Delegator(onProductClick))

    init {
        binding.rvProduct.also { recycler ->
            recycler.adapter = productsAdapter
            // Added in init because each call to addItemDecoration adds one more decoration;
            // adding it in bind would stack the spacing on every rebind.
            recycler.addItemDecoration(HorizontalSpaceItemDecorator(4.toPx()))
        }
    }

    override fun bind(data: OrderProductsDomainModel, payloads: List<Any>?) {
        if (!payloads.isNullOrEmpty()) return

        val orderIdClickableSpan = data.orderId
            .getColored(color = Pocket.getColor(R.color.accent))
            .apply {
                // The span runs from 0 to the length of the colored order id only, so the label
                // text stays plain and only the id reacts to taps. The callback reads data.orderId
                // from this bind.
                setSpan(
                    CustomClickableSpan(
                        body = { onOrderIdFn?.invoke(data.orderId) },
                    ),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

        val productsInfoSpannableString = SpannableStringBuilder()
            .append(itemView.context.getString(R.string.products_from_order).getColored(Pocket.getColor(R.color.primary_text)))
            .append(" ")
            .append(orderIdClickableSpan)

        binding.tvOrderNumber.run {
            text = productsInfoSpannableString
            // Without LinkMovementMethod the TextView does not pass taps to the clickable span,
            // and the order id would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Replaces whatever product list the recycled holder showed before with this order's
        // products.
        productsAdapter.submitList(data.products)
    }

    companion object {
        val layout = R.layout.item_order_products
    }

    class Delegator(
        private val onProductClick: ((String) -> Unit)? = null,
        private val onOrderIdFn: ((String) -> Unit)? = null,
    ) : VHDelegator<OrderProductsDomainModel>() {

        override fun matchesViewType(item: Any): Boolean = item is OrderProductsDomainModel

        override fun create(parent: ViewGroup) =
            newView(parent, layout)
                .run { OrderProductsVH(this, onProductClick, onOrderIdFn) }
    }
}
