/*
 * Shows a remote voucher entity as a cart row with a title, an info line and an apply button.
 * Tapping the row or the button calls the same callback with the entity and the adapter position.
 * The nested delegator builds the holders and claims every VoucherRemoteEntity item. Its mutable
 * isSingleVoucher flag is read only when a holder is created, so changing it affects only holders
 * created after the change.
 */
package ro.calmero.android.cleancode.vouchers.presentation.widget.cart

import android.view.View
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.databinding.ItemVouchersWidgetListCartBinding

class VoucherWidgetListCartViewHolder(
    view: View,
    private val onApplyVoucherFn: (voucher: VoucherRemoteEntity, position: Int) -> Unit,
    private val isSingleVoucher: Boolean = false,
) : LiveVH<VoucherRemoteEntity>(view) {

    val binding = ItemVouchersWidgetListCartBinding.bind(view)

    companion object {
        val resIdLayout = R.layout.item_vouchers_widget_list_cart
    }

    override fun bind(data: VoucherRemoteEntity, payloads: List<Any>?) {
        // Any payload skips the whole bind, so partial updates never change this row.
        if (!payloads.isNullOrEmpty()) return

        // A single voucher stretches to MATCH_PARENT. Otherwise the current width is assigned
        // back, keeping the width from the layout. A holder created while the flag was true stays
        // full width when it is reused.
        binding.root.layoutParams.width =
            if (isSingleVoucher) ViewGroup.LayoutParams.MATCH_PARENT else binding.root.layoutParams.width
        binding.tvVoucherTitle.text = data.title
        binding.tvVoucherInfo.text = data.info
        binding.root.setOnClickListener {
            onApplyVoucherFn(data, bindingAdapterPosition)
        }
        binding.btnApplyVoucher.setOnClickListener {
            onApplyVoucherFn(data, bindingAdapterPosition)
        }
    }

    class Delegator(
        private val onApplyVoucherFn: (voucher: VoucherRemoteEntity, position: Int) -> Unit,
        var isSingleVoucher: Boolean = false,
    ) : VHDelegator<VoucherRemoteEntity>() {
        override fun create(parent: ViewGroup) = VoucherWidgetListCartViewHolder(
            view = newView(parent, resIdLayout),
            onApplyVoucherFn = onApplyVoucherFn,
            isSingleVoucher = isSingleVoucher,
        )

        override fun matchesViewType(item: Any) = item is VoucherRemoteEntity
    }
}
