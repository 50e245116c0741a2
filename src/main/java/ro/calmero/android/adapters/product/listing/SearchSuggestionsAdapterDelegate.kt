/*
 * Shows a row of clickable search suggestion chips in the product listing and is picked for any
 * SearchSuggestionsItem. Each bind clears the FlowLayout and inflates one TextView per suggestion.
 * All chips share one layout params object with top and end margins. Tapping a chip passes that
 * suggestion's value to the SearchSuggestionCallback.
 */
package ro.calmero.android.adapters.product.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hannesdorfmann.adapterdelegates2.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.ui.SyntheticImportVH
import ro.calmero.android.utils.objects.SearchSuggestionsItem
import ro.calmero.android.views.FlowLayout

class SearchSuggestionsAdapterDelegate(private val callback: SearchSuggestionCallback) :
    AbsListItemAdapterDelegate<SearchSuggestionsItem, DisplayableProductListingItem, SearchSuggestionsAdapterDelegate.SearchSuggestionsViewHolder>() {

    override fun isForViewType(item: DisplayableProductListingItem, items: List<DisplayableProductListingItem>, position: Int): Boolean {
        return item is SearchSuggestionsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): SearchSuggestionsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggestions, parent, false)
        return SearchSuggestionsViewHolder(v, callback)
    }

    override fun onBindViewHolder(item: SearchSuggestionsItem, viewHolder: SearchSuggestionsViewHolder) {
        viewHolder.bind(item)
    }

    class SearchSuggestionsViewHolder(itemView: View, val searchSuggestionCallback: SearchSuggestionCallback) : SyntheticImportVH(itemView) {

        fun bind(item: SearchSuggestionsItem) {
            containerView.run {
                val context = itemView.context
                // The !! throws if item_search_suggestions has no view with this id.
                val flowLayout = findViewById<FlowLayout>(R.id.search_suggestions_layout)!!
                // Recycled holders still hold chips from their previous item, so these are removed
                // first. The addView calls below request the new layout.
                flowLayout.removeAllViewsInLayout()
                val layoutParams = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val margin = context.resources.getDimensionPixelSize(R.dimen.related_search_items_spacing)
                // Margins are left, top, right, bottom, which gives each chip spacing above it and
                // to its right.
                layoutParams.setMargins(0, margin, margin, 0)

                // A null suggestion list leaves the layout empty.
                item.searchSuggestions?.forEach { suggestion ->
                    val suggestionView = LayoutInflater.from(context).inflate(R.layout.related_search_text_view, findViewById(R.id.search_suggestions_layout), false) as TextView
                    suggestionView.text = suggestion.value
                    suggestionView.setOnClickListener {
                        // The click reports the value captured for this chip when it was bound.
                        searchSuggestionCallback.onSuggestionSelected(suggestion.value)
                    }

                    // The same LayoutParams instance is assigned to every chip in this bind.
                    suggestionView.layoutParams = layoutParams
                    flowLayout.addView(suggestionView)
                }
            }
        }
    }

    interface SearchSuggestionCallback {
        fun onSuggestionSelected(query: String)
    }
}
