/*
 * Shows one saved payment card in a list row by passing the card and an optional selection
 * callback to the ViewCardInfo widget inside the row. The nested Delegator keeps the callback,
 * builds holders from the item_select_payment_card layout and claims any item that is a
 * DisplayablePaymentCard, so all the rows it creates share one callback.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard
import ro.calmero.android.cleancode.user._payment_tokens.presentation.view.ViewCardInfo
import ro.calmero.android.databinding.ItemSelectPaymentCardBinding

class CardListItemVH(
    itemView: View,
    private val fnOnCardSelected: ((DisplayablePaymentCard) -> Unit)? = null
) : LiveVH<DisplayablePaymentCard>(itemView) {

    private val binding = ItemSelectPaymentCardBinding.bind(itemView)

    override fun bind(data: DisplayablePaymentCard, payloads: List<Any>) {
        val customCardView: ViewCardInfo = binding.customCardView
        customCardView.apply {
            // Set on every bind, before the card data is bound, and passed on unchanged even when
            // it is null.
            setOnCardSelectedFn(fnOnCardSelected)
            bind(data)
        }
    }

    class Delegator(
        private val fnOnCardSelected: ((DisplayablePaymentCard) -> Unit)? = null
    ) : VHDelegator<DisplayablePaymentCard>() {
        override fun create(parent: ViewGroup): CardListItemVH {
            return CardListItemVH(newView(parent, R.layout.item_select_payment_card), fnOnCardSelected)
        }

        override fun matchesViewType(item: Any) = item is DisplayablePaymentCard
    }
}
