/*
 * Shows a size guide table item in a list row. The Delegator claims SizeGuideTable items and
 * creates the holder from its layout, and bind hands the whole table to the embedded
 * SizeGuideTableView, which builds the title, header and body rows.
 */
package ro.calmero.android.cleancode.product.presentation.details._size_guide.presentation.vh

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideTable
import ro.calmero.android.databinding.ItemSizeGuideTableBinding

class SizeGuideTableVH(view: View) : LiveVH<SizeGuideTable>(view) {

    companion object {
        val layout = R.layout.item_size_guide_table
    }

    private val binding = ItemSizeGuideTableBinding.bind(view)

    /**
     * Payloads are not read, so the full table is passed on each call.
     */
    override fun bind(data: SizeGuideTable, payloads: List<Any>?) {
        binding.tableView.bind(data)
    }

    class Delegator : VHDelegator<SizeGuideTable>() {
        override fun matchesViewType(item: Any): Boolean {
            return item is SizeGuideTable
        }

        override fun create(parent: ViewGroup): SizeGuideTableVH {
            return SizeGuideTableVH(newView(parent, layout))
        }
    }
}
