/*
 * Binds a services row to ViewProductServices. Each bind installs a listener that forwards the
 * selection or removal of a ServiceItemsGroup, with the holder's adapter position, to the matching
 * constructor callback. It then hands the item's warranty and services to the view.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemServices
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductServices
import ro.calmero.android.holders.ServiceItemsGroup

class ProductDetailsServicesVH(
    view: View,
    private val onExtraServicesSelectedFn: (serviceItemsGroup: ServiceItemsGroup, position: Int) -> Unit,
    private val onExtraServicesRemovedFn: (serviceItemsGroup: ServiceItemsGroup, position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        val RES_ID_LAYOUT = R.layout.item_product_details_services
    }

    fun bind(item: ProductDetailsItemServices) {
        (itemView as ViewProductServices).apply {
            setServiceItemListener(object : ViewProductServices.ServiceItemListener {

                override fun onServiceSelected(serviceItemsGroup: ServiceItemsGroup) {
                    // The position is read when the user acts and can be RecyclerView.NO_POSITION
                    // (-1) if the row has left the adapter.
                    onExtraServicesSelectedFn.invoke(serviceItemsGroup, adapterPosition)
                }

                override fun onServiceSelectionRemoved(serviceItemsGroup: ServiceItemsGroup) {
                    onExtraServicesRemovedFn.invoke(serviceItemsGroup, adapterPosition)
                }
            })
            // Inside apply the receiver is the view, so this calls
            // ViewProductServices.bind(warranty, services), not this holder's bind(item).
            bind(warranty = item.warranty, services = item.services)
        }
    }
}
