/*
 * Tracks which product rows of a list adapter are selected by flipping each model's
 * core.isSelected flag and keeping its own list of selected models. After each change it asks the
 * adapter to redraw with the selection payload, and selection mode lasts only while that list is
 * non-empty.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel

class ProductSelectionTracker(private val adapter: ListAdapter<DisplayableProductListingItem, RecyclerView.ViewHolder>) {
    var isInSelectionMode = false

    private val selectedItems = mutableListOf<ProductListingModel>()

    fun toggleSelection(position: Int): Boolean {
        // An out-of-range position or a row that is not a ProductListingModel leaves the selection
        // unchanged.
        val item = adapter.currentList.getOrNull(position) as? ProductListingModel
        if (item != null) {
            item.core.isSelected = !item.core.isSelected
            adapter.notifyItemChanged(position, ProductListingVH.Payload.UpdateSelectionState)
            if (item.core.isSelected) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
        }

        // Recomputed after every toggle, so deselecting the last item ends selection mode.
        isInSelectionMode = selectedItems.isNotEmpty()
        return isInSelectionMode
    }

    fun clear() {
        selectedItems.forEach { it.core.isSelected = false }
        selectedItems.clear()
        isInSelectionMode = false
        adapter.notifyItemRangeChanged(0, adapter.itemCount, ProductListingVH.Payload.UpdateSelectionState)
    }

    /**
     * Returns a copy, so callers cannot alter the tracked list.
     */
    fun getSelection(): List<ProductListingModel> = selectedItems.toList()
}
