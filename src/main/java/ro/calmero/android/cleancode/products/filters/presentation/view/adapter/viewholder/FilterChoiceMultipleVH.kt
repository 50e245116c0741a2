/*
 * Binds a checkbox row for a multi-select filter value. Tapping the row or the checkbox toggles
 * the item's isSelected and reports it with the adapter position. Values with no results are shown
 * disabled and ignore taps.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.databinding.ItemFilterChoiceMultipleBinding

class FilterChoiceMultipleVH(
    itemView: View,
    val onFilterItemSelected: (Int, ItemModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemFilterChoiceMultipleBinding.bind(itemView)
    /**
     * Read from remote config once per holder, at construction; it only decides whether the count
     * badge may show.
     */
    private val displayFiltersNumberResults =
        RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("display_filters_number_results")

    fun bind(item: ItemModel) {
        // A null listener for a zero count also replaces any listener left on a recycled view by
        // an earlier item.
        val filterClickListener = if (item.count > 0) {
            View.OnClickListener {
                item.isSelected = !item.isSelected
                onFilterItemSelected(adapterPosition, item)
            }
        } else null
        binding.tvTotalFilters.apply {
            visibility = if (item.count > 0 && displayFiltersNumberResults) View.VISIBLE else View.GONE
            text = item.count.toString()
        }
        binding.cbFilterSelection.apply {
            isChecked = item.isSelected
            isEnabled = item.count > 0
            text = item.name
            setOnClickListener(filterClickListener)
        }
        binding.cbFilterSelection.isChecked = item.isSelected
        itemView.setOnClickListener(filterClickListener)

    }

    companion object {
        val RES_ID = R.layout.item_filter_choice_multiple
    }

}
