/*
 * Puts a GeneralHeaderItem title into a header row. Its Delegator lets a delegating adapter create
 * this holder for any item that is a GeneralHeaderItem.
 */
package ro.calmero.android.cleancode._common.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator

class GeneralHeaderVH(itemView: View) : LiveVH<GeneralHeaderItem>(itemView) {
    override fun bind(data: GeneralHeaderItem, payloads: List<Any>?) {
        with(itemView) {
            // The string is applied after the resource, so it wins when both are set. When both
            // are null, a recycled view keeps its previous title.
            findViewById<TextView>(R.id.tvHeaderTitle)!!.apply {
                data.titleResId?.let { this.setText(it) }
                data.titleString?.let { this.text = it }
            }
        }
    }

    companion object {
        private val layout: Int = R.layout.item_recurrent_products_header
    }

    class Delegator : VHDelegator<GeneralHeaderItem>() {
        override fun create(parent: ViewGroup): GeneralHeaderVH =
            GeneralHeaderVH(newView(parent, layout))

        override fun matchesViewType(item: Any): Boolean =
            item is GeneralHeaderItem
    }
}
