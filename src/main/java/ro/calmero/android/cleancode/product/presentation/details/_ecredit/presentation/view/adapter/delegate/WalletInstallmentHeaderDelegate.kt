/*
 * Adapter delegate that picks WalletInstallmentHeaderItem entries out of a DisplayableEcreditItem
 * list and inflates a WalletInstallmentHeaderVH from the layout id that holder exposes. On each
 * bind it passes the item to the holder, so a reused view gets the new texts.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletInstallmentHeaderItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder.WalletInstallmentHeaderVH

class WalletInstallmentHeaderDelegate :
    AbsListItemAdapterDelegate<WalletInstallmentHeaderItem, DisplayableEcreditItem, WalletInstallmentHeaderVH>() {


    override fun onCreateViewHolder(parent: ViewGroup): WalletInstallmentHeaderVH {

        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed so
        // layout params are resolved.
        val view = LayoutInflater
            .from(parent.context)
            .inflate(WalletInstallmentHeaderVH.layout, parent, false)
        return WalletInstallmentHeaderVH(view)

    }

    override fun isForViewType(
        item: DisplayableEcreditItem,
        items: MutableList<DisplayableEcreditItem>,
        position: Int
    ): Boolean {

        return item is WalletInstallmentHeaderItem
    }

    override fun onBindViewHolder(
        item: WalletInstallmentHeaderItem,
        viewHolder: WalletInstallmentHeaderVH,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, full or partial, resets both texts.
        viewHolder.bind(item)
    }


}
