/*
 * Binds the row above the reviews: it picks the sort option to label as active, opens a popup of
 * all sort options when the label is tapped, and reports the picked option or a filter tap through
 * the two constructor callbacks.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import android.widget.PopupMenu
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.databinding.ItemSortFilterV3Binding
import ro.calmero.android.holders.SortOption

/**
 * The row above the reviews: the active sort, which opens the server's sort options, and the filters.
 */
class SortAndFilterReviewVH(
    itemView: View,
    private val onSortClickFn: (SortOption) -> Unit,
    private val onFilterClickFn: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        val RES_LAYOUT_ID: Int = R.layout.item_sort_filter_v3
    }

    private val binding = ItemSortFilterV3Binding.bind(itemView)

    fun bind(item: FilterHolderModel) {
        val options = item.sortOptions.orEmpty()
        // The label falls back in order to the model's active option, then the first option
        // flagged selected, then the first flagged default. If there is none of these, or no
        // options at all, the generic sort string is shown.
        val active = item.activeSortOption ?: options.firstOrNull { it.isSelected } ?: options.firstOrNull { it.isDefault }
        binding.tvSort.text = active?.placeholder ?: itemView.context.getString(R.string.reviews_sort)
        binding.tvSort.setOnClickListener { anchor ->
            PopupMenu(anchor.context, anchor).apply {
                // Each item's id is its index in options, so the click handler can look the option
                // up by itemId.
                options.forEachIndexed { index, option -> menu.add(0, index, index, option.placeholder ?: option.name) }
                setOnMenuItemClickListener { menuItem ->
                    onSortClickFn(options[menuItem.itemId])
                    true
                }
            }.show()
        }
        binding.tvFilter.setOnClickListener { onFilterClickFn() }
    }
}
