/*
 * Feeds the widget's nested list. setData copies the given vouchers and redraws the list, and each
 * row holder receives the same click callback.
 */
package ro.calmero.android.cleancode.voucher.presentation.widget.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher

class VouchersWidgetListAdapter(
    private val onClickVoucherFn: (WidgetVoucher) -> Unit,
) : RecyclerView.Adapter<VouchersWidgetListViewHolder>() {

    /**
     * The copy means later changes to the caller's list only show after another setData call.
     */
    private val data = mutableListOf<WidgetVoucher>()

    fun setData(newData: List<WidgetVoucher>) {
        data.clear()
        data.addAll(newData)
        // Redraws every row without diffing. Replacing 3 vouchers with 2 rebinds both rows and
        // drops the third.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VouchersWidgetListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(VouchersWidgetListViewHolder.resIdLayout, parent, false)
        return VouchersWidgetListViewHolder(itemView, onClickVoucherFn)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: VouchersWidgetListViewHolder, position: Int) {
        // position always falls within 0 until data.size, because getItemCount reports that size.
        holder.bind(data[position])
    }
}
