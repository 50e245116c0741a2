/*
 * Shows sort options as a row of choice chips and reports a tapped option through
 * onSortItemChange. A full bind rebuilds every chip. An UpdateSortItem payload only moves the
 * check to the option marked selected, without recreating views. Chip ids are the option name's
 * hash code, so the update path finds a chip by recomputing that hash, and option names must
 * differ for each chip to get its own id. The Delegator registers under the SORT view type and
 * claims SortAndFilterDomainModel items.
 */
package ro.calmero.android.cleancode.products.filters.v2.adapter.vh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.products.filters.presentation.model.SortAndFilterDomainModel
import ro.calmero.android.cleancode.products.filters.v2.adapter.utils.FilterAdapterPayloads
import ro.calmero.android.cleancode.products.filters.v2.model.FiltersItemViewType
import ro.calmero.android.databinding.ItemSortOptionsHorizontalBinding
import ro.calmero.android.holders.SortOption

class FilterSortOptionsHorizontalVH(
    view: View,
    private val onSortItemChange: (SortOption) -> Unit,
) : LiveVH<SortAndFilterDomainModel>(view) {

    val binding = ItemSortOptionsHorizontalBinding.bind(view)

    override fun bind(data: SortAndFilterDomainModel, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty()) {
            binding.cgSortOptions.apply {
                // Old chips are removed first so a recycled holder does not stack chips from an
                // earlier bind.
                removeAllViews()
                data.sortOptions.forEach { sortOption ->
                    addView(createChip(itemView.context, sortOption))
                }
            }
        } else if (payloads.firstOrNull() == FilterAdapterPayloads.UpdateSortItem) {
            // Only the first payload is examined, and if no option is selected the current check
            // is left unchanged.
            val selectedSort = data.sortOptions.find { it.isSelected }
            selectedSort?.let { sort ->
                // Chip ids are derived from the option name
                binding.cgSortOptions.check(sort.name.hashCode())
            }
        }
    }

    /**
     * The returned chip is the one inflated from the choice layout, with its check state taken
     * from the option.
     */
    private fun createChip(context: Context, sortOption: SortOption): Chip =
        Chip(context).run {
            (LayoutInflater.from(context).inflate(R.layout.chip_choice_filter_v2_sort_option, null) as Chip).apply {
                text = sortOption.name
                // Example: an option named "Price" gets id "Price".hashCode(), and the update path
                // passes that same value to check.
                this.id = sortOption.name.hashCode()
                isChecked = sortOption.isSelected
                isCloseIconVisible = false
                setOnClickListener {
                    // The click reports the option object captured at bind time, not a fresh
                    // lookup.
                    onSortItemChange(sortOption)
                }
            }
        }

    companion object {
        const val layout = R.layout.item_sort_options_horizontal
    }

    class Delegator(
        private val onSortItemChange: (SortOption) -> Unit,
    ) : VHDelegator<SortAndFilterDomainModel>() {

        init {
            viewType = FiltersItemViewType.SORT.id
        }

        override fun create(parent: ViewGroup) =
            FilterSortOptionsHorizontalVH(newView(parent, layout), onSortItemChange)

        override fun matchesViewType(item: Any) = item is SortAndFilterDomainModel
    }
}
