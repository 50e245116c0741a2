/*
 * Serializable response wrapper carrying a list of search suggestions as its data payload; the
 * getter returns the held list itself, not a copy.
 */
package ro.calmero.android.responses;

import java.io.Serializable;
import java.util.ArrayList;

import ro.calmero.android.holders.SearchSuggestion;

public class SearchSuggestionsResponse extends BaseResponseEmag implements Serializable {
	
	private static final long serialVersionUID = 9001915821914019357L;
	
	private ArrayList<SearchSuggestion> data;

	public ArrayList<SearchSuggestion> getData() {
		return data;
	}

	public void setData(ArrayList<SearchSuggestion> data) {
		this.data = data;
	}

}
