/*
 * Wraps a list of search suggestions as one product listing item.
 */
package ro.calmero.android.utils.objects;

import java.util.ArrayList;
import java.util.List;

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem;
import ro.calmero.android.holders.SearchSuggestion;

@Deprecated
public class SearchSuggestionsItem implements DisplayableProductListingItem {
    private List<SearchSuggestion> mSearchSuggestions = new ArrayList<>();

    /**
     * Copies the given elements into the item's own list, so a null argument throws on addAll. The
     * getter returns that same list.
     */
    public SearchSuggestionsItem(List<SearchSuggestion> searchSuggestions) {
        getSearchSuggestions().addAll(searchSuggestions);
    }

    public List<SearchSuggestion> getSearchSuggestions() {
        return mSearchSuggestions;
    }
}
