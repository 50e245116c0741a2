/*
 * Lets a delegating home-list adapter show the vouchers widget row. isForViewType claims only
 * VouchersWidgetListingItem entries, onCreateViewHolder inflates the widget layout and passes the
 * voucher click callback into the new holder, and onBindViewHolder hands each item to that
 * holder's bind.
 */
package ro.calmero.android.cleancode.voucher.presentation.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher

class VouchersWidgetAdapterDelegate(
    private val onClickVoucherFn: (WidgetVoucher) -> Unit,
) : AbsListItemAdapterDelegate<VouchersWidgetListingItem, DisplayableHomeItem, VouchersWidgetViewHolder>() {

    override fun isForViewType(
        item: DisplayableHomeItem,
        items: List<DisplayableHomeItem>,
        position: Int,
    ): Boolean = item is VouchersWidgetListingItem

    override fun onCreateViewHolder(parent: ViewGroup): VouchersWidgetViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is given so the layout's params resolve, but attachToRoot is false because
        // RecyclerView attaches the view itself.
        val itemView = inflater.inflate(VouchersWidgetViewHolder.resIdLayout, parent, false)
        return VouchersWidgetViewHolder(itemView, onClickVoucherFn)
    }

    override fun onBindViewHolder(
        item: VouchersWidgetListingItem,
        viewHolder: VouchersWidgetViewHolder,
        payloads: List<Any>,
    ) {
        // Payloads are ignored, so every bind replaces the whole nested voucher list.
        viewHolder.bind(item)
    }
}
