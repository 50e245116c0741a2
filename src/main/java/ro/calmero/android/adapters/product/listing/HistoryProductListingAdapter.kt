/*
 * Shows a list of Product items from the array-backed base adapter, each in an
 * item_product_history row held by HistoryProductVH. All holders share one click listener, which
 * maps a clicked position back to its Product and passes both to productCallback. The badge
 * filter, vendor-rating flag and the add-to-cart and price-info callbacks go to each holder
 * unchanged. Binding only hands the item at a position to its holder.
 */
package ro.calmero.android.adapters.product.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.adapters.RecyclerViewArrayAdapter
import ro.calmero.android.cleancode.history.presentation.ui.viewholder.HistoryProductVH
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.holders.Product

class HistoryProductListingAdapter(
    private val productCallback: ProductListener,
    private val badgesTypeToDisplay: List<String>? = null,
    private val isVendorRatingEnabled: Boolean,
    private val onAddToCartClickFn: (product: Product) -> Unit,
    private val onPriceInfoIconClickFn: ((url: String) -> Unit)? = null,
) : RecyclerViewArrayAdapter<Product, HistoryProductVH>() {

    /**
     * This one listener is reused by every holder. NO_POSITION, which is reported when the row is
     * no longer in the adapter, is dropped because getItem has no item for it.
     */
    private val innerClickCallback = object : ViewHolderClickListener {
        override fun onItemClick(itemAdapterPosition: Int) {
            if (itemAdapterPosition != RecyclerView.NO_POSITION)
                productCallback.onProductClicked(getItem(itemAdapterPosition), itemAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryProductVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_history, parent, false)
        return HistoryProductVH(
            view,
            isVendorRatingEnabled,
            innerClickCallback,
            productCallback,
            badgesTypeToDisplay,
            onAddToCartClickFn,
            onPriceInfoIconClickFn
        )
    }

    override fun onBindViewHolder(holder: HistoryProductVH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
