package ro.calmero.android.cleancode.search.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity
import ro.calmero.android.cleancode.search.data.model.response.SearchResponse

/**
 * Without a query the user's past searches are shown, from the device; with one, the server's
 * suggestions for it. Only past searches are saved and deleted.
 */
class SearchRepository(
    private val local: SearchDataSource,
    private val remote: SearchDataSource
) : SearchDataSource {

    override fun getSearchSuggestions(query: String?): Single<DataSourceResponse<SearchResponse>> =
        if (query.isNullOrBlank()) local.getSearchSuggestions(query) else remote.getSearchSuggestions(query)

    override fun saveSearchSuggestion(entity: SearchSuggestionsEntity): Completable =
        local.saveSearchSuggestion(entity)

    override fun deleteSearchSuggestion(entity: SearchSuggestionsEntity): Completable =
        local.deleteSearchSuggestion(entity)
}
