/*
 * Fetches a query's suggestions from the API and refuses to save or delete past searches.
 */
package ro.calmero.android.cleancode.search.data.source.remote

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity
import ro.calmero.android.cleancode.search.data.model.response.SearchResponse
import ro.calmero.android.cleancode.search.data.source.SearchDataSource

/**
 * The server's suggestions for a query; past searches are kept only on the device.
 */
class SearchRemoteDataSource(private val apiService: ApiService) : SearchDataSource {

    /**
     * A null query is sent as an empty string; a null call throws at once, and a null response
     * body fails inside the returned Single.
     */
    override fun getSearchSuggestions(query: String?): Single<DataSourceResponse<SearchResponse>> =
        apiService.getSearchSuggestions(query.orEmpty())!!.map { it.body()!! }.mapToDataSourceResponse()

    /**
     * Throws during the call itself, before any Completable exists, so the caller gets the
     * exception directly and not through onError.
     */
    override fun saveSearchSuggestion(entity: SearchSuggestionsEntity): Completable =
        throw UnsupportedOperationException("Past searches are saved on the device only")

    override fun deleteSearchSuggestion(entity: SearchSuggestionsEntity): Completable =
        throw UnsupportedOperationException("Past searches are deleted on the device only")
}
