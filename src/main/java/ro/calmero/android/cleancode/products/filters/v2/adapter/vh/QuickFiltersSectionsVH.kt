/*
 * Shows one quick-filter section as a row of chips and reports which chip was tapped. The adapter
 * asks the nested Delegator whether an item belongs to this view type, and the Delegator creates
 * the holder with its click callback. bind then replaces the chip group's children with one chip
 * per quick filter.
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
import ro.calmero.android.cleancode.products.filters.v2.model.FiltersItemViewType
import ro.calmero.android.cleancode.products.filters.v2.model.QuickFilterSectionDomainModel
import ro.calmero.android.databinding.ItemQuickFilterSectionBinding

/**
 * The callback receives the FilterModel of the tapped chip unchanged, so the caller decides how
 * selection changes.
 */
class QuickFiltersSectionsVH(
    view: View,
    private val onQuickFilterItemClick: (clickedQuickFilter: FilterModel) -> Unit
) : LiveVH<QuickFilterSectionDomainModel>(view) {

    /**
     * The binding is built once per holder and reused across binds, so chips are added to the same
     * ChipGroup each time.
     */
    val binding = ItemQuickFilterSectionBinding.bind(view)

    override fun bind(data: QuickFilterSectionDomainModel, payloads: List<Any>?) {
        // Chips are rebuilt only on a full bind, not on partial payload updates
        if (payloads.isNullOrEmpty()) {
            // Clearing first stops a recycled holder from keeping chips from an earlier section.
            // An empty quickFilters list leaves the group empty.
            binding.cgSelectedFilters.removeAllViews()
            data.quickFilters.forEach {
                binding.cgSelectedFilters.addView(createChip(itemView.context, it))
            }
        }
    }

    /**
     * The chip's checked state is copied from isSelected at bind time; tapping it does not write
     * back to the model.
     */
    private fun createChip(context: Context, quickFilter: FilterModel): Chip {
        val chip = Chip(context)
        val chipView =
            LayoutInflater.from(context).inflate(R.layout.chip_choice_filter_v2_categories, null)
        // The cast throws if the inflated layout's root is not a Chip.
        chipView as Chip
        chipView.run {
            text = quickFilter.name
            isChecked = quickFilter.isSelected
            isCloseIconVisible = false
            setOnClickListener {
                onQuickFilterItemClick(quickFilter)
            }
        }
        return chipView
    }

    /**
     * When isFilterValuesEnabled is true, this delegator matches no item at all, so quick-filter
     * sections are left to other delegators.
     */
    class Delegator(
        private val onQuickFilterItemClick: (clickedQuickFilter: FilterModel) -> Unit,
        private val isFilterValuesEnabled: Boolean = false
    ) :
        VHDelegator<QuickFilterSectionDomainModel>() {

        init {
            // The view type id comes from FiltersItemViewType, so it has to stay unique among the
            // delegators of the same adapter.
            viewType = FiltersItemViewType.QUICK_FILTERS.id
        }

        override fun matchesViewType(item: Any): Boolean {
            return item is QuickFilterSectionDomainModel && isFilterValuesEnabled.not()
        }

        override fun create(parent: ViewGroup): QuickFiltersSectionsVH {
            return QuickFiltersSectionsVH(
                newView(parent, R.layout.item_quick_filter_section),
                onQuickFilterItemClick = onQuickFilterItemClick
            )
        }
    }
}
