/*
 * Binds a single-choice row for a RuptureItemModel, showing its name, count badge and checked
 * state, and reports each tap through onRuptureSelectedFn after writing the new state into the
 * item.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.databinding.ItemFilterChoiceSingleBinding

class DepartmentSubSelectionVH(
    view: View,
    private val onRuptureSelectedFn: (RuptureItemModel) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemFilterChoiceSingleBinding.bind(view)

    fun bind(item: RuptureItemModel) {
        binding.apply {
            rbSelectedItem.text = item.name
            // The badge is hidden for a count of zero or less, though its text is still set.
            tvTotalFilters.visibility = if( item.count>0) View.VISIBLE else View.GONE
            tvTotalFilters.text = item.count.toString()
            rbSelectedItem.isChecked = item.isSelected
            // A tap on the row forces the check on, while a tap on the control copies whatever
            // checked state it ends up in.
            itemView.setOnClickListener {
                rbSelectedItem.isChecked = true
                item.isSelected = rbSelectedItem.isChecked
                onRuptureSelectedFn.invoke(item)
            }
            rbSelectedItem.setOnClickListener {
                item.isSelected = rbSelectedItem.isChecked
                onRuptureSelectedFn.invoke(item)
            }
        }
    }

    companion object {

        val RES_ID = R.layout.item_filter_choice_single
    }

}
