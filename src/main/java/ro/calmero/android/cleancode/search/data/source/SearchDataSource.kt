/*
 * Contract shared by the device and server sources of search suggestions and by the repository
 * that chooses between them.
 */
package ro.calmero.android.cleancode.search.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity
import ro.calmero.android.cleancode.search.data.model.response.SearchResponse

interface SearchDataSource {
    fun getSearchSuggestions(query: String?): Single<DataSourceResponse<SearchResponse>>

    /**
     * Only the device source implements saving and deleting; the server source throws.
     */
    fun saveSearchSuggestion(entity: SearchSuggestionsEntity): Completable

    fun deleteSearchSuggestion(entity: SearchSuggestionsEntity): Completable
}
