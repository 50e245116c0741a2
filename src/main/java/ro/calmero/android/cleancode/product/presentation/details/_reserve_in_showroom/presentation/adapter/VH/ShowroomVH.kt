/*
 * Holds one pickup-point row: bind shows the name, or empty text when it is null, and makes a row
 * tap pass that item to the callback.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.adapter.VH

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.holders.PickupPoint

class ShowroomVH(view: View, private val onShowroomClickFn: (item: PickupPoint) -> Unit) :
    RecyclerView.ViewHolder(view) {

    companion object {
        val resLayoutId = R.layout.item_location
    }

    fun bind(item: PickupPoint) {
        itemView.findViewById<TextView>(R.id.tv_location_name)!!.text = item.name ?: ""

        // Reset on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener {
            onShowroomClickFn.invoke(item)
        }

    }
}
