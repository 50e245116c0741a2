/*
 * Shows an ExploringCategoryHeader as one list row. The nested Delegator claims any item of that
 * type and inflates the layout kept in the companion, and bind then writes the header name into
 * the view.
 */
package ro.calmero.android.cleancode.products.filters.v2.adapter.vh

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.products.filters.presentation.model.ExploringCategoryHeader
import ro.calmero.android.databinding.ItemFilterMoreCategoriesHeaderBinding

class MoreCategoriesFilterHeader(view: View) : LiveVH<ExploringCategoryHeader>(view) {

    val binding = ItemFilterMoreCategoriesHeaderBinding.bind(view)

    override fun bind(data: ExploringCategoryHeader, payloads: List<Any>?) {
        // When any payload is passed the row is left unchanged; only a null or empty list rewrites
        // the text.
        if (!payloads.isNullOrEmpty())
            return

        binding.tvHeaderName.setText(data.headerName)
    }

    class Delegator : VHDelegator<MoreCategoriesFilterHeader>() {
        override fun create(parent: ViewGroup): MoreCategoriesFilterHeader {
            return MoreCategoriesFilterHeader(newView(parent, layout))
        }

        override fun matchesViewType(item: Any): Boolean {
            return item is ExploringCategoryHeader
        }
    }

    companion object {
        val layout = R.layout.item_filter_more_categories_header
    }
}
