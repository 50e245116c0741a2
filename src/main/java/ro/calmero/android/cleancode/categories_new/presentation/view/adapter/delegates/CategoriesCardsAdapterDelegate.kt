/*
 * Adapter delegate that claims CategoryCard items in a list of DisplayableCategoriesItemNew and
 * shows each one in a CategoryCardsVH built from a view-binding layout. The composing delegates
 * adapter first asks isForViewType, then creates a holder, then binds items to it. Clicks are
 * forwarded through the injected callback with CategoryCardData.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.categories_new.data.model.CategoryCardData
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryCard
import ro.calmero.android.cleancode.categories_new.domain.model.DisplayableCategoriesItemNew
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.viewholder.CategoryCardsVH
import ro.calmero.android.databinding.ItemCategoriesCardsWidgetViewBinding

/**
 * onClickListener is handed to every holder this delegate creates, and is not called from this
 * class itself.
 */
class CategoriesCardsAdapterDelegate(private val onClickListener: (CategoryCardData) -> Unit) :
    AbsListItemAdapterDelegate<DisplayableCategoriesItemNew, DisplayableCategoriesItemNew, CategoryCardsVH>() {
    override fun isForViewType(
        item: DisplayableCategoriesItemNew,
        items: MutableList<DisplayableCategoriesItemNew>,
        position: Int
    ): Boolean {
        // Selection depends only on the item's type, so position and the rest of the list play no
        // part.
        return item is CategoryCard
    }

    override fun onCreateViewHolder(parent: ViewGroup): CategoryCardsVH {
        val binding = ItemCategoriesCardsWidgetViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The inflated view is not attached to the parent here, because RecyclerView attaches it
        // when it lays out the row.
        return CategoryCardsVH(binding, onClickListener)
    }

    override fun onBindViewHolder(
        item: DisplayableCategoriesItemNew,
        viewHolder: CategoryCardsVH,
        payloads: MutableList<Any>
    ) {
        // This cast relies on isForViewType having accepted only CategoryCard items for this
        // delegate. Payloads are ignored, so every bind is a full rebind.
        viewHolder.bind(item as CategoryCard)
    }
}
