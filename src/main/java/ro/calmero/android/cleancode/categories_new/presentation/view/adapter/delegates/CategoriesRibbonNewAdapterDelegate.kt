/*
 * Adapter delegate for CategoryRibbon items that use the newer layout, meaning those whose
 * isNewDesign() returns true. It inflates the new ribbon binding but reuses the same
 * CategoryRibbonVH as the older-layout delegate. Each ribbon is matched by this delegate or by the
 * older one, never by both, because the two checks on the flag are opposite.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.categories_new.domain.model.CategoryRibbon
import ro.calmero.android.cleancode.categories_new.domain.model.DisplayableCategoriesItemNew
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.viewholder.CategoryRibbonVH
import ro.calmero.android.databinding.ItemCategoriesRibbonWidgetNewBinding

/**
 * The click callback is passed straight to each holder and gets the bound CategoryRibbon when a
 * ribbon is clicked.
 */
class CategoriesRibbonNewAdapterDelegate(private val onClickListener:(CategoryRibbon)-> Unit) :
    AbsListItemAdapterDelegate<DisplayableCategoriesItemNew, DisplayableCategoriesItemNew, CategoryRibbonVH>(){
    override fun isForViewType(
        item: DisplayableCategoriesItemNew,
        items: MutableList<DisplayableCategoriesItemNew>,
        position: Int
    ): Boolean {
        // Returns false for every item that is not a CategoryRibbon, and isNewDesign() is read
        // only after the type check passes.
        return item is CategoryRibbon && item.isNewDesign()
    }

    override fun onCreateViewHolder(parent: ViewGroup): CategoryRibbonVH {
        val binding = ItemCategoriesRibbonWidgetNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder takes only binding.root, so CategoryRibbonVH has to find its child views
        // within both the old and the new layouts.
        return CategoryRibbonVH(binding.root, onClickListener)
    }

    override fun onBindViewHolder(
        item: DisplayableCategoriesItemNew,
        viewHolder: CategoryRibbonVH,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item as CategoryRibbon)
    }
}
