/*
 * Shows a delivery-location label and runs onClick when the item is tapped. The click handler is
 * set once in init, and bind only updates the text.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.HomeDeliveryEstimationLocationItem

class HomeDeliveryEstimationLocationVH(view: View,
                                       onClick: () -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener { onClick.invoke() }
    }

    fun bind(item: HomeDeliveryEstimationLocationItem) {
        // The view is looked up on each bind, and tvLabel must exist in the layout.
        itemView.findViewById<TextView>(R.id.tvLabel)!!.text = item.label
    }

    companion object {
        val layout = R.layout.item_home_delivery_estimation_location
    }

}
