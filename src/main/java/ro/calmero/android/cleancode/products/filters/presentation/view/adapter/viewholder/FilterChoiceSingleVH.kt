/*
 * Binds one value of a single-select filter: its name, checked state and a count badge gated by
 * the display_filters_number_results remote config flag. Taps on the row or the control report the
 * item through onItemSelected.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.databinding.ItemFilterChoiceSingleBinding

class FilterChoiceSingleVH(
    view: View,
    val onItemSelected: (Int, ItemModel) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemFilterChoiceSingleBinding.bind(view)
    private val displayFiltersNumberResults =
        RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("display_filters_number_results")
    fun bind(item: ItemModel) {
        // Taps set isSelected to true rather than toggling, so this holder never clears a
        // selection. With a count of zero, the null listener ignores taps and removes any listener
        // left from a recycled item.
        val filterClickListener = if (item.count > 0) {
            View.OnClickListener {
                item.isSelected = true
                onItemSelected(adapterPosition, item)
            }
        } else null
        binding.rbSelectedItem.apply {
            isChecked = item.isSelected
            text = item.name
            isEnabled = item.count > 0
            setOnClickListener(filterClickListener)
        }
        itemView.setOnClickListener(filterClickListener)
        binding.tvTotalFilters.apply {
            visibility = if (item.count > 0 && displayFiltersNumberResults) View.VISIBLE else View.GONE
            text = item.count.toString()
        }
    }

    companion object {
        val RES_ID = R.layout.item_filter_choice_single
    }

}
