/*
 * Shows the wallet budget widget in a list and handles taps on it. The widget listener is
 * installed once, at construction, and bind only passes in the new budgetLayout. Each tap opens
 * the tapped link as a deep link before the optional outside callback is told. The nested
 * Delegator builds the holder with that callback and tags it with the wallet-budget view type from
 * CartViewTypes.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableWalletBudgetItem
import ro.calmero.android.cleancode.vendor.presentation.model.TrackWalletLink
import ro.calmero.android.databinding.ItemWalletBugetBinding
import ro.calmero.android.deeplinks.DeepLinkHandler

class WalletBudgetItemVH(
    view: View,
    private val onBudgetWidgetClickFn: ((TrackWalletLink) -> Unit)? = null
) : LiveVH<DisplayableWalletBudgetItem>(view) {

    val binding = ItemWalletBugetBinding.bind(view)

    /**
     * Opening the link comes first, then the optional callback, which is skipped when it is null.
     */
    private val onBudgetWidgetClickInnerFn: (TrackWalletLink) -> Unit = {
        openDeeplinkUrl(it.link)

        onBudgetWidgetClickFn?.invoke(it)
    }

    /**
     * The listener is set once rather than in bind, so rebinding a recycled holder keeps the same
     * handler.
     */
    init {
        with(binding) {
            viewBudgetWallet.setListener(onBudgetWidgetClickInnerFn)
        }
    }

    override fun bind(data: DisplayableWalletBudgetItem, payloads: List<Any>?) {
        with(binding) {
            viewBudgetWallet.bindBudget(data.budgetLayout)
        }
    }

    private fun openDeeplinkUrl(deeplink: String) {
        DeepLinkHandler.open(
            context = binding.root.context,
            uriString = deeplink
        )
    }

    companion object {
        val layout = R.layout.item_wallet_buget
    }

    class Delegator(
        private val onBudgetWidgetClickFn: ((TrackWalletLink) -> Unit)? = null
    ) : VHDelegator<DisplayableWalletBudgetItem>() {

        init {
            // The view type is taken from CartViewTypes.WALLET_BUDGET.id, so this holder's type
            // follows that entry's id.
            viewType = viewTypeWalletBudget
        }

        override fun create(parent: ViewGroup): WalletBudgetItemVH =
            WalletBudgetItemVH(newView(parent, layout), onBudgetWidgetClickFn)

        override fun matchesViewType(item: Any) = item is DisplayableWalletBudgetItem

        companion object {
            val viewTypeWalletBudget: Int = CartViewTypes.WALLET_BUDGET.id
        }
    }
}
