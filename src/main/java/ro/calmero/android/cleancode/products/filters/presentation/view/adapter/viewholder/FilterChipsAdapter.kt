/*
 * Lists the chips for one filter's selected values, backed by a mutable list that it edits itself.
 * When a chip's close area is tapped, the inner callback first reports the position and item
 * outward, then removes the item and animates the removal.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel

class FilterChipsAdapter(
        private val onFilterItemClick: (Int, FilterModel) -> Unit,
        private val onFilterItemDelete: (Int, ItemModel) -> Unit,
        private val data: MutableList<ItemModel>
) : RecyclerView.Adapter<FilterChipVH>() {

    /**
     * This swaps the holder's (item, pos) order to the outer (pos, item) order. The report runs
     * before removal, so the outer handler still sees the item in the list. Example: with chips
     * [A, B, C], closing B reports (1, B), the list becomes [A, C], and C moves to position 1.
     */
    private val onFilterItemDeleteInner: (ItemModel, Int) -> Unit = { filter, pos ->
        onFilterItemDelete(pos, filter)
        data.removeAt(pos)
        notifyItemRemoved(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipVH {
        return FilterChipVH(
                LayoutInflater.from(parent.context).inflate(FilterChipVH.RES_ID, parent, false),
                onFilterItemClick, onFilterItemDeleteInner
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: FilterChipVH, position: Int) {
        holder.bind(data[position])
    }
}
