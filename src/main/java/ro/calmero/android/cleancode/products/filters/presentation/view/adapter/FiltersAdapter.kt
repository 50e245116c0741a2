/*
 * Shows a list of filter groups, one FilterItemVH row per FilterModel. Every holder it creates
 * gets the same two callbacks, so a click or a chip delete inside any row reaches whoever built
 * this adapter. setData swaps the whole list and redraws all rows, and binding hands each holder
 * the FilterModel at its index.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.FilterItemVH

class FiltersAdapter(
    private val onFilterItemClick: (Int, FilterModel) -> Unit,
    private val onFilterItemDelete: (Int, FilterModel, ItemModel) -> Unit
) : RecyclerView.Adapter<FilterItemVH>() {

    private var filters: List<FilterModel> = emptyList()

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged rebinds every row, so each
     * row rebuilds its chip list from the current isSelected flags of its items.
     */
    fun setData(filters: List<FilterModel>) {
        this.filters = filters
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemVH {
        return FilterItemVH(
            LayoutInflater.from(parent.context).inflate(FilterItemVH.RES_ID, parent, false),
            onFilterItemClick, onFilterItemDelete
        )
    }

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterItemVH, position: Int) {
        // The position is always below getItemCount, so indexing the current list here cannot go
        // out of range.
        holder.bind(filters[position])
    }
}
