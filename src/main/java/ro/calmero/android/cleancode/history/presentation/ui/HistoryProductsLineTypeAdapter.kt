/*
 * Adapter for the history product strip: it inflates one row layout per product and reports binds
 * and clicks to a single ProductItemStateListener. Rows report clicks by adapter position through
 * innerProductCallback, which looks up the Product and forwards both.
 */
package ro.calmero.android.cleancode.history.presentation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.adapters.RecyclerViewArrayAdapter
import ro.calmero.android.cleancode.history.presentation.ui.viewholder.HistoryProductLineVH
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemStateListener
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.holders.Product

class HistoryProductsLineTypeAdapter(
        dataSet: List<Product>,
        private val productAdapterCallback: ProductItemStateListener
) : RecyclerViewArrayAdapter<Product, HistoryProductLineVH>(dataSet) {

    private val innerProductCallback = object : ViewHolderClickListener {
        override fun onItemClick(itemAdapterPosition: Int) {
            // A holder no longer in the adapter reports NO_POSITION, so the click is dropped
            // instead of reading an invalid index.
            if (itemAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            val item = getItem(itemAdapterPosition)
            productAdapterCallback.onItemClick(item, itemAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryProductLineVH {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_history_home, parent, false)

        return HistoryProductLineVH(
                view = view,
                callback = innerProductCallback
        )
    }

    override fun onBindViewHolder(holder: HistoryProductLineVH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // This fires on every bind, so a row that is scrolled back into view or rebound reports
        // the same product again.
        productAdapterCallback.onItemBound(item, position)
    }
}
