/*
 * Adapter delegate that claims WalletInstallmentFooterItem entries from a DisplayableEcreditItem
 * list and inflates a WalletInstallmentFooterVH for them. The click callback given to the
 * constructor is handed to every holder it creates, so the holder, not the delegate, reports the
 * button press.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletInstallmentFooterItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder.WalletInstallmentFooterVH

class WalletInstallmentFooterDelegate(
    private val onATCClickFn: (btStr: String) -> Unit
) : AbsListItemAdapterDelegate<WalletInstallmentFooterItem, DisplayableEcreditItem, WalletInstallmentFooterVH>() {


    override fun onCreateViewHolder(parent: ViewGroup): WalletInstallmentFooterVH {

        val view = LayoutInflater
            .from(parent.context)
            .inflate(WalletInstallmentFooterVH.layout, parent, false)
        // The callback is fixed when the holder is created, and binding adds nothing, so a
        // recycled holder keeps the same callback.
        return WalletInstallmentFooterVH(view, onATCClickFn)

    }

    override fun isForViewType(
        item: DisplayableEcreditItem,
        items: MutableList<DisplayableEcreditItem>,
        position: Int
    ): Boolean {

        // Only the runtime type decides; position and the other items are not consulted.
        return item is WalletInstallmentFooterItem
    }

    override fun onBindViewHolder(
        item: WalletInstallmentFooterItem,
        viewHolder: WalletInstallmentFooterVH,
        payloads: MutableList<Any>
    ) {
        //Not needed because of static data
    }


}
