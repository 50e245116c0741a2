/*
 * Pairs a voucher ViewHolder with the delegator that recognises VoucherViewUIModel items and
 * inflates the voucher layout for them.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.vouchers

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator

class VoucherViewVH(view: View) : LiveVH<VoucherViewUIModel>(view) {

    override fun bind(data: VoucherViewUIModel, payloads: List<Any>?) {
        (itemView as? VoucherView)?.bind(data)
    }

    class Delegator : VHDelegator<VoucherViewUIModel>() {

        init {
            // The layout resource id serves as the view type and is also the layout that create
            // inflates.
            viewType = layout
        }

        override fun matchesViewType(item: Any): Boolean {
            return item is VoucherViewUIModel
        }

        override fun create(parent: ViewGroup): VoucherViewVH {
            return VoucherViewVH(newView(parent, layout))
        }
    }

    companion object {
        val layout = R.layout.item_voucher_vh
    }
}
