/*
 * Binds ProductBundleItem rows, each with its seller, optional delivery vendor and bundle, to
 * BundleListingVH holders. Clicks in every row go to the one listener passed in at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details.bundle

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductBundleItem

class BundleListingAdapter(
    private var itemCallback: BundleListingVH.BundleItemVhListener? = null,
    private val dataSet: MutableList<ProductBundleItem> = ArrayList()
) : RecyclerView.Adapter<BundleListingVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleListingVH {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_bundle_display_listing, parent, false
        )
        return BundleListingVH(view)
    }

    /**
     * The bundle is force-unwrapped, so a row whose bundle is null throws at bind time.
     */
    override fun onBindViewHolder(holder: BundleListingVH, position: Int) {
        holder.bind(
            dataSet[position].soldBy,
            dataSet[position].deliveredBy,
            dataSet[position].bundle!!,
            itemCallback,
            true
        )
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Replaces the whole list and redraws every row; no diff is computed.
     */
    fun setNewItems(bundles: List<ProductBundleItem>) {
        dataSet.clear()
        dataSet.addAll(bundles)
        notifyDataSetChanged()
    }
}
