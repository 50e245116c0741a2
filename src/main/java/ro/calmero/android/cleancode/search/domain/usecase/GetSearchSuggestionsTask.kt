/*
 * Fetches search suggestions for a query from a SearchDataSource and turns the raw response into
 * SearchSuggestionItem objects. The repository's Single first passes through doChecks, which
 * applies the ResponseChecks and FailureChecks given to the base class. It then maps the data
 * while keeping the response's data source type, so callers still see where the items came from.
 */
package ro.calmero.android.cleancode.search.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.toDataSourceResponse
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.search.data.source.SearchDataSource
import ro.calmero.android.cleancode.search.domain.model.SearchSuggestionItem

class GetSearchSuggestionsTask(private val repo: SearchDataSource,
															 responseChecks: ResponseChecks? = null,
															 failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<List<SearchSuggestionItem>>, GetSearchSuggestionsTask.Params>(responseChecks, failureChecks) {
	override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<List<SearchSuggestionItem>>>  {
		// A null params skips the repository call entirely and throws IllegalArgumentException
		// instead of returning a Single.
		return params?.let {
			repo.getSearchSuggestions(it.query)
				.doChecks()
				.map {
					// The original query, which may itself be null, is handed to createAll along
					// with the raw data.
					SearchSuggestionItem.createAll(it.data, params.query, it.dataSourceType)
						.toDataSourceResponse(it.dataSourceType)
				}
		} ?: throw IllegalArgumentException("Params cannot be null")
	}

	data class Params(val query: String?)
}
