/*
 * Provides the home row that holds a horizontal band of categories. It claims each
 * HomeHorizontalCategoriesItem at any position, inflates the band through view binding and builds
 * the holder with the category click handler.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeHorizontalCategoriesItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeHorizontalCategoriesVH
import ro.calmero.android.databinding.ItemHomeHorizontalCateoriesBandBinding

/**
 * The category callback takes a HorizontalCategoryItem and an Int, and it is handed unchanged to
 * every holder this delegate creates.
 */
class HomeHorizontalAdapterDelegate(
    private val onClickCategoryFn:(HorizontalCategoryItem, Int) -> Unit
) : AbsListItemAdapterDelegate<HomeHorizontalCategoriesItem, DisplayableHomeItem, HomeHorizontalCategoriesVH>() {
    override fun onCreateViewHolder(parent: ViewGroup): HomeHorizontalCategoriesVH {
        val binding = ItemHomeHorizontalCateoriesBandBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeHorizontalCategoriesVH(binding, onClickCategoryFn)
    }

    override fun isForViewType(item: DisplayableHomeItem, items: MutableList<DisplayableHomeItem>, position: Int): Boolean =
        item is HomeHorizontalCategoriesItem

    /**
     * Only the item reaches bind and payloads are ignored, so any change, partial or not, rebinds
     * the whole band.
     */
    override fun onBindViewHolder(item: HomeHorizontalCategoriesItem, viewHolder: HomeHorizontalCategoriesVH, payloads: MutableList<Any>) =
        viewHolder.bind(item)
}
