/*
 * Renders a section of quick filters as chips, one chip for each item of each filter, and reports
 * toggles to the caller. bind rebuilds the chip group from the data. A chip click or a close-icon
 * click goes through changeToggleState, which builds a copy of the filter with that one item's
 * selection changed and passes it to onQuickFilterSelectFn. The Delegator claims a section only
 * when it was created with isFilterValuesEnabled set.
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
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.cleancode.products.filters.v2.model.FiltersItemViewType
import ro.calmero.android.cleancode.products.filters.v2.model.QuickFilterSectionDomainModel
import ro.calmero.android.databinding.ItemQuickFilterSectionBinding

class QuickFilterValuesSection(
    view: View,
    var onQuickFilterSelectFn: (FilterModel) -> Unit
) : LiveVH<QuickFilterSectionDomainModel>(view) {
    val binding: ItemQuickFilterSectionBinding = ItemQuickFilterSectionBinding.bind(view)

    override fun bind(data: QuickFilterSectionDomainModel, payloads: List<Any>?) {
        if (!payloads.isNullOrEmpty())
            return

        // Clearing first stops chips from earlier binds piling up when the holder is reused.
        binding.cgSelectedFilters.removeAllViews()

        data.quickFilters.forEach { filter ->
            filter.items.forEach { item ->
                binding.cgSelectedFilters.addView(
                    createChip(
                        context = itemView.context,
                        item = item,
                        filter = filter
                    )
                )
            }
        }
    }

    private fun changeToggleState(filter: FilterModel, item: ItemModel, isChecked: Boolean) {
        // Items are copied before one is changed, so the change lands on the copies and not on the
        // items of the filter the chips were built from.
        val newItems = filter.items.map { it.copy() }.toMutableList()
        // Items are matched by id; if none has that id, the copy is passed on unchanged.
        newItems.find { it.id == item.id }?.let { it.isSelected = isChecked }

        onQuickFilterSelectFn(filter.copy(items = newItems))
    }

    private fun createChip(context: Context, item: ItemModel, filter: FilterModel): Chip {
        val chipContainer = Chip(context)
        val inflater = LayoutInflater.from(context)
        return ((inflater.inflate(R.layout.chip_quick_value_filter, null)) as Chip).apply {
            text = item.name
            // The view id comes from the name's hash, so two items with the same name get the same
            // id.
            id = item.name.hashCode()
            isChecked = item.isSelected
            isCloseIconVisible = item.isSelected

            setOnClickListener {
                // isChecked is read when the click arrives, not when the chip is created.
                changeToggleState(filter, item, isChecked)
            }

            setOnCloseIconClickListener {
                changeToggleState(filter, item, false)
            }
        }
    }

    class Delegator(
        private var onQuickFilterSelectFn: (FilterModel) -> Unit,
        private val isFilterValuesEnabled: Boolean = false
    ) : VHDelegator<QuickFilterSectionDomainModel>() {

        init {
            viewType = FiltersItemViewType.QUICK_FILTERS_VALUES.id
        }

        override fun create(parent: ViewGroup): QuickFilterValuesSection {
            return QuickFilterValuesSection(
                view = newView(parent, R.layout.item_quick_filter_section),
                onQuickFilterSelectFn = onQuickFilterSelectFn
            )
        }

        override fun matchesViewType(item: Any): Boolean {
            // A QuickFilterSectionDomainModel is claimed only if isFilterValuesEnabled is true,
            // and it defaults to false.
            return item is QuickFilterSectionDomainModel && isFilterValuesEnabled
        }
    }
}
