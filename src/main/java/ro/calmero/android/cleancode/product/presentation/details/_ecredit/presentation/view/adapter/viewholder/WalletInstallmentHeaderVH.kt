/*
 * View holder for the wallet installment header. Its layout id is a constant for the delegate to
 * inflate, and bind copies the item's title and subtitle into the two text views.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletInstallmentHeaderItem
import ro.calmero.android.databinding.ItemWalletInstallmentHeaderBinding

class WalletInstallmentHeaderVH(
    view: View,
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val layout = R.layout.item_wallet_installment_header
    }

    private val binding = ItemWalletInstallmentHeaderBinding.bind(itemView)

    fun bind(item: WalletInstallmentHeaderItem) {
        // TextView.setText has both resource-id and CharSequence overloads, so which one runs
        // follows the type of item.title and item.subTitle.
        binding.tvTitle.setText(item.title)
        binding.tvSubTitle.setText(item.subTitle)
    }


}
