/*
 * Draws one selected filter value as a chip showing its name and a close area. Tapping the close
 * area clears the value's selection and passes the value, with the chip's position at that moment,
 * to the delete callback from FilterChipsAdapter, which then removes the chip.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.databinding.FilterChipItemBinding

class FilterChipVH(
    val view: View,
    private val onFilterItemClick: (Int, FilterModel) -> Unit,
    private val onFilterItemDelete: (item: ItemModel, position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val RES_ID = R.layout.filter_chip_item
    }
    private val binding: FilterChipItemBinding = FilterChipItemBinding.bind(view)


    fun bind(item: ItemModel) {
        binding.tvChipName.setText(item.name)
        binding.rlCloseArea.setOnClickListener {
            // The position is read at click time, not captured in bind, because removing earlier
            // chips shifts later ones. NO_POSITION, which can occur while the layout is changing,
            // makes the tap do nothing.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // This ItemModel is the same object held in the FilterModel's items, so clearing the
            // flag also drops it from the next rebuilt chip list.
            item.isSelected = false
            onFilterItemDelete.invoke(item, position)
        }
    }
}
