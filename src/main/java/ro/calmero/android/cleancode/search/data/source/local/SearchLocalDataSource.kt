/*
 * Wraps the Room DAO's calls in Rx sources, so no database work runs until subscription, and it
 * runs on the subscriber's scheduler.
 */
package ro.calmero.android.cleancode.search.data.source.local

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.toDataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.search.data.mapper.SearchSuggestionOldToNewMapper
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity
import ro.calmero.android.cleancode.search.data.model.response.SearchResponse
import ro.calmero.android.cleancode.search.data.source.SearchDataSource
import ro.calmero.android.cleancode.search.room.SearchDao

/**
 * The user's past searches, newest first, whatever the query.
 */
class SearchLocalDataSource(private val searchDao: SearchDao) : SearchDataSource {

    private val mapper = SearchSuggestionOldToNewMapper()

    override fun getSearchSuggestions(query: String?): Single<DataSourceResponse<SearchResponse>> =
        Single.fromCallable {
            // Reads every stored row, newest first from the DAO's ORDER BY, converts them with the
            // mapper into the server's response shape and tags the result LOCAL.
            SearchResponse(mapper.toEntity(searchDao.getSearchSuggestions()))
                .toDataSourceResponse(DataSourceResponse.DataSourceType.LOCAL)
        }

    /**
     * Stamps the entity with the current time, so a repeated search replaces its row and sorts to
     * the top.
     */
    override fun saveSearchSuggestion(entity: SearchSuggestionsEntity): Completable =
        Completable.fromAction { searchDao.insert(entity.copy(timestamp = System.currentTimeMillis())) }

    /**
     * Deletes by text alone, the primary key, so the entity's deeplink and timestamp play no part.
     */
    override fun deleteSearchSuggestion(entity: SearchSuggestionsEntity): Completable =
        Completable.fromAction { searchDao.delete(entity.value) }
}
