/*
 * Shows sort options as a collapsible radio list under a header, and tapping the header toggles
 * the list and swaps the arrow icon. A full bind rebuilds the radio buttons from the option list
 * and installs a listener that reports newly checked options through onSortItemChange. An
 * UpdateSortItem payload only checks the selected option's button. Button ids are the option
 * name's hash code, and both the listener and the update path recompute that hash to map an id
 * back to an option.
 */
package ro.calmero.android.cleancode.products.filters.v2.adapter.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.products.filters.presentation.model.SortAndFilterDomainModel
import ro.calmero.android.cleancode.products.filters.v2.adapter.utils.FilterAdapterPayloads
import ro.calmero.android.cleancode.products.filters.v2.model.FiltersItemViewType
import ro.calmero.android.databinding.ViewFilterListingSortOptionsBinding
import ro.calmero.android.holders.SortOption

class FilterSortOptionsVH(
    view: View,
    private val onSortItemChange: (SortOption) -> Unit,
) : LiveVH<SortAndFilterDomainModel>(view) {

    val binding = ViewFilterListingSortOptionsBinding.bind(view)

    override fun bind(data: SortAndFilterDomainModel, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty()) {
            // A recycled holder keeps its list visibility, so the arrow is set from the current
            // state rather than assumed collapsed.
            binding.ivArrow.setImageResource(getArrowDrawable())
            binding.tvHeader.setOnClickListener {
                binding.rgFilterOptions.isVisible = !binding.rgFilterOptions.isVisible
                binding.ivArrow.setImageResource(getArrowDrawable())
            }

            binding.rgFilterOptions.apply {
                // The listener is detached before rebuilding because adding an already checked
                // button to a RadioGroup changes its checked id, which would otherwise be reported
                // as a user choice.
                setOnCheckedChangeListener(null)
                removeAllViews()
                data.sortOptions.forEach { sortOption ->
                    addView(
                        (LayoutInflater.from(itemView.context)
                            .inflate(R.layout.filter_radio_item, null) as? AppCompatRadioButton)
                            ?.apply {
                                isChecked = sortOption.isSelected
                                text = sortOption.name
                                id = sortOption.name.hashCode()
                            })
                }
            }

            // The option already checked is ignored so only user changes are reported
            var checkedRadioButtonId = binding.rgFilterOptions.checkedRadioButtonId
            // Example: after rebuild "Price" is checked and its hash is recorded, so a callback
            // for that id matches nothing. Checking "Name" then matches its hash, records it and
            // reports the option.
            binding.rgFilterOptions.setOnCheckedChangeListener { _, checkedId ->
                val selectedSort = data.sortOptions.firstOrNull {
                    // A check of the option last recorded as checked is filtered out here.
                    checkedRadioButtonId != checkedId && it.name.hashCode() == checkedId
                }
                // The id is recorded on every callback, matched or not, so the next comparison is
                // against the latest check.
                checkedRadioButtonId = checkedId

                selectedSort?.let {
                    onSortItemChange(it)
                }
            }
        } else if (payloads.firstOrNull() == FilterAdapterPayloads.UpdateSortItem) {
            val selectedSort = data.sortOptions.find { it.isSelected }
            selectedSort?.let {
                // Checking the button also reaches the group's listener, which reports the option
                // only if its id differs from the one last recorded; the !! throws if no button
                // has that id.
                binding.rgFilterOptions
                    .findViewById<RadioButton>(it.name.hashCode())!!
                    .isChecked = true
            }
        }
    }

    /**
     * Read after the toggle in the header click, so the icon reflects the new visibility: up when
     * expanded, down when collapsed.
     */
    private fun getArrowDrawable() =
        if (binding.rgFilterOptions.isVisible) R.drawable.ic_arrow_up_blue
        else R.drawable.ic_arrow_down_blue

    companion object {
        const val layout = R.layout.view_filter_listing_sort_options
    }

    class Delegator(
        private val onSortItemChange: (SortOption) -> Unit,
    ) : VHDelegator<SortOption>() {

        init {
            viewType = FiltersItemViewType.SORT.id
        }

        override fun create(parent: ViewGroup) =
            FilterSortOptionsVH(newView(parent, layout), onSortItemChange)

        override fun matchesViewType(item: Any) = item is SortAndFilterDomainModel
    }
}
