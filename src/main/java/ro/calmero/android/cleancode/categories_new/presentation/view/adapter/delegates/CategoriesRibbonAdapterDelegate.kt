/*
 * Adapter delegate for CategoryRibbon items that use the older ribbon layout, meaning those whose
 * isNewDesign() returns false. It works as the complement of CategoriesRibbonNewAdapterDelegate,
 * so each ribbon is taken by exactly one of the two delegates. Both delegates build the same
 * CategoryRibbonVH holder and differ only in the layout they inflate. Clicks reach the injected
 * callback with the ribbon itself.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.categories_new.domain.model.CategoryRibbon
import ro.calmero.android.cleancode.categories_new.domain.model.DisplayableCategoriesItemNew
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.viewholder.CategoryRibbonVH
import ro.calmero.android.databinding.ItemCategoriesRibbonWidgetViewBinding

class CategoriesRibbonAdapterDelegate(private val onClickListener: (CategoryRibbon) -> Unit) :
    AbsListItemAdapterDelegate<DisplayableCategoriesItemNew, DisplayableCategoriesItemNew, CategoryRibbonVH>() {

    /**
     * The design flag is read every time the adapter asks, so a ribbon whose flag changes moves to
     * the other delegate's view type.
     */
    override fun isForViewType(
        item: DisplayableCategoriesItemNew,
        items: MutableList<DisplayableCategoriesItemNew>,
        position: Int
    ) = (item is CategoryRibbon && !item.isNewDesign())

    override fun onCreateViewHolder(parent: ViewGroup): CategoryRibbonVH {
        val binding = ItemCategoriesRibbonWidgetViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only the root view is passed, because the holder takes a plain View rather than the
        // binding.
        return CategoryRibbonVH(binding.root, onClickListener)
    }

    override fun onBindViewHolder(
        item: DisplayableCategoriesItemNew,
        viewHolder: CategoryRibbonVH,
        payloads: MutableList<Any>
    ) {
        // The cast is safe only because isForViewType has already checked that the item is a
        // CategoryRibbon.
        viewHolder.bind(item as CategoryRibbon)
    }
}
