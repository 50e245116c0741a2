/*
 * Supplies the section-tabs row of the product details list to an adapter-delegates adapter, and
 * hands each holder the shared SectionTabsDelegate received at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.SectionTabsDelegate
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSectionTabs
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsSectionTabsVH

class ProductDetailsSectionTabsAdapterDelegate(
    private val sectionTabsDelegate: SectionTabsDelegate,
) : AbsListItemAdapterDelegate<ProductDetailsItemSectionTabs, DisplayableProductDetailsItem, ProductDetailsSectionTabsVH>() {

    /**
     * The library casts the item to ProductDetailsItemSectionTabs before onBindViewHolder, relying
     * on this runtime type check, so the check must stay in step with the class's first generic
     * type.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem, items: MutableList<DisplayableProductDetailsItem>, position: Int,
    ): Boolean = item is ProductDetailsItemSectionTabs

    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsSectionTabsVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsSectionTabsVH.RES_ID_LAYOUT, parent, false),
        sectionTabsDelegate
    )

    /**
     * Unlike the reviews, services and wallet delegates, this one forwards payloads, so the holder
     * can tell a full bind (empty list) from a partial update.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemSectionTabs, viewHolder: ProductDetailsSectionTabsVH, payloads: MutableList<Any>,
    ) = viewHolder.bind(item, payloads)
}
