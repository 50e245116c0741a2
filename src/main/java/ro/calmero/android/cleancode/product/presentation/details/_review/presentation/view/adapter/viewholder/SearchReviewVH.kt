/*
 * Runs the search row of the reviews. The listeners are set once in init, while bind only syncs
 * the field and the match line with the model. A keyboard submit sends the trimmed query, and an
 * empty query counts as a clear. The clear icon empties the field and then calls the clear
 * callback.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.SearchReviewsModel

/**
 * The search in the reviews: the query is submitted from the keyboard; the match count shows under it.
 */
class SearchReviewVH(
    itemView: View,
    private val onSearchTextSubmit: ((query: String) -> Unit)?,
    private val onSearchClearFn: (() -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val RES_LAYOUT_ID: Int = R.layout.item_search_reviews
    }

    /**
     * The field is looked up once and shared by the listeners and bind.
     */
    private val etSearch = ViewCompat.requireViewById<EditText>(itemView, R.id.etSearchReviews)

    init {
        etSearch.setOnEditorActionListener { view, actionId, event ->
            val submitted = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            // Only the search action or an ENTER key-down counts as a submit, so the matching
            // key-up does not fire a second search.
            if (submitted) {
                // The query is trimmed, so a query of only spaces becomes empty and clears the
                // search instead of searching for blanks.
                val query = view.text.toString().trim()
                if (query.isEmpty()) onSearchClearFn?.invoke() else onSearchTextSubmit?.invoke(query)
            }
            // Returning true consumes only submits; other editor actions keep their default
            // handling.
            submitted
        }
        ViewCompat.requireViewById<View>(itemView, R.id.ivClearSearch).setOnClickListener {
            // The text is cleared before the callback runs, so the field is already empty when the
            // receiver reacts.
            etSearch.text.clear()
            onSearchClearFn?.invoke()
        }
    }

    fun bind(item: SearchReviewsModel) {
        // A null query is treated as empty. The text is replaced only when it differs, so a rebind
        // with the same query leaves the field as it is.
        if (etSearch.text.toString() != item.query.orEmpty()) etSearch.setText(item.query.orEmpty())
        // The match line shows only while a query exists. With query "x" and match 12 it shows
        // reviews_count formatted with 12; with a null query it gets null.
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvSearchMatches).setTextAndVisibility(
            item.match?.takeIf { item.query != null }?.let { itemView.context.getString(R.string.reviews_count, it) }
        )
    }
}
