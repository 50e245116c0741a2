/*
 * Handles the SearchReviewsModel item, the search row of the list. It inflates SearchReviewVH with
 * a submit callback and a clear callback. Both callbacks may be null, in which case that action
 * does nothing.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.SearchReviewsModel
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.SearchReviewVH

/**
 * The search row above the reviews.
 */
class SearchReviewAdapterDelegate(
    private val onSearchTextSubmit: ((query: String) -> Unit)?,
    private val onSearchClearFn: (() -> Unit)?
) : AbsListItemAdapterDelegate<SearchReviewsModel, DisplayableReviewItem, SearchReviewVH>() {

    /**
     * Both nullable callbacks reach the holder unchanged. The holder calls them with ?.invoke, so
     * null makes the action a no-op.
     */
    override fun onCreateViewHolder(parent: ViewGroup): SearchReviewVH =
        SearchReviewVH(LayoutInflater.from(parent.context).inflate(SearchReviewVH.RES_LAYOUT_ID, parent, false), onSearchTextSubmit, onSearchClearFn)

    /**
     * The base class casts to SearchReviewsModel only after this returns true.
     */
    override fun isForViewType(item: DisplayableReviewItem, items: MutableList<DisplayableReviewItem>, position: Int) =
        item is SearchReviewsModel

    override fun onBindViewHolder(item: SearchReviewsModel, viewHolder: SearchReviewVH, payloads: MutableList<Any>) {
        // Payloads are ignored; each bind passes the model whole.
        viewHolder.bind(item)
    }
}
