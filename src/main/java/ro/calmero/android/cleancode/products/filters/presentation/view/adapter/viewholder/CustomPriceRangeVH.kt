/*
 * Shows a price-range filter row whose min and max text fields and two-thumb slider are kept in
 * step and written into the bound ItemModel. bind clamps the stored range, fills the views, then
 * attaches fresh listeners. Moving the slider rewrites both fields, and their text watchers check
 * the number, update the item and report it through onPriceRangeDataChanged.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import ro.calmero.android.R
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.databinding.ItemFilterPriceRangeBinding

class CustomPriceRangeVH(
    view: View,
    val onSelectionChanged: (Int, ItemModel) -> Unit,
    val onPriceRangeDataChanged: (Int, ItemModel) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemFilterPriceRangeBinding.bind(view)

    /** The price fields' listeners of the item bound last, dropped when the row is bound again. */
    private var minPriceWatcher: TextWatcher? = null
    private var maxPriceWatcher: TextWatcher? = null

    /**
     * Checks the selection control and enables or disables every other direct child of
     * clContainer, so an unselected price filter shows its fields and slider as inactive.
     */
    private fun updateViewState(isEnabled: Boolean) {
        binding.rbFilterSelection.isChecked = isEnabled
        binding.clContainer.children.forEach {
            if (it.id != R.id.rbFilterSelection) {
                it.isEnabled = isEnabled
                it.isFocusable = isEnabled
            }
        }
    }

    fun bind(priceFilterItem: ItemModel) {
        updateViewState(priceFilterItem.isSelected)
        // Clamps the stored range into the initial bounds for display only. For example,
        // initialMin 10 with min 5 shows 10, and initialMax 300 with max 500 shows 300.
        val minPrice = if (priceFilterItem.min < priceFilterItem.initialMin) {
            priceFilterItem.initialMin
        } else {
            priceFilterItem.min
        }
        val maxPrice = if (priceFilterItem.max > priceFilterItem.initialMax) {
            priceFilterItem.initialMax
        } else {
            priceFilterItem.max
        }

        binding.apply {
            // the listeners of the item bound before would take this item's values into that item
            sbPriceValues.clearOnChangeListeners()
            etMinPrice.removeTextChangedListener(minPriceWatcher)
            etMaxPrice.removeTextChangedListener(maxPriceWatcher)

            rbFilterSelection.isChecked = priceFilterItem.isSelected
            // Values are written before the new listeners are attached, so filling the row does
            // not report a change back.
            etMinPrice.setText((minPrice).toString())
            etMaxPrice.setText((maxPrice).toString())

            sbPriceValues.apply {
                this.valueFrom = priceFilterItem.initialMin.toFloat()
                // valueTo must stay above valueFrom, otherwise the slider rejects the range
                this.valueTo = if (priceFilterItem.initialMax > priceFilterItem.initialMin) {
                    priceFilterItem.initialMax.toFloat()
                } else priceFilterItem.initialMin.toFloat() + .1f
                // With initialMin and initialMax both 50, valueTo becomes 50.1 and both thumbs sit
                // at 50.
                this.values = listOf(minPrice.toFloat(), maxPrice.toFloat())
            }

            // Thumb values are truncated to whole numbers, so 149.7 writes 149. Each setText fires
            // the matching watcher below, which is how slider moves reach the item.
            sbPriceValues.addOnChangeListener { slider, _, _ ->
                etMinPrice.setText(slider.values[0].toInt().toString())
                etMaxPrice.setText(slider.values[1].toInt().toString())
            }
            // Text that does not parse as a number, such as an empty field, is ignored. An
            // in-bounds value becomes min, and customId joins it, printed as a Double, with the
            // max field's text: 120 typed with max field 300 gives "120.0-300". An out-of-bounds
            // value resets customId to the initial range and min to initialMin.
            minPriceWatcher = etMinPrice.doOnTextChanged { text, _, _, _ ->
                (text.toString().toDoubleOrNull())?.let { newMin ->
                    val min = priceFilterItem.initialMin
                    val max = priceFilterItem.initialMax
                    if (newMin <= max && min <= newMin) {
                        priceFilterItem.customId = "$newMin-${etMaxPrice.text}"
                        priceFilterItem.min = newMin
                    } else {
                        priceFilterItem.customId =
                            "${priceFilterItem.initialMin}-${priceFilterItem.initialMax}"
                        priceFilterItem.min = priceFilterItem.initialMin
                    }
                    onPriceRangeDataChanged.invoke(adapterPosition, priceFilterItem)
                }
            }
            // Mirrors the min watcher for the upper end, with the min field's text first in
            // customId; the accepted range is initialMin to initialMax.
            maxPriceWatcher = etMaxPrice.doOnTextChanged { text, _, _, _ ->
                (text.toString().toDoubleOrNull())?.let { newMax ->
                    val min = priceFilterItem.initialMin
                    val max = priceFilterItem.initialMax
                    if (newMax <= max && min <= newMax) {
                        priceFilterItem.customId = "${etMinPrice.text}-$newMax"
                        priceFilterItem.max = newMax
                    } else {
                        priceFilterItem.customId =
                            "${priceFilterItem.initialMin}-${priceFilterItem.initialMax}"
                        priceFilterItem.max = priceFilterItem.initialMax
                    }
                    onPriceRangeDataChanged.invoke(adapterPosition, priceFilterItem)
                }
            }

            // Only ever sets isSelected to true; nothing in this holder clears it.
            binding.rbFilterSelection.setOnClickListener {
                priceFilterItem.isSelected = true
                onSelectionChanged.invoke(adapterPosition, priceFilterItem)
            }
        }
    }

    companion object {
        val RES_ID = R.layout.item_filter_price_range
    }

}
