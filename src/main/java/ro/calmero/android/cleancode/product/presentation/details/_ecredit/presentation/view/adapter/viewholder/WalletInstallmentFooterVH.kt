/*
 * View holder for the wallet installment footer: it binds the footer layout through view binding
 * and wires its button once, at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.databinding.ItemWalletInstallmentFooterBinding

class WalletInstallmentFooterVH(
    view: View,
    private val onATCClickFn: (btStr: String) -> Unit
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val layout = R.layout.item_wallet_installment_footer
    }

    private val binding = ItemWalletInstallmentFooterBinding.bind(itemView)

    init {
        // Pressing the button always calls the callback with the fixed string "wallet". Because it
        // is set in init, the listener is never reattached on rebind.
        binding.btnATC.setOnClickListener { onATCClickFn("wallet") }
    }


}
