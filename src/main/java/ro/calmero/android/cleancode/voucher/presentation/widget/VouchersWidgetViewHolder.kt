/*
 * Holds one widget row that contains its own nested RecyclerView of vouchers. Each holder builds
 * one list adapter, and every bind pushes the row's voucher list into it.
 */
package ro.calmero.android.cleancode.voucher.presentation.widget

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher
import ro.calmero.android.cleancode.voucher.presentation.widget.list.VouchersWidgetListAdapter

class VouchersWidgetViewHolder(
    view: View,
    onClickVoucherFn: (WidgetVoucher) -> Unit,
) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        const val resIdLayout = R.layout.item_vouchers_widget
    }

    /**
     * Created once per holder and reused across rebinds, so recycling the row keeps the same
     * adapter instance.
     */
    val adapter = VouchersWidgetListAdapter(onClickVoucherFn)

    init {
        // The !! throws if the inflated layout has no rvVouchers view.
        view.findViewById<RecyclerView>(R.id.rvVouchers)!!.adapter = adapter
    }

    fun bind(item: VouchersWidgetListingItem) {
        adapter.setData(item.data)
    }
}
