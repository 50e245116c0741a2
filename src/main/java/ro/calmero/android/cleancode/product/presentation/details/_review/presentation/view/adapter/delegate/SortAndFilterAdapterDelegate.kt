/*
 * Plugs the sort-and-filter row into a list of DisplayableReviewItem. Items that are
 * FilterHolderModel instances are claimed here and get a freshly inflated SortAndFilterReviewVH.
 * They are bound by handing the model to that holder. The sort and filter callbacks passed in are
 * shared by every holder this delegate creates.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.SortAndFilterReviewVH
import ro.calmero.android.holders.SortOption

class SortAndFilterAdapterDelegate(
    private val onSortClickFn: (SortOption) -> Unit,
    private val onFilterClickFn: () -> Unit
) : AbsListItemAdapterDelegate<FilterHolderModel, DisplayableReviewItem, SortAndFilterReviewVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): SortAndFilterReviewVH {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(SortAndFilterReviewVH.RES_LAYOUT_ID, parent, false)

        return SortAndFilterReviewVH(view, onSortClickFn, onFilterClickFn)
    }

    override fun isForViewType(item: DisplayableReviewItem, items: MutableList<DisplayableReviewItem>, position: Int) = FilterHolderModel::class.java.isInstance(item)

    /**
     * Payloads are ignored, so a partial change still rebinds the whole row.
     */
    override fun onBindViewHolder(item: FilterHolderModel, viewHolder: SortAndFilterReviewVH, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
