/*
 * Shows an order's total and expiration date in one list row. bind puts a colored total-payment
 * label before the price, and the nested Delegator claims OrderPriceDomainModel items and wraps a
 * new item_order_price view in an OrderPriceVH.
 */
package ro.calmero.android.cleancode.orders.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.orders.domain.OrderPriceDomainModel
import ro.calmero.android.databinding.ItemOrderPriceBinding

class OrderPriceVH(view: View) : LiveVH<OrderPriceDomainModel>(view) {

    val binding = ItemOrderPriceBinding.bind(view)

    override fun bind(data: OrderPriceDomainModel, payloads: List<Any>?) {
        // When any payload is present, bind returns without touching the views, so a partial
        // update keeps what the last full bind set.
        if (!payloads.isNullOrEmpty()) return

        // Only a non-null price rewrites tvPrice; the label and the price are joined in one
        // builder, so the label keeps its own color.
        data.price?.let {
            val spannablePrice = SpannableStringBuilder()
                .append(itemView.context.getString(R.string.total_payment).getColored(Pocket.getColor(R.color.primary_text)))
                .append(it)

            binding.tvPrice.text = spannablePrice
        }

        binding.tvExpirationDate.setTextAndVisibility(data.expirationDate)
    }

    companion object {
        val layout = R.layout.item_order_price
    }

    class Delegator : VHDelegator<OrderPriceDomainModel>() {

        override fun matchesViewType(item: Any): Boolean = item is OrderPriceDomainModel

        override fun create(parent: ViewGroup) = newView(parent, layout)
            .run(::OrderPriceVH)
    }
}
