/*
 * Wraps the list of search suggestions in the app's common response type.
 */
package ro.calmero.android.cleancode.search.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class SearchResponse(var data: List<SearchEntity>? = null) : BaseResponseEmag()
