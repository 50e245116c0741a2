/*
 * Shows the "add to compare" tile in a list built from LiveVH delegates. The Delegator inflates
 * the layout and hands its optional click callback to each holder. It claims only CompareItemAdd
 * items, and bind wires the tile's click to that callback.
 */
package ro.calmero.android.cleancode.compare.presentation.view

import android.view.View
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.compare.data.model.CompareItemAdd
import ro.calmero.android.databinding.ItemProductCompareAddBinding

class CompareProductAddItemVH(
    val view: View,
    private val onClickAddFn: (() -> Unit)? = null
) : LiveVH<CompareItemAdd>(view) {

    companion object {
        val layout = R.layout.item_product_compare_add
    }

    override fun bind(data: CompareItemAdd, payloads: List<Any>?) {
        // Partial updates with payloads change nothing here; only a full bind sets the listener.
        if (!payloads.isNullOrEmpty()) return
        // A full bind replaces the listener each time, and a null callback makes the tap do
        // nothing.
        binding.cvAddCompareItem.setOnClickListener {
            onClickAddFn?.invoke()
        }
    }

    private val binding: ItemProductCompareAddBinding = ItemProductCompareAddBinding.bind(view)

    open class Delegator(
        private val onClickAddFn: (() -> Unit)? = null
    ) :
        VHDelegator<CompareItemAdd>() {

        override fun create(parent: ViewGroup): CompareProductAddItemVH {
            return CompareProductAddItemVH(newView(parent, layout), onClickAddFn)
        }

        // This check decides which items in a mixed list are drawn with this holder.
        override fun matchesViewType(item: Any): Boolean {
            return item is CompareItemAdd
        }
    }

}
