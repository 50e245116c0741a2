/*
 * Shows a section header with an ExploringCategoryHeader's name, and a nested Delegator that
 * creates this holder and claims the items it can show.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.products.filters.presentation.model.ExploringCategoryHeader

class MoreCategoriesHeaderVH(view: View) : LiveVH<ExploringCategoryHeader>(view) {

    /**
     * Payloads are ignored; every bind rewrites the title.
     */
    override fun bind(data: ExploringCategoryHeader, payloads: List<Any>?) {
        itemView.findViewById<AppCompatTextView>(R.id.tvCategoryTitle)!!.text = data.headerName
    }

    companion object {
        val resId = R.layout.item_exploring_categories_header
    }

    class Delegator : VHDelegator<MoreCategoriesHeaderVH>() {

        init {
            // View type 2 is tied to this holder, and matchesViewType accepts only
            // ExploringCategoryHeader items.
            viewType = 2
        }

        override fun create(parent: ViewGroup) =
            MoreCategoriesHeaderVH(newView(parent, resId))

        override fun matchesViewType(item: Any): Boolean {
            return item is ExploringCategoryHeader
        }
    }
}
