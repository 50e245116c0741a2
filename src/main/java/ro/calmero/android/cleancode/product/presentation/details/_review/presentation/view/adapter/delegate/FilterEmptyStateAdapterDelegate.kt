/*
 * Handles the empty-filter row in the mixed review list. When an EmptyStateFilterModel item
 * appears, it inflates the holder's layout and hands the holder the clear-filter callback. Binding
 * reads nothing from the item, so the row looks the same for any such item. The callback is fixed
 * when the delegate is built.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.EmptyStateFilterModel
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.FilterEmptyStateReviewVH

/**
 * The row shown when no review matches the active filters.
 */
class FilterEmptyStateAdapterDelegate(
    private val onClickClearFilter: () -> Unit
) : AbsListItemAdapterDelegate<EmptyStateFilterModel, DisplayableReviewItem, FilterEmptyStateReviewVH>() {

    /**
     * The callback is passed at creation, so every holder this delegate creates calls the same
     * lambda.
     */
    override fun onCreateViewHolder(parent: ViewGroup): FilterEmptyStateReviewVH =
        FilterEmptyStateReviewVH(
            LayoutInflater.from(parent.context).inflate(FilterEmptyStateReviewVH.RES_LAYOUT_ID, parent, false),
            onClickClearFilter
        )

    /**
     * The item is routed by this type check. The base class casts the item to
     * EmptyStateFilterModel only after this returns true.
     */
    override fun isForViewType(item: DisplayableReviewItem, items: MutableList<DisplayableReviewItem>, position: Int) =
        item is EmptyStateFilterModel

    override fun onBindViewHolder(item: EmptyStateFilterModel, viewHolder: FilterEmptyStateReviewVH, payloads: MutableList<Any>) {
        // The item and payloads are not used; bind takes no arguments.
        viewHolder.bind()
    }
}
