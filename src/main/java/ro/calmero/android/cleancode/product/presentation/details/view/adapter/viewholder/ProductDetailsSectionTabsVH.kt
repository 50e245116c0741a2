/*
 * Registers the section-tabs row's root view with a shared SectionTabsDelegate when the holder is
 * created. bind does nothing, so the item never updates this row.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.SectionTabsDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSectionTabs

class ProductDetailsSectionTabsVH(
    view: View,
    sectionTabsDelegate: SectionTabsDelegate
) : RecyclerView.ViewHolder(view) {

    companion object {
        val RES_ID_LAYOUT = R.layout.item_product_details_section_tabs
    }

    init {
        // itemView must implement SectionTabsDelegate or the cast throws. Registration happens
        // once per holder, not once per bind.
        sectionTabsDelegate.add(itemView as SectionTabsDelegate)
    }

    fun bind(item: ProductDetailsItemSectionTabs, payloads: List<Any>) {
        /* no-op */
    }
}
