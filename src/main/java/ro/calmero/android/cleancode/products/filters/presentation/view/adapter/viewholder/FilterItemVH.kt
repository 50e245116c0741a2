/*
 * Binds one filter group: its badge image, its name, and a nested, wrapping list of its selected
 * values as chips. Layout setup happens once per holder in init, while each bind attaches a fresh
 * FilterChipsAdapter. Chip deletes are passed up with this group's FilterModel added, and a tap on
 * the whole row reports the row's position and model.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.databinding.ItemFilterBinding

class FilterItemVH(
    view: View,
    private val onFilterItemClick: (Int, FilterModel) -> Unit,
    internal val onFilterItemDelete: (Int, FilterModel, ItemModel) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val RES_ID = R.layout.item_filter
    }
    private val binding: ItemFilterBinding = ItemFilterBinding.bind(view)

    /**
     * Decorations are added here and not in bind because addItemDecoration adds to a list. Adding
     * them on every rebind would stack the spacing.
     */
    init {
        val columnDecoration = FlexboxItemDecoration(view.context).apply {
            // Vertical dividers set the 8dp gap between chips on the same line. The horizontal
            // dividers below set the gap between wrapped lines.
            setOrientation(FlexboxItemDecoration.VERTICAL)
            setDrawable(ContextCompat.getDrawable(view.context, R.drawable.spacer_8dp))
        }
        val rowDecoration = FlexboxItemDecoration(view.context).apply {
            setOrientation(FlexboxItemDecoration.HORIZONTAL)
            setDrawable(ContextCompat.getDrawable(view.context, R.drawable.spacer_8dp))
        }
        with(binding.rvChipFilters) {
            // Chips flow left to right from the start edge and wrap onto a new line when a line is
            // full.
            layoutManager =
                FlexboxLayoutManager(view.context).also {
                    it.flexWrap = FlexWrap.WRAP
                    it.flexDirection = FlexDirection.ROW
                    it.justifyContent = JustifyContent.FLEX_START
                }
            addItemDecoration(columnDecoration)
            addItemDecoration(rowDecoration)
        }
    }

    fun bind(data: FilterModel) {
        // This closure captures the FilterModel being bound. It turns a chip's (pos, item) into
        // (pos, data, item), where pos is the chip's index inside this group, not the row's
        // position.
        val onFilterItemDeleteInner: (Int, ItemModel) -> Unit = { pos, it ->
            onFilterItemDelete(pos, data, it)
        }
        itemView.setOnClickListener { onFilterItemClick(adapterPosition, data) }
        ProductImageUtil.load(binding.ivFilterLogo, data.badgeUrl)
        binding.tvFilterValueName.setText(data.name)
        binding.rvChipFilters.also {
            // The chip area is hidden when nothing is selected. For example, items with flags
            // [false, true] show one chip, and [false, false] hides the area.
            it.visibility = if (data.items.any { item -> item.isSelected }) View.VISIBLE else View.GONE
            it.adapter = FilterChipsAdapter(
                onFilterItemClick = onFilterItemClick,
                onFilterItemDelete = onFilterItemDeleteInner,
                data = data.items.filter { item -> item.isSelected }.toMutableList()
            )
        }
    }
}
