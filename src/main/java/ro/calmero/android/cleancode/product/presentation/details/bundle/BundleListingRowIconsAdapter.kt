/*
 * Holds a list of products and shows one BundleListingRowIconVH per product. A holder keeps the
 * listener it was given at bind time, so changing the listener only reaches rows that are bound
 * again. setNewItems swaps the data and redraws every row.
 */
package ro.calmero.android.cleancode.product.presentation.details.bundle

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.notifyAllItemsChanged
import ro.calmero.android.holders.Product

class BundleListingRowIconsAdapter(
    private val dataSet: MutableList<Product> = arrayListOf(),
    private var itemListener: BundleListingRowIconVH.ProductIconVhListener? = null
) : RecyclerView.Adapter<BundleListingRowIconVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleListingRowIconVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bundle_display_row_icon, parent, false)
        return BundleListingRowIconVH(v)
    }

    override fun onBindViewHolder(holder: BundleListingRowIconVH, position: Int) {
        holder.bind(dataSet[position], itemListener)
    }

    override fun getItemCount() = dataSet.size

    /**
     * Rows already on screen keep the old listener until they are rebound, so notifyChanged
     * defaults to true and forces that rebind. Pass false only if the rows will be rebound anyway.
     */
    fun setItemListener(listener: BundleListingRowIconVH.ProductIconVhListener?, notifyChanged: Boolean = true) {
        this.itemListener = listener
        if (notifyChanged) {
            this.notifyAllItemsChanged()
        }
    }

    /**
     * Clears and refills the list in place, then redraws everything; there is no per-item change
     * notice.
     */
    fun setNewItems(products: List<Product>) {
        dataSet.clear()
        dataSet.addAll(products)
        notifyDataSetChanged()
    }

}
